/*
 * Keeps six final TextView references for the track summary layout, filled once in the constructor
 * so callers can set each text directly. The constructor takes the views in alphabetical field
 * order, not layout order, so subclasses must match that order.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the track summary tab: addresses, duration, distance, speed, creation time.
 */
public abstract class FragmentTraceDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView endAddressTv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView startAddressTv;

  public FragmentTraceDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView createTimeTv, TextView distanceTv, TextView durationTv, TextView endAddressTv, TextView speedTv, TextView startAddressTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTimeTv = createTimeTv;
    this.distanceTv = distanceTv;
    this.durationTv = durationTv;
    this.endAddressTv = endAddressTv;
    this.speedTv = speedTv;
    this.startAddressTv = startAddressTv;
  }
}
