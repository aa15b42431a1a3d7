package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the form select popup: the form list and the record list.
 */
public abstract class PopupFormSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView formRv;

  @NonNull
  public final RecyclerView recordRv;

  public PopupFormSelectLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView formRv, RecyclerView recordRv) {
    super(bindingComponent, root, localFieldCount);
    this.formRv = formRv;
    this.recordRv = recordRv;
  }
}
