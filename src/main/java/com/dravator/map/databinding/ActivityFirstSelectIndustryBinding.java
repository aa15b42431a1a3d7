/*
 * Exposes the four views of the industry-selection layout as final fields that the generated
 * subclass sets once: two TextViews, a TagFlowLayout and an EditText.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dravator.map.view.flowlayout.TagFlowLayout;

public abstract class ActivityFirstSelectIndustryBinding extends ViewDataBinding {
  @NonNull
  public final TextView goMapBtn;

  @NonNull
  public final TagFlowLayout industryFlow;

  @NonNull
  public final EditText otherIndustryEt;

  @NonNull
  public final TextView skipBtn;

  /**
   * The base call must come first. The fields are then assigned in parameter order and never
   * reassigned.
   */
  public ActivityFirstSelectIndustryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView goMapBtn, TagFlowLayout industryFlow, EditText otherIndustryEt,
      TextView skipBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goMapBtn = goMapBtn;
    this.industryFlow = industryFlow;
    this.otherIndustryEt = otherIndustryEt;
    this.skipBtn = skipBtn;
  }
}
