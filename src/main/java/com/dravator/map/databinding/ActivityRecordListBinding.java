/*
 * Holds final references to seventeen views of the record list layout, assigned once by the
 * constructor from a subclass. Ten are plain TextViews and three are LinearLayouts, so a swap of
 * two same-typed arguments still compiles. The rest are one ImageView, one RecyclerView, one
 * TagFlowLayout and the TitleBar.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dravator.map.view.flowlayout.TagFlowLayout;
import com.hjq.bar.TitleBar;

/**
 * Views of the record list screen: sort and member filters, the list, the action buttons and the batch bar. Many are TextViews: keep the order.
 */
public abstract class ActivityRecordListBinding extends ViewDataBinding {
  @NonNull
  public final TextView addRecordBtn;

  @NonNull
  public final LinearLayout batchBar;

  @NonNull
  public final TextView batchLeftBtn;

  @NonNull
  public final TextView batchMiddleBtn;

  @NonNull
  public final TextView batchRightBtn;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView memberLabel;

  /**
   * This is the only TagFlowLayout here, a view class from this app's own flowlayout package.
   */
  @NonNull
  public final TagFlowLayout memberTagLayout;

  @NonNull
  public final TextView pullMemberBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView standaloneTip;

  @NonNull
  public final TextView syncBtn;

  @NonNull
  public final TextView syncTimeTv;

  /**
   * titleBar is the last parameter alphabetically, yet it is slot 1, the first id in the Impl's
   * map.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The seventeen parameters are in alphabetical order of field name. For example, batchLeftBtn,
   * batchMiddleBtn and batchRightBtn arrive third to fifth, and syncTimeTv is sixteenth even
   * though it sits in slot 5.
   */
  public ActivityRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addRecordBtn, LinearLayout batchBar, TextView batchLeftBtn, TextView batchMiddleBtn, TextView batchRightBtn, LinearLayout filterLayout, TextView memberLabel, TagFlowLayout memberTagLayout, TextView pullMemberBtn, RecyclerView recyclerView, ImageView sortIcon, LinearLayout sortLayout, TextView sortTv, TextView standaloneTip, TextView syncBtn, TextView syncTimeTv, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRecordBtn = addRecordBtn;
    this.batchBar = batchBar;
    this.batchLeftBtn = batchLeftBtn;
    this.batchMiddleBtn = batchMiddleBtn;
    this.batchRightBtn = batchRightBtn;
    this.filterLayout = filterLayout;
    this.memberLabel = memberLabel;
    this.memberTagLayout = memberTagLayout;
    this.pullMemberBtn = pullMemberBtn;
    this.recyclerView = recyclerView;
    this.sortIcon = sortIcon;
    this.sortLayout = sortLayout;
    this.sortTv = sortTv;
    this.standaloneTip = standaloneTip;
    this.syncBtn = syncBtn;
    this.syncTimeTv = syncTimeTv;
    this.titleBar = titleBar;
  }
}
