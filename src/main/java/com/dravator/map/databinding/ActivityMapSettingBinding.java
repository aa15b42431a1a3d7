/*
 * Holds typed references to the views of the map settings screen: a TitleBar, switch rows and
 * plain rows from com.renlaria.widget.setting, and a loginOut TextView.
 * ActivityMapSettingBindingImpl casts each view from its bindings array and passes it through the
 * constructor. The constructor initialises ViewDataBinding first and then stores every reference
 * in a final field.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.renlaria.widget.setting.CommonSettingItem;
import com.renlaria.widget.setting.SwitchSettingItem;

public abstract class ActivityMapSettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonSettingItem accountManager;

  @NonNull
  public final CommonSettingItem clearCache;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final SwitchSettingItem mapLoadOnlyWifi;

  @NonNull
  public final CommonSettingItem mapSettingLatLanType;

  @NonNull
  public final SwitchSettingItem mapSettingMapGrid;

  @NonNull
  public final CommonSettingItem mapSettingMeasureAreaUnit;

  @NonNull
  public final CommonSettingItem mapSettingMeasureLengthUnit;

  @NonNull
  public final SwitchSettingItem mapSettingRotation;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Parameters are ordered alphabetically by field name. The three SwitchSettingItem and five
   * CommonSettingItem parameters are interchangeable to the compiler, so their order must match
   * the subclass exactly.
   */
  public ActivityMapSettingBinding(Object bindingComponent, View root, int localFieldCount,
      CommonSettingItem accountManager, CommonSettingItem clearCache, TextView loginOut,
      SwitchSettingItem mapLoadOnlyWifi, CommonSettingItem mapSettingLatLanType,
      SwitchSettingItem mapSettingMapGrid, CommonSettingItem mapSettingMeasureAreaUnit,
      CommonSettingItem mapSettingMeasureLengthUnit, SwitchSettingItem mapSettingRotation,
      TitleBar titleBar) {
    super(bindingComponent, root, localFieldCount);
    this.accountManager = accountManager;
    this.clearCache = clearCache;
    this.loginOut = loginOut;
    this.mapLoadOnlyWifi = mapLoadOnlyWifi;
    this.mapSettingLatLanType = mapSettingLatLanType;
    this.mapSettingMapGrid = mapSettingMapGrid;
    this.mapSettingMeasureAreaUnit = mapSettingMeasureAreaUnit;
    this.mapSettingMeasureLengthUnit = mapSettingMeasureLengthUnit;
    this.mapSettingRotation = mapSettingRotation;
    this.titleBar = titleBar;
  }
}
