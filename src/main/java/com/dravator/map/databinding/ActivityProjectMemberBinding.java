/*
 * Holds the member list, share text and title bar of the member layout as final fields set once by
 * the subclass constructor.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

/**
 * Views of the team member list.
 */
public abstract class ActivityProjectMemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView memberRv;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The argument order memberRv, shareBtn, titleBar is field-name order; a subclass must pass the
   * views the same way.
   */
  public ActivityProjectMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView memberRv, TextView shareBtn, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberRv = memberRv;
    this.shareBtn = shareBtn;
    this.titleBar = titleBar;
  }
}
