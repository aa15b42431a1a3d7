/*
 * Handles a long press in one of three ways. It either forwards the holder and adapter to a static
 * method of BaseBinderAdapter or BaseProviderMultiAdapter and returns its result, or reports the
 * press to a GridHttpImageAdapter's item long-click listener. The constructor fixes the type and
 * what the two Object fields hold, and onLongClick casts them back.
 */
package app.ui.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.adapter.GridHttpImageAdapter;

public final class MultiLongClickListener implements View.OnLongClickListener {
  /**
   * Holds the view holder for types 0 and 1 but the adapter for type 2; second holds the other
   * object, so the order swaps between cases.
   */
  public final Object first;
  public final Object second;
  public final int type;

  @Override // android.view.View.OnLongClickListener
  public final boolean onLongClick(View view) {
    switch (this.type) {
      case 0:
        return BaseBinderAdapter.g((BaseViewHolder) this.first, (BaseBinderAdapter) this.second, view);
      case 1:
        return BaseProviderMultiAdapter.h((BaseViewHolder) this.first, (BaseProviderMultiAdapter) this.second, view);
      default:
        GridHttpImageAdapter adapter = (GridHttpImageAdapter) this.first;
        RecyclerView.ViewHolder viewHolder = (GridHttpImageAdapter.ViewHolder) this.second;
        // The position is read when the press happens, so it reflects where the item sits now.
        // RecyclerView can report NO_POSITION (-1) here, and that value is passed on unchanged.
        int adapterPosition = viewHolder.getAdapterPosition();
        // Requires itemLongClickListener to be set on the adapter, or this call throws a
        // NullPointerException. The press is reported as consumed whatever the listener does.
        adapter.itemLongClickListener.onItemLongClick(viewHolder, adapterPosition, view);
        return true;
    }
  }

  public MultiLongClickListener(BaseViewHolder baseViewHolder, BaseBinderAdapter baseBinderAdapter) {
    this.type = 0;
    this.first = baseViewHolder;
    this.second = baseBinderAdapter;
  }

  public MultiLongClickListener(BaseViewHolder baseViewHolder, BaseProviderMultiAdapter baseProviderMultiAdapter) {
    this.type = 1;
    this.first = baseViewHolder;
    this.second = baseProviderMultiAdapter;
  }

  public MultiLongClickListener(GridHttpImageAdapter gridHttpImageAdapter, GridHttpImageAdapter.ViewHolder viewHolder) {
    this.type = 2;
    this.first = gridHttpImageAdapter;
    this.second = viewHolder;
  }
}
