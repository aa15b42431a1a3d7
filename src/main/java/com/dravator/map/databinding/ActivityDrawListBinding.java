/*
 * Holds the twelve views of the plot list layout as typed final fields: the title bar, the list,
 * two main TextView buttons, and the batch layouts with their style, move, form, export, cloud and
 * delete buttons.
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
 * Views of the plot list: title bar, list, the cloud and guide buttons, and the batch action bar.
 */
public abstract class ActivityDrawListBinding extends ViewDataBinding {
  /**
   * batchActionLayout and batchLayout are two separate layouts, so each can be handled on its own.
   */
  @NonNull
  public final LinearLayout batchActionLayout;

  @NonNull
  public final LinearLayout batchLayout;

  /**
   * All action buttons are TextView, not Button, so only TextView methods apply without a cast.
   */
  @NonNull
  public final TextView cloudBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView exportBtn;

  @NonNull
  public final TextView formBtn;

  @NonNull
  public final TextView moveBtn;

  @NonNull
  public final TextView primaryBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondaryBtn;

  @NonNull
  public final TextView styleBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters follow alphabetical field order. Eight of them are TextView, so passing two swapped
   * compiles but wires the wrong button.
   */
  public ActivityDrawListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout batchActionLayout, LinearLayout batchLayout, TextView cloudBtn, TextView deleteBtn, TextView exportBtn, TextView formBtn, TextView moveBtn, TextView primaryBtn, RecyclerView recyclerView, TextView secondaryBtn, TextView styleBtn, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchActionLayout = batchActionLayout;
    this.batchLayout = batchLayout;
    this.cloudBtn = cloudBtn;
    this.deleteBtn = deleteBtn;
    this.exportBtn = exportBtn;
    this.formBtn = formBtn;
    this.moveBtn = moveBtn;
    this.primaryBtn = primaryBtn;
    this.recyclerView = recyclerView;
    this.secondaryBtn = secondaryBtn;
    this.styleBtn = styleBtn;
    this.titleBar = titleBar;
  }
}
