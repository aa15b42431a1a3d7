/*
 * Carries the ten views of the profile screen as final fields, each set once by a subclass
 * constructor; seven are CommonSettingItem rows, so their position in the constructor is all that
 * tells them apart.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.renlaria.widget.setting.CommonSettingItem;

/**
 * Views of the profile screen: the avatar row and one setting row per profile field.
 */
public abstract class ActivityUserPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  /**
   * A LinearLayout, unlike avatarImage, so the two cannot be swapped without a compile error.
   */
  @NonNull
  public final LinearLayout avatarItem;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CommonSettingItem birthdayItem;

  @NonNull
  public final CommonSettingItem extraItem;

  @NonNull
  public final CommonSettingItem genderItem;

  @NonNull
  public final CommonSettingItem industryItem;

  @NonNull
  public final CommonSettingItem regionItem;

  @NonNull
  public final CommonSettingItem signatureItem;

  @NonNull
  public final CommonSettingItem usernameItem;

  /**
   * Parameters run alphabetically by field name, not in layout order; swapping any two
   * CommonSettingItem arguments compiles and binds the wrong row.
   */
  public ActivityUserPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, LinearLayout avatarItem, ImageView backButton,
      CommonSettingItem birthdayItem, CommonSettingItem extraItem, CommonSettingItem genderItem,
      CommonSettingItem industryItem, CommonSettingItem regionItem,
      CommonSettingItem signatureItem, CommonSettingItem usernameItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.avatarItem = avatarItem;
    this.backButton = backButton;
    this.birthdayItem = birthdayItem;
    this.extraItem = extraItem;
    this.genderItem = genderItem;
    this.industryItem = industryItem;
    this.regionItem = regionItem;
    this.signatureItem = signatureItem;
    this.usernameItem = usernameItem;
  }
}
