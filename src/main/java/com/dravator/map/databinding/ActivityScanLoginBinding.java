package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;

/**
 * Views of the scan-login screen: the title bar, the requesting IP and the confirm and cancel
 * buttons.
 */
public abstract class ActivityScanLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView ipTv;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TitleBar titleBar;

  public ActivityScanLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, TextView ipTv, TextView loginBtn, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.ipTv = ipTv;
    this.loginBtn = loginBtn;
    this.titleBar = titleBar;
  }
}
