/*
 * Gives the track detail screen typed, final access to its eight views, which a subclass sets once
 * through the constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.dravator.map.gismap.view.Compass;
import com.dravator.map.view.SportTrailView;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Views of the track detail screen: the map with the animated trail, and the sliding panel of tabs.
 */
public abstract class ActivityTraceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Compass compass;

  @NonNull
  public final MapView gisMap;

  @NonNull
  public final ImageView setting;

  /**
   * The subclass fills this from slot 0, which is the layout's root view itself.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SportTrailView traceView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters follow the alphabetical order of the fields. backBtn and setting are both
   * ImageView, so swapping those two arguments would still compile and would silently exchange the
   * two buttons.
   */
  public ActivityTraceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBtn, Compass compass, MapView gisMap, ImageView setting, SlidingUpPanelLayout slidingPanel, TabLayout tabLayout, SportTrailView traceView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.compass = compass;
    this.gisMap = gisMap;
    this.setting = setting;
    this.slidingPanel = slidingPanel;
    this.tabLayout = tabLayout;
    this.traceView = traceView;
    this.viewPager = viewPager;
  }
}
