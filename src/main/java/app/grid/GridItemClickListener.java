/*
 * Handles a click on a GridHttpImageAdapter item. The fixed action decides what happens: action 0
 * deletes the holder's item from the adapter's imageList and notifies the adapter, and any other
 * action forwards the view and the holder's position to the adapter's onItemClickListener.
 */
package app.grid;

import android.view.View;

import com.dravator.map.adapter.GridHttpImageAdapter;

public final class GridItemClickListener implements View.OnClickListener {
    public final int action;
    public final GridHttpImageAdapter adapter;
    public final GridHttpImageAdapter.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    // Removes the clicked image and refreshes the following items
                    int position = holder.getAdapterPosition();
                    // -1 is RecyclerView's NO_POSITION, which is returned when the holder has no
                    // current adapter position; clicks with that value are ignored.
                    if (position != -1) {
                        try {
                            // Guards against a stale position at or past the list end, e.g.
                            // position 5 with 5 items left.
                            if (adapter.imageList.size() > position) {
                                adapter.imageList.remove(position);
                                adapter.notifyItemRemoved(position);
                                // Rebinds the items from position onward so they show their
                                // shifted positions.
                                adapter.notifyItemRangeChanged(position, adapter.imageList.size());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    int position = holder.getAdapterPosition();
                    // The position reaches the listener unchecked, so it can be -1.
                    adapter.onItemClickListener.onItemClick(view, position);
                    return;
                }
        }
    }

    public GridItemClickListener(GridHttpImageAdapter adapter, GridHttpImageAdapter.ViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }
}
