/*
 * Routes a click on an adapter item to one of two static handlers of BaseQuickAdapter, passing the
 * bound view holder, the adapter and the clicked view. The int given to the constructor picks the
 * handler and is final, so a listener keeps that choice for its whole life.
 */
package app.ui.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class AdapterClickListener implements View.OnClickListener {
  public final BaseViewHolder viewHolder;
  public final BaseQuickAdapter adapter;
  public final int type;

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // Type 0 calls c; every other value, 1 included, calls d.
    int i = this.type;
    if (i == 0) {
      BaseQuickAdapter.c(this.viewHolder, this.adapter, view);
    } else if (i != 1) {
      BaseQuickAdapter.d(this.viewHolder, this.adapter, view);
    } else {
      BaseQuickAdapter.d(this.viewHolder, this.adapter, view);
    }
  }

  public AdapterClickListener(BaseViewHolder baseViewHolder, BaseQuickAdapter baseQuickAdapter, int i) {
    this.type = i;
    this.viewHolder = baseViewHolder;
    this.adapter = baseQuickAdapter;
  }
}
