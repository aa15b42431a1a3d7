package dialog;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.esri.arcgisruntime.internal.security.e_2;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Holds two objects whose types depend on the flag. onClick casts source and target back by flag,
 * so each constructor's pairing must be kept.
 */
public final class SelectionDialogClickListener implements DialogInterface.OnClickListener {
    public final int flag;
    public final Object source;
    public final Object target;

    public SelectionDialogClickListener(e_2 selectionDialog, CheckedTextView checkedTextView) {
        this.flag = 0;
        this.source = selectionDialog;
        this.target = checkedTextView;
    }

    public SelectionDialogClickListener(OnPermissionCallback onPermissionCallback, List list) {
        this.flag = 1;
        this.source = onPermissionCallback;
        this.target = list;
    }

    public SelectionDialogClickListener(TrackSelectionDialogBuilder trackSelectionDialogBuilder, TrackSelectionView trackSelectionView) {
        this.flag = 2;
        this.source = trackSelectionDialogBuilder;
        this.target = trackSelectionView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.flag) {
            case 0:
                e_2.c((e_2) this.source, (CheckedTextView) this.target, dialogInterface, which);
                break;
            case 1:
                OnPermissionCallback onPermissionCallback = (OnPermissionCallback) this.source;
                List list = (List) this.target;
                // Dismissed first, so the dialog is gone before the callback runs.
                dialogInterface.dismiss();
                if (onPermissionCallback != null) {
                    // Reports the list with false. With a null callback, the click only closes the
                    // dialog.
                    onPermissionCallback.a(list, false);
                    break;
                }
                break;
            default:
                TrackSelectionDialogBuilder.b((TrackSelectionDialogBuilder) this.source, (TrackSelectionView) this.target, dialogInterface, which);
                break;
        }
    }
}
