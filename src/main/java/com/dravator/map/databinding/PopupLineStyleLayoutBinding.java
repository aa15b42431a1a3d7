/*
 * Base binding for the line style popup that exposes its four style views and the cancel view as
 * final fields, set once by the subclass constructor from the inflated views.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the line style popup: the four styles and cancel.
 */
public abstract class PopupLineStyleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final ImageView dashDotLineView;

  @NonNull
  public final ImageView dashLineView;

  @NonNull
  public final ImageView dotLineView;

  @NonNull
  public final ImageView solidLineView;

  /**
   * Takes the views in alphabetical field order; the subclass picks each from its id-indexed
   * array, so the order here must match its casts.
   */
  public PopupLineStyleLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView cancelView, ImageView dashDotLineView, ImageView dashLineView, ImageView dotLineView, ImageView solidLineView) {
    super(bindingComponent, root, localFieldCount);
    this.cancelView = cancelView;
    this.dashDotLineView = dashDotLineView;
    this.dashLineView = dashLineView;
    this.dotLineView = dotLineView;
    this.solidLineView = solidLineView;
  }
}
