/*
 * Resolves the custom-map layout's views and feeds them to ActivityCustomMapBinding. The public
 * constructor has mapBindings fill a 24-slot array from the id table. The private one casts
 * twenty-three slots in the superclass parameter order, keeps slot 0 as the LinearLayout root,
 * clears its tag, records the binding on the root and requests a rebind. No variables or
 * observable fields exist, so executeBindings only resets the dirty flag shared with invalidateAll
 * and hasPendingBindings.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravator.map.R;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public class ActivityCustomMapBindingImpl extends ActivityCustomMapBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-three ids plus the root slot give the size 24 used below; each Btn container sits one
    // slot before its text, for example layer_cs_btn in 12 and layer_cs in 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.map_source_layout, 2);
    sViewsWithIds.put(R.id.source_type, 3);
    sViewsWithIds.put(R.id.map_type_layout, 4);
    sViewsWithIds.put(R.id.layer_type, 5);
    sViewsWithIds.put(R.id.map_layer_format_layout, 6);
    sViewsWithIds.put(R.id.layer_format, 7);
    sViewsWithIds.put(R.id.layer_name, 8);
    sViewsWithIds.put(R.id.tile_param_layout, 9);
    sViewsWithIds.put(R.id.layer_projection_btn, 10);
    sViewsWithIds.put(R.id.layer_projection, 11);
    sViewsWithIds.put(R.id.layer_cs_btn, 12);
    sViewsWithIds.put(R.id.layer_cs, 13);
    sViewsWithIds.put(R.id.layer_image_size_btn, 14);
    sViewsWithIds.put(R.id.layer_image_size, 15);
    sViewsWithIds.put(R.id.layer_min_zoom_btn, 16);
    sViewsWithIds.put(R.id.layer_min_zoom, 17);
    sViewsWithIds.put(R.id.layer_max_zoom_btn, 18);
    sViewsWithIds.put(R.id.layer_max_zoom, 19);
    sViewsWithIds.put(R.id.layer_host_et, 20);
    sViewsWithIds.put(R.id.url_tip_title, 21);
    sViewsWithIds.put(R.id.layer_url, 22);
    sViewsWithIds.put(R.id.save_btn, 23);
  }
  @NonNull
  private final LinearLayout mboundView0;

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityCustomMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ActivityCustomMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 13 (layer_cs) comes
    // first as layerCsText, then slot 12 as layerCsBtn, and slot 21 (url_tip_title) comes last as
    // urlTipTitleText.
    super(bindingComponent, root, 0
        , (TextView) bindings[13]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[7]
        , (EditText) bindings[20]
        , (TextView) bindings[15]
        , (LinearLayout) bindings[14]
        , (TextView) bindings[19]
        , (LinearLayout) bindings[18]
        , (TextView) bindings[17]
        , (LinearLayout) bindings[16]
        , (EditText) bindings[8]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[5]
        , (ShapeEditText) bindings[22]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (ShapeTextView) bindings[23]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[9]
        , (TitleBar) bindings[1]
        , (TextView) bindings[21]
        );
    // This cast fails with ClassCastException if the layout's root is ever changed from a
    // LinearLayout.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Reports true for any id while storing nothing.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the count 0 passed to the superclass means no observable fields are
    // watched.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
