/*
 * Click listener that dismisses the dialog for any button, with no other effect. The switch has
 * only a default branch, so DISMISS_ONLY and every other flag value behave the same.
 */
package dialog;

import android.content.DialogInterface;

import com.dravator.map.page.MapSettingActivity;

public final class DialogDismissClickListener implements android.content.DialogInterface.OnClickListener {
    public final int flag;
    public static final DialogDismissClickListener DISMISS_ONLY = new DialogDismissClickListener(1);

    public DialogDismissClickListener(int flag) {
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.flag) {
            default:
                int defaultId = MapSettingActivity.defaultId;
                dialogInterface.dismiss();
                break;
        }
    }
}
