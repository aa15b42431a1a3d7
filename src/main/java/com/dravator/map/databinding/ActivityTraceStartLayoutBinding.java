/*
 * Gives the track recording screen typed, final access to seventeen views, which a subclass sets
 * once through the constructor. Eleven are TextViews, including startBtn. Four are LinearLayout or
 * FrameLayout containers, one is the title bar, and stopBtn is a LongClickProgressButton.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.dravator.map.view.LongClickProgressButton;
import com.hjq.bar.TitleBar;

/**
 * Views of the track recording screen: live stats, start and stop buttons, the ROM guide link.
 */
public abstract class ActivityTraceStartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView altitudeText;

  @NonNull
  public final TextView avgSpeedText;

  @NonNull
  public final TextView distanceText;

  /**
   * distanceUnitText is a separate view from distanceText, so the number and its unit are set
   * independently.
   */
  @NonNull
  public final TextView distanceUnitText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView maxAltitudeText;

  @NonNull
  public final TextView maxSpeedText;

  @NonNull
  public final TextView speedText;

  /**
   * The start control is a plain TextView, unlike the stop control below, which has its own button
   * type.
   */
  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TextView startPointText;

  @NonNull
  public final LongClickProgressButton stopBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout viewControls;

  @NonNull
  public final FrameLayout viewIdle;

  @NonNull
  public final LinearLayout viewRecording;

  /**
   * With eleven TextView parameters interleaved, the compiler cannot catch two of them being
   * swapped. The subclass must pass each view in this exact alphabetical order.
   */
  public ActivityTraceStartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView altitudeText, TextView avgSpeedText, TextView distanceText, TextView distanceUnitText, TextView durationText, LinearLayout guideLayout, TextView guideText, TextView maxAltitudeText, TextView maxSpeedText, TextView speedText, TextView startBtn, TextView startPointText, LongClickProgressButton stopBtn, TitleBar titleBar, FrameLayout viewControls, FrameLayout viewIdle, LinearLayout viewRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altitudeText = altitudeText;
    this.avgSpeedText = avgSpeedText;
    this.distanceText = distanceText;
    this.distanceUnitText = distanceUnitText;
    this.durationText = durationText;
    this.guideLayout = guideLayout;
    this.guideText = guideText;
    this.maxAltitudeText = maxAltitudeText;
    this.maxSpeedText = maxSpeedText;
    this.speedText = speedText;
    this.startBtn = startBtn;
    this.startPointText = startPointText;
    this.stopBtn = stopBtn;
    this.titleBar = titleBar;
    this.viewControls = viewControls;
    this.viewIdle = viewIdle;
    this.viewRecording = viewRecording;
  }
}
