package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;

/**
 * Views of the HTML text page: the title bar and the text view the page is rendered into.
 */
public abstract class ActivityTvRenderHtmlBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  public ActivityTvRenderHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }
}
