/*
 * Handles a click on one grid cell of a selection dialog. It reads the checkbox state at click
 * time and then adds or removes the cell's item in the dialog's selected list. In single-select
 * mode it also writes the item into the title view, refreshes the grid and closes the dialog. In
 * multi-select mode it only updates the list and leaves the dialog open.
 */
package formview;

import android.view.View;
import android.widget.TextView;

import com.alvelin.library_yform.view.SelectPanelBottomDialog;

public final class GridViewItemClickListener implements View.OnClickListener {
    public final SelectPanelBottomDialog.GridViewAdapter adapter;
    public final SelectPanelBottomDialog.GridViewAdapter.ViewHolder holder;
    public final int position;

    public GridViewItemClickListener(SelectPanelBottomDialog.GridViewAdapter gridViewAdapter,SelectPanelBottomDialog.GridViewAdapter.ViewHolder viewHolder,int n) {
        this.adapter = gridViewAdapter;
        this.holder = viewHolder;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        SelectPanelBottomDialog.GridViewAdapter ga = this.adapter;
        SelectPanelBottomDialog.GridViewAdapter.ViewHolder vh = this.holder;
        int i = this.position;
        boolean checked = vh.checkBox.isChecked();
        SelectPanelBottomDialog dialog = ga.dialog;
        // Single-select mode applies the choice and closes the dialog at once.
        if (!dialog.multiSelect) {
            if (checked) {
                dialog.selectedItems.add(ga.items[i]);
            } else {
                dialog.selectedItems.remove(ga.items[i]);
            }
            TextView titleView = ga.dialog.titleView;
            // The title view is optional; when it is null, only the title update is skipped.
            if (titleView != null) {
                titleView.setText(ga.items[i]);
            }
            ga.notifyDataSetChanged();
            ga.dialog.dialog.dismiss();
            return;
        }
        if (checked) {
            dialog.selectedItems.add(ga.items[i]);
            return;
        }
        dialog.selectedItems.remove(ga.items[i]);
    }
}
