/*
 * Base binding for the project and form popup, holding its two picker texts and two button texts
 * as final fields set once by the subclass.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the project and form popup: the two pickers and the two buttons.
 */
public abstract class PopupProjectFormSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView formText;

  @NonNull
  public final TextView projectText;

  /**
   * Four TextView parameters in field order; only their position tells them apart.
   */
  public PopupProjectFormSelectLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView cancelText, TextView confirmText, TextView formText, TextView projectText) {
    super(bindingComponent, root, localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.formText = formText;
    this.projectText = projectText;
  }
}
