/*
 * Keeps the five views as final public fields assigned once in the constructor, after the
 * ViewDataBinding super call. Nothing here reads the seek bar or edits the text.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the tile download popup: name, layer, highest level and the two buttons.
 */
public abstract class PopupDownloadParamSetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView layerNameText;

  @NonNull
  public final SeekBar levelSeekBar;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView okBtn;

  /**
   * View parameters come in alphabetical order of name, and the subclass must follow that order
   * when passing its looked-up views.
   */
  public PopupDownloadParamSetLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView cancelBtn, TextView layerNameText, SeekBar levelSeekBar, EditText nameEdit, TextView okBtn) {
    super(bindingComponent, root, localFieldCount);
    this.cancelBtn = cancelBtn;
    this.layerNameText = layerNameText;
    this.levelSeekBar = levelSeekBar;
    this.nameEdit = nameEdit;
    this.okBtn = okBtn;
  }
}
