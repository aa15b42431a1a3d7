/*
 * Forwards each dialog click, with the dialog and button index, to a static method of a_2 along
 * with the held a_2 instance. Flag 0 calls a_2.c; any other flag calls a_2.b.
 */
package dialog;

import android.content.DialogInterface;

import com.esri.arcgisruntime.internal.security.a_2;

public final class SecurityDialogClickListener implements DialogInterface.OnClickListener {
    public final int flag;
    public final a_2 securityDialog;

    public SecurityDialogClickListener(a_2 securityDialog, int flag) {
        this.flag = flag;
        this.securityDialog = securityDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.flag) {
            case 0:
                a_2.c(this.securityDialog, dialogInterface, which);
                break;
            default:
                a_2.b(this.securityDialog, dialogInterface, which);
                break;
        }
    }
}
