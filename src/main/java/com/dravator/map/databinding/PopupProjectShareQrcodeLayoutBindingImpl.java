/*
 * Finds the share popup's nine views by id and passes them to the base binding; as no variables or
 * expressions are bound, the dirty flags only show whether a rebind pass is due, and that pass
 * just clears them.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravator.map.R;

public class PopupProjectShareQrcodeLayoutBindingImpl extends PopupProjectShareQrcodeLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Nine ids take slots 1 to 9 in layout order; slot 0 is the root.
    sViewsWithIds.put(R.id.qr_code_image, 1);
    sViewsWithIds.put(R.id.name_text, 2);
    sViewsWithIds.put(R.id.id_text, 3);
    sViewsWithIds.put(R.id.qr_image, 4);
    sViewsWithIds.put(R.id.close_button, 5);
    sViewsWithIds.put(R.id.save_button, 6);
    sViewsWithIds.put(R.id.wechat_button, 7);
    sViewsWithIds.put(R.id.copy_button, 8);
    sViewsWithIds.put(R.id.more_button, 9);
  }

  public PopupProjectShareQrcodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private PopupProjectShareQrcodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the id slots: closeButton is bindings[5], the two images bindings[1] and
    // bindings[4], and the other buttons come from slots 6 to 9.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and requests its first rebind pass.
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
      // Any variable id is ignored yet reported as set.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no bound values to update, so the pass only resets the flags.
        mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
