package com.dravator.map.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the form rule popup: the field picker (with the anchor its list hangs from), the option buttons and the two buttons.
 */
public abstract class PopupFormRuleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView fieldTv;

  @NonNull
  public final RadioGroup optionContainer;

  public PopupFormRuleLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      View anchorView, TextView cancelTv, TextView confirmTv, TextView fieldTv, RadioGroup optionContainer) {
    super(bindingComponent, root, localFieldCount);
    this.anchorView = anchorView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.fieldTv = fieldTv;
    this.optionContainer = optionContainer;
  }
}
