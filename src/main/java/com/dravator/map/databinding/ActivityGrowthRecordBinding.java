/*
 * Holds the refresh layout, list and title bar of the growth-record layout, set once through the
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
 * Views of the growth-record screen: the title bar and the pageable record list.
 */
public abstract class ActivityGrowthRecordBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters follow field-name order (refreshLayout, rvView, titleBar); each has its own type,
   * so a misplaced argument fails to compile.
   */
  public ActivityGrowthRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvView = rvView;
    this.titleBar = titleBar;
  }
}
