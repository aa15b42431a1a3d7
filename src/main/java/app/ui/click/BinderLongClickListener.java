/*
 * Handles a long press for two adapter styles of the same library: a binder adapter with its item
 * binder, or a provider multi-adapter with its item provider. Each constructor fixes the type and
 * stores the pair in Object fields, so onLongClick casts them back before calling the matching
 * static method and returning its result.
 */
package app.ui.click;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class BinderLongClickListener implements View.OnLongClickListener {
  public final int type;
  public final BaseViewHolder viewHolder;
  /**
   * Holds either a BaseBinderAdapter or a BaseProviderMultiAdapter; the casts in onLongClick rely
   * on type matching what the constructor stored here and in itemDelegate.
   */
  public final Object adapter;
  public final Object itemDelegate;

  @Override // android.view.View.OnLongClickListener
  public final boolean onLongClick(View view) {
    // Type 0 comes only from the binder constructor; any other value takes the provider branch.
    switch (this.type) {
      case 0:
        return BaseBinderAdapter.f(this.viewHolder, (BaseBinderAdapter) this.adapter, (BaseItemBinder) this.itemDelegate, view);
      default:
        return BaseProviderMultiAdapter.g(this.viewHolder, (BaseProviderMultiAdapter) this.adapter, (BaseItemProvider) this.itemDelegate, view);
    }
  }

  public BinderLongClickListener(BaseViewHolder baseViewHolder, BaseBinderAdapter baseBinderAdapter, BaseItemBinder baseItemBinder) {
    this.type = 0;
    this.viewHolder = baseViewHolder;
    this.adapter = baseBinderAdapter;
    this.itemDelegate = baseItemBinder;
  }

  public BinderLongClickListener(BaseViewHolder baseViewHolder, BaseProviderMultiAdapter baseProviderMultiAdapter, BaseItemProvider baseItemProvider) {
    this.type = 1;
    this.viewHolder = baseViewHolder;
    this.adapter = baseProviderMultiAdapter;
    this.itemDelegate = baseItemProvider;
  }
}
