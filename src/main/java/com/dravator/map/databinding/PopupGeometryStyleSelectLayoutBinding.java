package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.shape.view.ShapeImageView;

/**
 * Views of the style popup that it reaches through the binding: the marker preview (icon, name, colour swatch) and the marker grid.
 */
public abstract class PopupGeometryStyleSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeImageView viewColor;

  public PopupGeometryStyleSelectLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView icon, TextView nameTv, RecyclerView recyclerView, ShapeImageView viewColor) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.viewColor = viewColor;
  }
}
