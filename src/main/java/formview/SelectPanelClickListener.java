/*
 * Handles the buttons of a selection dialog: type 0 just closes it, and any other type first
 * writes the chosen items into the title and then closes it.
 */
package formview;

import android.view.View;

import com.alvelin.library_yform.view.SelectPanelBottomDialog;

public final class SelectPanelClickListener implements View.OnClickListener {
    public final int type;
    public final SelectPanelBottomDialog dialog;

    public SelectPanelClickListener(SelectPanelBottomDialog selectPanelBottomDialog,int n) {
        this.type = n;
        this.dialog = selectPanelBottomDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                this.dialog.dialog.dismiss();
                return;
            }
            default:
        }
        SelectPanelBottomDialog panel = this.dialog;
        // In multi-select mode, show the selected items joined by "|".
        if (panel.multiSelect && panel.titleView != null && panel.selectedItems.size() > 0) {
            String labels = "";
            for (int i = 0; i < panel.selectedItems.size(); ++i) {
                if (i == 0) {
                    labels = panel.selectedItems.get(i);
                    continue;
                }
                labels = labels + "|" + panel.selectedItems.get(i);
            }
            panel.titleView.setText(labels);
        }
        panel.dialog.dismiss();
    }
}
