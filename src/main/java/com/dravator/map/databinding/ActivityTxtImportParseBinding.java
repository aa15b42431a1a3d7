/*
 * Gives the import screen typed, final access to thirteen views, which a subclass sets once
 * through the constructor. Ten of them form five pairs, each a LinearLayout whose name ends in
 * Select plus a TextView for the same item: coordinate system, charset, longitude, latitude and
 * name. The rest are the count text, the SmartTable and the title bar.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.bin.david.form.core.SmartTable;
import com.hjq.bar.TitleBar;

/**
 * Views of the TXT/CSV import screen: the coordinate system, charset and column pickers, the row count and the preview table.
 */
public abstract class ActivityTxtImportParseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout charsetSelect;

  @NonNull
  public final TextView charsetText;

  @NonNull
  public final LinearLayout coordSystemSelect;

  @NonNull
  public final TextView coordSystemText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView latFieldText;

  @NonNull
  public final LinearLayout latSelect;

  @NonNull
  public final TextView lngFieldText;

  @NonNull
  public final LinearLayout lngSelect;

  @NonNull
  public final TextView nameFieldText;

  @NonNull
  public final LinearLayout nameSelect;

  @NonNull
  public final SmartTable table;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Five LinearLayout and six TextView parameters are interleaved in alphabetical order, so two of
   * the same type can be swapped without a compile error. The subclass must match this order
   * exactly.
   */
  public ActivityTxtImportParseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout charsetSelect, TextView charsetText, LinearLayout coordSystemSelect, TextView coordSystemText, TextView countText, TextView latFieldText, LinearLayout latSelect, TextView lngFieldText, LinearLayout lngSelect, TextView nameFieldText, LinearLayout nameSelect, SmartTable table, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charsetSelect = charsetSelect;
    this.charsetText = charsetText;
    this.coordSystemSelect = coordSystemSelect;
    this.coordSystemText = coordSystemText;
    this.countText = countText;
    this.latFieldText = latFieldText;
    this.latSelect = latSelect;
    this.lngFieldText = lngFieldText;
    this.lngSelect = lngSelect;
    this.nameFieldText = nameFieldText;
    this.nameSelect = nameSelect;
    this.table = table;
    this.titleBar = titleBar;
  }
}
