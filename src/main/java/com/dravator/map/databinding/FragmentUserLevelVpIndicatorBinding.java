package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.shape.view.ShapeImageView;

/**
 * Views of one step of the grade indicator: the lines to the neighbouring steps, the step icon and
 * the grade's name.
 */
public abstract class FragmentUserLevelVpIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final ShapeImageView centerIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nameText;

  public FragmentUserLevelVpIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeImageView centerIcon, View line1, View line2, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIcon = centerIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.nameText = nameText;
  }
}
