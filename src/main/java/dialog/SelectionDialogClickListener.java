package dialog;

import android.content.DialogInterface;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Holds two objects whose types depend on the flag. onClick casts source and target back by flag,
 * so each constructor's pairing must be kept. The map SDK's and the media player's own dialog cases
 * (flags 0 and 2) were library code and are cut.
 */
public final class SelectionDialogClickListener implements DialogInterface.OnClickListener {
    public final int flag;
    public final Object source;
    public final Object target;

    public SelectionDialogClickListener(OnPermissionCallback onPermissionCallback, List list) {
        this.flag = 1;
        this.source = onPermissionCallback;
        this.target = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.flag) {
            case 1:
                OnPermissionCallback onPermissionCallback = (OnPermissionCallback) this.source;
                List list = (List) this.target;
                // Dismissed first, so the dialog is gone before the callback runs.
                dialogInterface.dismiss();
                if (onPermissionCallback != null) {
                    // Reports the list with false. With a null callback, the click only closes the
                    // dialog.
                    onPermissionCallback.onDenied(list, false);
                    break;
                }
                break;
        }
    }
}
