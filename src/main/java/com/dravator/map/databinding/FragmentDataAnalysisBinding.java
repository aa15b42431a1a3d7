/*
 * Carries the chart and two text views of the track analysis tab as final fields set once by a
 * subclass constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of the track analysis tab: the time and distance switches and the chart.
 */
public abstract class FragmentDataAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView distanceBtn;

  @NonNull
  public final TextView timeBtn;

  /**
   * Both TextViews share a type, so only argument order keeps distanceBtn and timeBtn apart.
   */
  public FragmentDataAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChart chart, TextView distanceBtn, TextView timeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.distanceBtn = distanceBtn;
    this.timeBtn = timeBtn;
  }
}
