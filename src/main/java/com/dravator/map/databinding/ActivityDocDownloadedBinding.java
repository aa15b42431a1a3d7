/*
 * Holds typed references to a layout's document RecyclerView and its TitleBar.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;

public abstract class ActivityDocDownloadedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView docRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * ViewDataBinding takes the component, root and field count first; the two views are then stored
   * as given, RecyclerView before TitleBar.
   */
  public ActivityDocDownloadedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView docRecyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docRecyclerView = docRecyclerView;
    this.titleBar = titleBar;
  }
}
