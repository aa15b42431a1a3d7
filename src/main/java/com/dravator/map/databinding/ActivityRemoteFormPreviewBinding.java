/*
 * Holds final references to six views of the standard-form preview layout, assigned once by the
 * constructor. The two bar icons are ImageViews and the two action buttons are TextViews.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;

/**
 * Views of the standard-form preview: info and collect buttons in the bar, the rendered form, download and use buttons.
 */
public abstract class ActivityRemoteFormPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView abInfoBtn;

  @NonNull
  public final ImageView abLoveBtn;

  @NonNull
  public final TextView download;

  @NonNull
  public final FrameLayout form;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView use;

  /**
   * Parameters are in alphabetical order of field name; use comes last, after titleBar, and its
   * slot, 6, is also the highest.
   */
  public ActivityRemoteFormPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView abInfoBtn, ImageView abLoveBtn, TextView download, FrameLayout form, TitleBar titleBar, TextView use) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abInfoBtn = abInfoBtn;
    this.abLoveBtn = abLoveBtn;
    this.download = download;
    this.form = form;
    this.titleBar = titleBar;
    this.use = use;
  }
}
