/*
 * Base binding for the location info popup, holding its eight text views as final fields that the
 * subclass fills in once from the inflated layout.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the location info popup: position, altitude, accuracy, fix state, address and the two buttons.
 */
public abstract class PopupMapLocationInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvGpsStatus;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  /**
   * All eight parameters are text views, so a swapped argument would still compile yet show, say,
   * latitude in the longitude slot; the subclass maps them by index.
   */
  public PopupMapLocationInfoLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView addressTv, TextView cancelView, TextView confirmView, TextView tvAccuracy, TextView tvAltitude, TextView tvGpsStatus, TextView tvLatitude, TextView tvLongitude) {
    super(bindingComponent, root, localFieldCount);
    this.addressTv = addressTv;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.tvAccuracy = tvAccuracy;
    this.tvAltitude = tvAltitude;
    this.tvGpsStatus = tvGpsStatus;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }
}
