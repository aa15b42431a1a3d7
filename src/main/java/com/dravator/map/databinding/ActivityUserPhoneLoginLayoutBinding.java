/*
 * Carries the fifteen views of the phone login screen as final fields, each set once by a subclass
 * constructor; the base ViewDataBinding keeps the root and the rebind machinery.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the phone login screen: the code and password tabs, the phone, code and password inputs, the send-code label (phoneLabel), the login button (codeLabel), the tip under it and the agreement row.
 */
public abstract class ActivityUserPhoneLoginLayoutBinding extends ViewDataBinding {
  /**
   * The only CheckBox on the screen, bound from slot 13.
   */
  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView agreeLabel;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView registerLabel;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as a plain View, so nothing beyond View methods can be called on it without a cast.
   */
  @NonNull
  public final View viewCodeLine;

  @NonNull
  public final View viewPasswordLine;

  /**
   * Parameters run alphabetically by field name, not layout order; seven are TextViews, three
   * EditTexts and two plain Views, so swapping two of a type compiles and binds the wrong view.
   */
  public ActivityUserPhoneLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckBox, TextView agreeLabel, TextView codeLabel, EditText etCode, EditText etPassword, EditText etPhone, LinearLayout llCode, LinearLayout llPassword, TextView phoneLabel, TextView registerLabel, TextView tvCodeLogin, TextView tvPasswordLogin, TextView tvTip, View viewCodeLine, View viewPasswordLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.agreeLabel = agreeLabel;
    this.codeLabel = codeLabel;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.llCode = llCode;
    this.llPassword = llPassword;
    this.phoneLabel = phoneLabel;
    this.registerLabel = registerLabel;
    this.tvCodeLogin = tvCodeLogin;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvTip = tvTip;
    this.viewCodeLine = viewCodeLine;
    this.viewPasswordLine = viewPasswordLine;
  }
}
