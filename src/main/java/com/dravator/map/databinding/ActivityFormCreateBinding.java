/*
 * Declares the form-creation layout's views as final fields, among them a name input, a shape-type
 * radio group, a source text, a RecyclerView and an add button. The generated subclass passes
 * every view in, and the base constructor receives the layout's local field count.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

/**
 * Eight final view fields, annotated non-null and set once in the constructor.
 */
public abstract class ActivityFormCreateBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView addFieldBtn;

  @NonNull
  public final TextView fieldDbView;

  @NonNull
  public final EditText formNameEdit;

  @NonNull
  public final LinearLayout formSelectLayout;

  @NonNull
  public final RadioGroup formShapeTypeGroup;

  @NonNull
  public final TextView formSourceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The radio buttons arrive in the order point, polygon, polyline, which differs from their slot
   * order in the subclass.
   */
  public ActivityFormCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView addFieldBtn, TextView fieldDbView, EditText formNameEdit,
      LinearLayout formSelectLayout, RadioGroup formShapeTypeGroup, TextView formSourceText,
      LinearLayout formTypeLayout, RadioButton point, RadioButton polygon, RadioButton polyline,
      RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFieldBtn = addFieldBtn;
    this.fieldDbView = fieldDbView;
    this.formNameEdit = formNameEdit;
    this.formSelectLayout = formSelectLayout;
    this.formShapeTypeGroup = formShapeTypeGroup;
    this.formSourceText = formSourceText;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
