/*
 * Holds the two view references of the cloud list layout, assigned once by the subclass
 * constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

/**
 * Views of the cloud form-template list.
 */
public abstract class ActivityFormTemplateRemoteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView formRvView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The RecyclerView comes before the TitleBar here, matching field-name order rather than slot
   * order.
   */
  public ActivityFormTemplateRemoteBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView formRvView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formRvView = formRvView;
    this.titleBar = titleBar;
  }
}
