package com.dravator.map.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the common tips popup: the tips page and its close button.
 */
public abstract class PopupCommonTipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final WebView webView;

  public PopupCommonTipsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView closeBtn, WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.closeBtn = closeBtn;
    this.webView = webView;
  }
}
