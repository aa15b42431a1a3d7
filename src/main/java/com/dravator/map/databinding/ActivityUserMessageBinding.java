/*
 * Carries the three views of the message centre as final fields set once by a subclass
 * constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of the message centre: the title bar and the pageable message list.
 */
public abstract class ActivityUserMessageBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final RecyclerView workRvView;

  /**
   * Parameters run alphabetically by field name, so the refresh layout comes first although the
   * layout maps it to slot 2, after the toolbar.
   */
  public ActivityUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, TitleBar toolbar, RecyclerView workRvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.workRvView = workRvView;
  }
}
