/*
 * Base binding for the note field popup: its title, field label and picker text, the check box and
 * two buttons, held as final fields the subclass sets once.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the note field popup: title, field label and picker, the name check box and the two buttons.
 */
public abstract class PopupNoteFieldSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView fieldLabelText;

  @NonNull
  public final TextView fieldText;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in the field order shown; the subclass pulls each from the array slot its id maps
   * to, for example checkBox from slot 4.
   */
  public PopupNoteFieldSelectLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView cancelButton, CheckBox checkBox, TextView confirmButton, TextView fieldLabelText, TextView fieldText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.confirmButton = confirmButton;
    this.fieldLabelText = fieldLabelText;
    this.fieldText = fieldText;
    this.titleText = titleText;
  }
}
