/*
 * Looks up the five id-bearing views of the download parameter popup, casts them to EditText,
 * SeekBar and TextView, and passes them to PopupDownloadParamSetLayoutBinding. It then tags the
 * root and schedules one rebind, which only clears mDirtyFlags.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravator.map.R;

public class PopupDownloadParamSetLayoutBindingImpl extends PopupDownloadParamSetLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name_edit, 1);
    sViewsWithIds.put(R.id.layer_name_text, 2);
    sViewsWithIds.put(R.id.level_seek_bar, 3);
    sViewsWithIds.put(R.id.cancel_btn, 4);
    sViewsWithIds.put(R.id.ok_btn, 5);
  }

  public PopupDownloadParamSetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 entries: the LinearLayout root plus slots 1 to 5 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PopupDownloadParamSetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are taken in parameter order: cancelBtn is slot 4 (cancel_btn), okBtn is slot 5 and
    // nameEdit is slot 1. level_seek_bar must be a SeekBar and name_edit an EditText for the casts
    // to hold.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (SeekBar) bindings[3]
        , (EditText) bindings[1]
        , (TextView) bindings[5]
        );
    ((LinearLayout) bindings[0]).setTag(null);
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
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all ones. By the end of construction invalidateAll has set it to 1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
