package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the custom sources tab of the layers panel: the list and the add button.
 */
public abstract class FragmentCustomMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView floatMenuBtn;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCustomMapBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView floatMenuBtn, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatMenuBtn = floatMenuBtn;
    this.recyclerView = recyclerView;
  }
}
