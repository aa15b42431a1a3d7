package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.suke.widget.SwitchButton;

/**
 * Views of the base map tab of the layers panel: the annotation switch and the base map grid.
 */
public abstract class FragmentBaseLayerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton switchButton;

  public FragmentBaseLayerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwitchButton switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.switchButton = switchButton;
  }
}
