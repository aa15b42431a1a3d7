/*
 * Declares the preview layout's views as final fields that the generated subclass fills once: a
 * title bar, name and creation-time texts, a FrameLayout container, and an edit layout with its
 * ShapeRelativeLayout button.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeRelativeLayout;

public abstract class ActivityFormPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRelativeLayout editBtn;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final FrameLayout formContainer;

  @NonNull
  public final TextView formCreateTime;

  @NonNull
  public final TextView formNameText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Calls the base constructor with the local field count, then stores the six views in parameter
   * order.
   */
  public ActivityFormPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeRelativeLayout editBtn, LinearLayout editLayout, FrameLayout formContainer,
      TextView formCreateTime, TextView formNameText, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBtn = editBtn;
    this.editLayout = editLayout;
    this.formContainer = formContainer;
    this.formCreateTime = formCreateTime;
    this.formNameText = formNameText;
    this.titleBar = titleBar;
  }
}
