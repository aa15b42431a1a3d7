/*
 * Exposes the layout's RecyclerView as a final field set once in the constructor, so callers reach
 * the list without searching the view tree.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the thematic layers tab of the layers panel.
 */
public abstract class FragmentSpecialLayersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses pass in the view already found in the layout.
   */
  public FragmentSpecialLayersBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
