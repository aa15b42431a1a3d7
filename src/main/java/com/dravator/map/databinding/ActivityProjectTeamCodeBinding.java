/*
 * Holds seven views of the team code layout, three images and four texts, as final fields that a
 * subclass constructor sets once.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the team QR-code screen. projectNameView and jointIdView are both TextViews, as are saveBtn and shareBtn.
 */
public abstract class ActivityProjectTeamCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView jointIdView;

  @NonNull
  public final TextView projectNameView;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView shareBtn;

  /**
   * Arguments come in field-name order: the three ImageViews avatar, closeBtn and codeImage, then
   * the four TextViews; swaps within either group compile, so a subclass must match each view to
   * its name.
   */
  public ActivityProjectTeamCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ImageView closeBtn, ImageView codeImage, TextView jointIdView, TextView projectNameView, TextView saveBtn, TextView shareBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.closeBtn = closeBtn;
    this.codeImage = codeImage;
    this.jointIdView = jointIdView;
    this.projectNameView = projectNameView;
    this.saveBtn = saveBtn;
    this.shareBtn = shareBtn;
  }
}
