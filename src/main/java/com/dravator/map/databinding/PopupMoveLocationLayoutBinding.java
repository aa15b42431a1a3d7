/*
 * Base binding for the option popup, giving its five text views, from title to the two buttons, as
 * final fields set once by the subclass.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the option popup: title, label, the chosen option and the two buttons.
 */
public abstract class PopupMoveLocationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView optionTv;

  /**
   * Every parameter is a TextView, so argument order alone decides which view lands in which
   * field.
   */
  public PopupMoveLocationLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView cancelView, TextView confirmView, TextView detailText, TextView infoText, TextView optionTv) {
    super(bindingComponent, root, localFieldCount);
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.detailText = detailText;
    this.infoText = infoText;
    this.optionTv = optionTv;
  }
}
