/*
 * Holds the recycler view and title bar of one cloud folder's track list as final fields, set once
 * in the constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

/**
 * Views of the tracks in one cloud folder.
 */
public abstract class ActivityTraceRemoteListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Passes the component, root and local field count up before storing the two views.
   */
  public ActivityTraceRemoteListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
