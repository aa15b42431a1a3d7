/*
 * Exposes the template help layout's title bar as a final field, assigned once in the constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;

/**
 * Views of the TXT/CSV template help screen.
 */
public abstract class ActivityTetCsvTemplateBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  /**
   * Forwards the first three arguments to the base binding, then keeps the title bar.
   */
  public ActivityTetCsvTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
