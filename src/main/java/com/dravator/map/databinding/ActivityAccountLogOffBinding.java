/*
 * Holds typed references to a layout's back image, OK text, check box, its label text and tips
 * text, set once by the implementing subclass and exposed as public final fields.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountLogOffBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final CheckBox protocolCheckBox;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView tipsText;

  /**
   * Several parameters share the TextView type, so the subclass must pass views in exactly this
   * order; a swap still type-checks but binds the wrong view.
   */
  public ActivityAccountLogOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView okButton, CheckBox protocolCheckBox, TextView protocolText,
      TextView tipsText, TextView titleText, TextView toolRightButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.okButton = okButton;
    this.protocolCheckBox = protocolCheckBox;
    this.protocolText = protocolText;
    this.tipsText = tipsText;
  }
}
