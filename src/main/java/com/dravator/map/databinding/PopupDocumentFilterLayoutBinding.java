/*
 * Holds the single RecyclerView of the document filter popup as a final public field, set once by
 * the constructor after the ViewDataBinding super call. Nothing here sets its adapter or contents.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the document filter popup: the list of filters.
 */
public abstract class PopupDocumentFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public PopupDocumentFilterLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
