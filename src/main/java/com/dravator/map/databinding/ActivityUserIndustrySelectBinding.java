package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.dravator.map.view.flowlayout.TagFlowLayout;
import com.hjq.bar.TitleBar;

/**
 * Views of the industry choice screen: the title bar, the tag layout of industries and the save
 * button.
 */
public abstract class ActivityUserIndustrySelectBinding extends ViewDataBinding {
  @NonNull
  public final TagFlowLayout industryFlow;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TitleBar titleBar;

  public ActivityUserIndustrySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout industryFlow, TextView saveBtn, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.industryFlow = industryFlow;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
  }
}
