/*
 * Holds final references to the two views of the scan result layout, assigned once by the
 * constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;

/**
 * Views of the scan result screen.
 */
public abstract class ActivityQrCodeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * resultTv comes before titleBar alphabetically, even though it sits in slot 2.
   */
  public ActivityQrCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView resultTv, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultTv = resultTv;
    this.titleBar = titleBar;
  }
}
