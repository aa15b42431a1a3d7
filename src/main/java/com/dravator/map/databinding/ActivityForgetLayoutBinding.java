/*
 * Declares the view fields of a layout with a phone input, a code input, two password inputs and
 * their buttons. The root LinearLayout itself is exposed as rootLayout, and the generated subclass
 * fills every field once.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * All fields are final and annotated non-null, so each is set once in the constructor and never
 * replaced.
 */
public abstract class ActivityForgetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView codeButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText pwd1Edit;

  @NonNull
  public final EditText pwd2Edit;

  @NonNull
  public final TextView titleText;

  /**
   * The base constructor is called before any field is set, as Java requires. Each stored
   * reference is exactly the view passed in.
   */
  public ActivityForgetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, EditText codeEdit, TextView codeButton,
      LinearLayout codeLayout, LinearLayout rootLayout, TextView okButton, EditText phoneEdit,
      LinearLayout phoneLayout, EditText pwd1Edit, EditText pwd2Edit, LinearLayout pwdLayout,
      TextView titleText, TextView toolRightBtn, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.codeEdit = codeEdit;
    this.codeButton = codeButton;
    this.rootLayout = rootLayout;
    this.okButton = okButton;
    this.phoneEdit = phoneEdit;
    this.pwd1Edit = pwd1Edit;
    this.pwd2Edit = pwd2Edit;
    this.titleText = titleText;
  }
}
