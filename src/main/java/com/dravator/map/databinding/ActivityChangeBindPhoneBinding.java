/*
 * Holds typed references to the change-bound-phone views. The class is abstract, so a subclass
 * passes the views in through the constructor, and the final fields never change after that.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the change-bound-phone screen: the new number, the SMS code, the send-code and submit
 * buttons and the tip naming the current number.
 */
public abstract class ActivityChangeBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImageBtn;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView perfectBtn;

  @NonNull
  public final TextView textPhone;

  /**
   * Arguments are positional, and perfectBtn comes third, before etPhone. A caller must pass views
   * in this order, not in field order, or an EditText and a TextView land in the wrong fields.
   */
  public ActivityChangeBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImageBtn, EditText etCode, TextView perfectBtn, EditText etPhone,
      TextView getCodeTv, TextView textPhone, TextView title, TextView toolRightBtn,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImageBtn = backImageBtn;
    this.etCode = etCode;
    this.perfectBtn = perfectBtn;
    this.etPhone = etPhone;
    this.getCodeTv = getCodeTv;
    this.textPhone = textPhone;
  }
}
