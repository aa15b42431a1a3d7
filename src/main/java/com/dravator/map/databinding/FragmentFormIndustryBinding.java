/*
 * Carries the list and the refresh layout of one form library page as final fields set once by a
 * subclass constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of one industry page of the form library.
 */
public abstract class FragmentFormIndustryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView formRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The list comes first, though the layout maps the refresh layout to the lower slot.
   */
  public FragmentFormIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView formRecyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formRecyclerView = formRecyclerView;
    this.refreshLayout = refreshLayout;
  }
}
