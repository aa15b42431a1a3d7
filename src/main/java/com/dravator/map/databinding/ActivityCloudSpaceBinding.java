/*
 * Holds final references to the cloud space screen's views, set once by a subclass through the
 * constructor and never reassigned.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.dravator.map.view.BubbleProgressView;
import com.hjq.bar.TitleBar;

/**
 * Views of the cloud space screen. All but the title bar and progress view are TextViews: keep the order.
 */
public abstract class ActivityCloudSpaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView cloudPerTv;

  @NonNull
  public final TextView cloudSpaceTv;

  @NonNull
  public final TextView drawSpaceTv;

  @NonNull
  public final TextView formSpaceTv;

  @NonNull
  public final BubbleProgressView progressBar;

  @NonNull
  public final TextView projectSpaceTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView traceSpaceTv;

  /**
   * Parameters run in field order, alphabetically from cloudPerTv to traceSpaceTv. Swapping two
   * TextView arguments, say drawSpaceTv and formSpaceTv, still compiles but puts each text in the
   * other's field.
   */
  public ActivityCloudSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cloudPerTv, TextView cloudSpaceTv, TextView drawSpaceTv, TextView formSpaceTv, BubbleProgressView progressBar, TextView projectSpaceTv, TitleBar titleBar, TextView traceSpaceTv) {
    // The super call must come first; it hands the root view and the local field count to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudPerTv = cloudPerTv;
    this.cloudSpaceTv = cloudSpaceTv;
    this.drawSpaceTv = drawSpaceTv;
    this.formSpaceTv = formSpaceTv;
    this.progressBar = progressBar;
    this.projectSpaceTv = projectSpaceTv;
    this.titleBar = titleBar;
    this.traceSpaceTv = traceSpaceTv;
  }
}
