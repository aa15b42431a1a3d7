/*
 * Holds the only view of a popup layout, its list, as a public final field set once by the
 * constructor; no binding variables are declared, so callers use the list directly.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the project picker popup: the project list.
 */
public abstract class ProjectAttachPopupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ProjectAttachPopupLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
