/*
 * Holds the five views of the cloud folder plot layout as typed final fields: the title bar, the
 * list, and a button row with two TextView buttons.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

/**
 * Views of the plots in one cloud folder, with the batch download and delete bar.
 */
public abstract class ActivityDrawRemoteListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout batchBtnLayout;

  @NonNull
  public final TextView batchDeleteBtn;

  @NonNull
  public final TextView batchExportBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters run in alphabetical field order. batchDeleteBtn and batchExportBtn are both
   * TextView, so swapping their arguments compiles but wires the wrong button.
   */
  public ActivityDrawRemoteListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout batchBtnLayout, TextView batchDeleteBtn, TextView batchExportBtn, RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchBtnLayout = batchBtnLayout;
    this.batchDeleteBtn = batchDeleteBtn;
    this.batchExportBtn = batchExportBtn;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
