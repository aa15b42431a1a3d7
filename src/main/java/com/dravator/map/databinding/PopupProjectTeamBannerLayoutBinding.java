/*
 * Holds the views of a popup layout as public final fields, each set once by the constructor from
 * views the subclass finds in the inflated layout. No binding variables are declared, so callers
 * reach the banner, its caption, the check box and the cancel, confirm and skip buttons directly
 * through these fields.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Views of the team intro popup: the banner and its caption, the agreement check box and the buttons.
 */
public abstract class PopupProjectTeamBannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final BGABanner banner;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView skipButton;

  /**
   * localFieldCount goes unchanged to ViewDataBinding; the view arguments arrive in field order,
   * not in their order in the layout.
   */
  public PopupProjectTeamBannerLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      CheckBox agreementCheckBox, BGABanner banner, TextView bannerText, TextView cancelButton, TextView confirmButton, TextView skipButton) {
    super(bindingComponent, root, localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.banner = banner;
    this.bannerText = bannerText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
  }
}
