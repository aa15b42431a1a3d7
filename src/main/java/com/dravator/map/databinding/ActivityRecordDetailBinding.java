/*
 * Holds final references to seven views of the record detail layout, set once by the constructor
 * from views a subclass has found. Two LinearLayouts and two TextViews share types, so their
 * constructor positions can be swapped without any type error.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeImageView;

/**
 * Views of the record detail screen: the style preview, the form container and the annotation bar.
 */
public abstract class ActivityRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout form;

  @NonNull
  public final TextView pzBtn;

  @NonNull
  public final LinearLayout pzLayout;

  @NonNull
  public final TextView pzTv;

  @NonNull
  public final LinearLayout styleBtn;

  @NonNull
  public final ShapeImageView styleView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters are in alphabetical order of field name: pzBtn, pzLayout and pzTv arrive as slots
   * 7, 5 and 6, not in slot order.
   */
  public ActivityRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout form, TextView pzBtn, LinearLayout pzLayout, TextView pzTv, LinearLayout styleBtn, ShapeImageView styleView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.form = form;
    this.pzBtn = pzBtn;
    this.pzLayout = pzLayout;
    this.pzTv = pzTv;
    this.styleBtn = styleBtn;
    this.styleView = styleView;
    this.titleBar = titleBar;
  }
}
