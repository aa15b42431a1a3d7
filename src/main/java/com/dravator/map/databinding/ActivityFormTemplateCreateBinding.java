/*
 * Declares the template-creation layout's views as final fields for a generated subclass to fill:
 * an input, a label, a radio group, a RecyclerView, a title bar and a shaped text view.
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
 * Six final view fields, annotated non-null and assigned once in the constructor.
 */
public abstract class ActivityFormTemplateCreateBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The base constructor runs first with the local field count. Each field then takes the view
   * passed in.
   */
  public ActivityFormTemplateCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeTextView shapeTextView, TextView label, EditText inputEdit,
      RadioGroup radioGroup, LinearLayout shapeType, RadioButton point, RadioButton polygon,
      RadioButton polyline, RecyclerView recyclerView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeTextView = shapeTextView;
    this.label = label;
    this.inputEdit = inputEdit;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
}
