/*
 * Holds the map view and title bar of one inflated layout as typed final fields, so callers skip
 * any lookup by id.
 */
package com.dravator.map.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.hjq.bar.TitleBar;

/**
 * Views of the offline tile map: title bar and map.
 */
public abstract class ActivityDownloadTileMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Fields are set once here from views the subclass has already found and cast.
   */
  public ActivityDownloadTileMapBinding(Object _bindingComponent, View _root, int _localFieldCount, MapView mapView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.titleBar = titleBar;
  }
}
