/*
 * Base binding for the message popup, exposing its close button, title and web view as final
 * fields filled once by the subclass.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the message popup: its title, the message page and the close button.
 */
public abstract class PopupMessageTipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Parameter order is fixed by the subclass's casts from its id-indexed array.
   */
  public PopupMessageTipsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView closeBtn, TextView title, WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.closeBtn = closeBtn;
    this.title = title;
    this.webView = webView;
  }
}
