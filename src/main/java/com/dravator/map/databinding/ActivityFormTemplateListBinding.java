/*
 * Keeps five view references for one layout, set once by a subclass constructor that has already
 * located them, so screen code reads fields instead of searching by ID.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;

/**
 * Views of the local form-template list: the title bar, the online-library and cloud buttons, the guide button and the list.
 */
public abstract class ActivityFormTemplateListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView formRvView;

  @NonNull
  public final TextView onlineForm;

  @NonNull
  public final TextView remoteBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView useGuideBtn;

  /**
   * Views arrive in field-name order, not layout order; onlineForm and remoteBtn are both
   * TextViews, so passing them swapped still compiles and runs.
   */
  public ActivityFormTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView formRvView, TextView onlineForm, TextView remoteBtn, TitleBar titleBar, ImageView useGuideBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formRvView = formRvView;
    this.onlineForm = onlineForm;
    this.remoteBtn = remoteBtn;
    this.titleBar = titleBar;
    this.useGuideBtn = useGuideBtn;
  }
}
