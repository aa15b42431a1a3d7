/*
 * Holds the views of a two-input popup as public final fields, each set once by the constructor.
 * No binding variables are declared, so callers read and write the name and key inputs and the two
 * buttons directly.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the two-input popup: name, key and the two buttons.
 */
public abstract class PopupTwoInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final EditText keyEdit;

  @NonNull
  public final EditText nameEdit;

  /**
   * Views arrive with the buttons first and the inputs after them, matching the field order rather
   * than the order in the layout.
   */
  public PopupTwoInputLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView cancelText, TextView confirmText, EditText keyEdit, EditText nameEdit) {
    super(bindingComponent, root, localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.keyEdit = keyEdit;
    this.nameEdit = nameEdit;
  }
}
