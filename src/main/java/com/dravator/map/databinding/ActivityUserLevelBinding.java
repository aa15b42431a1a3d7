/*
 * Carries the nine views of the grades screen as final fields, each set once by a subclass
 * constructor; the base ViewDataBinding keeps the root view and the rebind machinery.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of the grades screen: avatar and growth value, the grade banner pager with its indicator
 * pager, and the growth task list.
 */
public abstract class ActivityUserLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView growthRecordBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tipsBtn;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userIntegral;

  @NonNull
  public final TextView userIntegralRemark;

  @NonNull
  public final ViewPager userLevelVp;

  /**
   * Kept apart from userLevelVp only by argument position, as both are ViewPagers.
   */
  @NonNull
  public final ViewPager vpIndicator;

  /**
   * Arguments come in alphabetical field order, not layout order; several share a type, so
   * swapping two TextViews or the two ViewPagers still compiles but binds the wrong view.
   */
  public ActivityUserLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView growthRecordBtn, RecyclerView rv, TextView tipsBtn,
      ImageView userAvatar, TextView userIntegral, TextView userIntegralRemark,
      ViewPager userLevelVp, ViewPager vpIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.growthRecordBtn = growthRecordBtn;
    this.rv = rv;
    this.tipsBtn = tipsBtn;
    this.userAvatar = userAvatar;
    this.userIntegral = userIntegral;
    this.userIntegralRemark = userIntegralRemark;
    this.userLevelVp = userLevelVp;
    this.vpIndicator = vpIndicator;
  }
}
