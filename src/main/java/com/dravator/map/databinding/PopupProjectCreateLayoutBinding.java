/*
 * Base binding for the project popup, exposing its name, description and code inputs and two
 * buttons as final fields set once by the subclass.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the project popup: name, description, code and the two buttons.
 */
public abstract class PopupProjectCreateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText descInput;

  @NonNull
  public final EditText nameInput;

  /**
   * Parameters follow the field order; the subclass maps each from its id slot, for example
   * nameInput from slot 1.
   */
  public PopupProjectCreateLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView cancelButton, EditText codeInput, TextView confirmButton, EditText descInput, EditText nameInput) {
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.codeInput = codeInput;
    this.confirmButton = confirmButton;
    this.descInput = descInput;
    this.nameInput = nameInput;
  }
}
