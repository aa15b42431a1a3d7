/*
 * Holds the fifteen views of the plot detail layout as typed final fields: the two text inputs,
 * the style icon, and the coordinate, length and area rows, each with a line view.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeImageView;

/**
 * Views of the plot detail screen: name, style, coordinate, length, area and description.
 */
public abstract class ActivityDrawDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDes;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ShapeImageView ivStyle;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final LinearLayout layoutCoordinate;

  @NonNull
  public final LinearLayout layoutLength;

  @NonNull
  public final LinearLayout layoutStyle;

  /**
   * Declared as plain View, so only View methods such as visibility apply without a cast.
   */
  @NonNull
  public final View lineArea;

  @NonNull
  public final View lineCoordinate;

  @NonNull
  public final View lineLength;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCoordinate;

  @NonNull
  public final TextView tvLength;

  /**
   * This is a view of its own, apart from tvLength, so label and value text can be set
   * independently.
   */
  @NonNull
  public final TextView tvLengthLabel;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order. tvArea,
   * tvCoordinate and tvLength are all TextView, so passing two of them swapped still compiles but
   * shows text in the wrong row.
   */
  public ActivityDrawDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etDes, EditText etName, ShapeImageView ivStyle, LinearLayout layoutArea, LinearLayout layoutCoordinate, LinearLayout layoutLength, LinearLayout layoutStyle, View lineArea, View lineCoordinate, View lineLength, TitleBar titleBar, TextView tvArea, TextView tvCoordinate, TextView tvLength, TextView tvLengthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDes = etDes;
    this.etName = etName;
    this.ivStyle = ivStyle;
    this.layoutArea = layoutArea;
    this.layoutCoordinate = layoutCoordinate;
    this.layoutLength = layoutLength;
    this.layoutStyle = layoutStyle;
    this.lineArea = lineArea;
    this.lineCoordinate = lineCoordinate;
    this.lineLength = lineLength;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvCoordinate = tvCoordinate;
    this.tvLength = tvLength;
    this.tvLengthLabel = tvLengthLabel;
  }
}
