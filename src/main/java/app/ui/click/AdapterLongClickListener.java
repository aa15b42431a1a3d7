/*
 * Routes a long press on an adapter item to static method a or b of BaseQuickAdapter and returns
 * that method's boolean, which tells Android whether the long press was consumed. The int given to
 * the constructor picks the method and never changes.
 */
package app.ui.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class AdapterLongClickListener implements View.OnLongClickListener {
  public final BaseViewHolder viewHolder;
  public final BaseQuickAdapter adapter;
  public final int type;

  @Override // android.view.View.OnLongClickListener
  public final boolean onLongClick(View view) {
    // Type 0 uses a; any other value, 1 included, uses b.
    int i = this.type;
    if (i == 0) {
      return BaseQuickAdapter.a(this.viewHolder, this.adapter, view);
    }
    if (i != 1) {
      return BaseQuickAdapter.b(this.viewHolder, this.adapter, view);
    }
    return BaseQuickAdapter.b(this.viewHolder, this.adapter, view);
  }

  public AdapterLongClickListener(BaseViewHolder baseViewHolder, BaseQuickAdapter baseQuickAdapter, int i) {
    this.type = i;
    this.viewHolder = baseViewHolder;
    this.adapter = baseQuickAdapter;
  }
}
