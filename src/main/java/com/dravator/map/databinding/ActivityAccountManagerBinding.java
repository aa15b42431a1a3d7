/*
 * Holds typed references to a layout's back image, a log-out text and three CommonSettingItem
 * rows, filled once by the implementing subclass and read by callers through public final fields.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.renlaria.widget.setting.CommonSettingItem;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final CommonSettingItem accountLogOffItem;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CommonSettingItem bindPhoneItem;

  @NonNull
  public final TextView loginOutButton;

  @NonNull
  public final CommonSettingItem modifyPwdItem;

  /**
   * The three CommonSettingItem parameters share a type, so the subclass must pass them in this
   * order; swapping the log-off and phone rows would still type-check.
   */
  public ActivityAccountManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonSettingItem accountLogOffItem, ImageView backButton,
      CommonSettingItem bindPhoneItem, TextView loginOutButton, CommonSettingItem modifyPwdItem,
      TextView titleText, TextView toolRightButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLogOffItem = accountLogOffItem;
    this.backButton = backButton;
    this.bindPhoneItem = bindPhoneItem;
    this.loginOutButton = loginOutButton;
    this.modifyPwdItem = modifyPwdItem;
  }
}
