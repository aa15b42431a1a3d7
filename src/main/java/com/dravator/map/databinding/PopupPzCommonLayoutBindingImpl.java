/*
 * Locates the views of the annotation popup by id and passes them, cast to their field types, to
 * the abstract binding. sViewsWithIds gives each id a slot in the array that mapBindings fills
 * from the root, and the private constructor reads those slots. With no variables or observed
 * fields, the dirty flags only record that a rebind was requested, and executeBindings clears them
 * and sets nothing on the views.
 */
package com.dravator.map.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dravator.map.R;

public class PopupPzCommonLayoutBindingImpl extends PopupPzCommonLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The five ids occupy slots 1 to 5 and slot 0 is the root, so mapBindings is asked for 6
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.comment_input, 4);
    sViewsWithIds.put(R.id.send_button, 5);
  }

  public PopupPzCommonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PopupPzCommonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the abstract constructor, so slot 2 (the close image) comes first and
    // slot 1 (the title) comes last.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (EditText) bindings[4]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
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
      // Returns true for any id without storing anything, since this binding holds no variables.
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
   * Begins with all bits set; the constructor's invalidateAll then leaves a single bit.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
