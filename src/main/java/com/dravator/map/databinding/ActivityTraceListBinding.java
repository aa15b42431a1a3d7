/*
 * Holds the track list screen's four views as final fields, set once when a subclass passes them
 * through the constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

/**
 * Views of the track list: title bar, list, the guide and cloud backup buttons.
 */
public abstract class ActivityTraceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView remoteBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView useGuideBtn;

  /**
   * remoteBtn and useGuideBtn are both TextView, so exchanging those two arguments would compile
   * and swap the buttons without any error.
   */
  public ActivityTraceListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView remoteBtn, TitleBar titleBar, TextView useGuideBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.remoteBtn = remoteBtn;
    this.titleBar = titleBar;
    this.useGuideBtn = useGuideBtn;
  }
}
