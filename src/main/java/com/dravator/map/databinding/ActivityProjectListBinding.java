/*
 * Holds the project list screen's views: three TextViews (projectAll, projectLocal, projectMulti),
 * a RecyclerView, a TitleBar and an ImageView named useGuideBtn. The constructor initialises
 * ViewDataBinding and then stores each reference in a final field. ActivityProjectListBindingImpl
 * is the subclass that supplies the views.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;

public abstract class ActivityProjectListBinding extends ViewDataBinding {
  @NonNull
  public final TextView projectAll;

  @NonNull
  public final TextView projectLocal;

  @NonNull
  public final TextView projectMulti;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView useGuideBtn;

  /**
   * The three TextView parameters come first and share a type, so their order must match the
   * subclass's casts; swapping them would still compile but wire the wrong views.
   */
  public ActivityProjectListBinding(Object bindingComponent, View root, int localFieldCount,
      TextView projectAll, TextView projectLocal, TextView projectMulti,
      RecyclerView recyclerView, TitleBar titleBar, ImageView useGuideBtn) {
    super(bindingComponent, root, localFieldCount);
    this.projectAll = projectAll;
    this.projectLocal = projectLocal;
    this.projectMulti = projectMulti;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.useGuideBtn = useGuideBtn;
  }
}
