/*
 * Handles the two buttons of the scan-login confirmation screen: each submits the scanned login
 * code with a different status value.
 */
package app.handlers;

import android.view.View;

import com.dravator.map.user.ScanLoginActivity;

public final class ScanLoginClickListener implements View.OnClickListener {

    public final int mode;
    public final ScanLoginActivity activity;
    
    public ScanLoginClickListener(final ScanLoginActivity activity, final int selector) {
        super();
        this.mode = selector;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (mode) {
            // Sends "-1" with the stored code, then closes the screen without waiting for the
            // submit to finish.
            case 0:
                activity.submitLogin(activity.loginCode, "-1");
					      activity.finish();
                break;
            // Every other mode sends "9" and leaves the activity open.
            default:
                activity.submitLogin(activity.loginCode, "9");
                break;
        }
    }
    
}
