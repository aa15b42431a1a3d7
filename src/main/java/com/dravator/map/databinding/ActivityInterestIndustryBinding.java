/*
 * Exposes three located views as final fields, assigned once by the subclass constructor and never
 * replaced.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.dravator.map.view.flowlayout.TagFlowLayout;
import com.hjq.bar.TitleBar;

/**
 * Views of the interest-industry screen: the tag layout of industries and the submit button.
 */
public abstract class ActivityInterestIndustryBinding extends ViewDataBinding {
  @NonNull
  public final TagFlowLayout industryFlow;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Arguments go industryFlow, submit, titleBar by field name; TagFlowLayout is a class from this
   * app's own view package.
   */
  public ActivityInterestIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount, TagFlowLayout industryFlow, TextView submit, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.industryFlow = industryFlow;
    this.submit = submit;
    this.titleBar = titleBar;
  }
}
