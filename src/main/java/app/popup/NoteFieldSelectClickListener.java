/*
 * Backs the cancel and confirm buttons of a note-field selection popup. Confirming reads the
 * popup's selected field and its checkbox only at click time, so the listener gets the state the
 * user left.
 */
package app.popup;

import android.view.View;

import com.dravator.map.dialog.NoteFieldSelectPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Mode 0 calls dismiss(). Other modes report the field together with its checkbox state, then call dismiss().
 */
public final class NoteFieldSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final NoteFieldSelectPopup popup;

    public NoteFieldSelectClickListener(NoteFieldSelectPopup noteFieldSelectPopup, int i) {
        this.mode = i;
        this.popup = noteFieldSelectPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int defaultValue = NoteFieldSelectPopup.DEFAULT_CHECK_STATE;
                basePopupView.dismiss();
                return;
            default:
                NoteFieldSelectPopup noteFieldSelectPopup = this.popup;
                // A missing listener skips the report, but dismiss() below still runs.
                if (noteFieldSelectPopup.onOkListener != null) {
                    // The checkbox is encoded as 1 when checked and 0 when not, so an unchecked
                    // box reports selectedField with 0.
                    noteFieldSelectPopup.onOkListener.onFieldSelected(noteFieldSelectPopup.selectedField, noteFieldSelectPopup.binding.checkBox.isChecked() ? 1 : 0);
                }
                noteFieldSelectPopup.dismiss();
                return;
        }
    }
}
