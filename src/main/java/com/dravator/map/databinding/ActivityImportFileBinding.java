/*
 * Keeps the import layout's views as final fields, given once by the subclass constructor, so
 * screen code reaches them without a lookup by ID.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

/**
 * Views of the import list: title bar, list, the add button and the TXT/CSV template link.
 */
public abstract class ActivityImportFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView floatMenuBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView templateBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Order is floatMenuBtn, recyclerView, templateBtn, titleBar, by field name; each has its own
   * type, so a misplaced argument fails to compile.
   */
  public ActivityImportFileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView floatMenuBtn, RecyclerView recyclerView, TextView templateBtn, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatMenuBtn = floatMenuBtn;
    this.recyclerView = recyclerView;
    this.templateBtn = templateBtn;
    this.titleBar = titleBar;
  }
}
