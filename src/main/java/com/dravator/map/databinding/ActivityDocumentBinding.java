/*
 * Holds typed references to a searchable document list layout: a search edit and button, two
 * LinearLayout filters, summary, sort and count texts, a RecyclerView, an EmptyView and a
 * TitleBar. The implementing subclass passes each view once, and callers read the public final
 * fields.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvelin.core.widgets.EmptyView;

public abstract class ActivityDocumentBinding extends ViewDataBinding {
  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TitleBar titleBar;

  /** Opens the standard-type filter; holds summaryText. */
  @NonNull
  public final LinearLayout typeFilter;

  /** Opens the industry filter; holds sortText. */
  @NonNull
  public final LinearLayout industryFilter;

  @NonNull
  public final TextView searchButton;

  /**
   * Views are positional and several share TextView or LinearLayout types, so the caller must keep
   * this parameter order; a swap still type-checks but binds the wrong view.
   */
  public ActivityDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView summaryText, RecyclerView recyclerView, EmptyView emptyView,
      LinearLayout layout, TextView sortText, TextView countText,
      EditText searchEdit, TitleBar titleBar, LinearLayout typeFilter, LinearLayout industryFilter,
      TextView searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.sortText = sortText;
    this.countText = countText;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
    this.typeFilter = typeFilter;
    this.industryFilter = industryFilter;
    this.searchButton = searchButton;
  }
}
