/*
 * Base binding for the opacity popup, holding its seek bar and two button texts as final fields
 * set once by the subclass.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the opacity popup: the opacity bar and the two buttons.
 */
public abstract class PopupOpacityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Argument order is the field order; the subclass takes the seek bar from slot 1.
   */
  public PopupOpacityLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView cancelText, TextView confirmText, SeekBar seekBar) {
    super(bindingComponent, root, localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.seekBar = seekBar;
  }
}
