/*
 * Each instance handles one privacy dialog button, fixed by the action code; the decline path and
 * the accept path both cancel the dialog, but at different points.
 */
package app.main.callback;

import android.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.SplashActivity;

/**
 * Handles the privacy dialog buttons: action 0 declines and closes the app, any other accepts.
 */
public final class PrivacyDialogClickListener implements View.OnClickListener {
	public final int               action;
	public final SplashActivity splash;
	public final AlertDialog       dialog;

	@Override
	public void onClick(View v) {
		switch (action) {
			case 0 -> {
				final SplashActivity activity = this.splash;
				final AlertDialog dialog = this.dialog;
				dialog.cancel();
				activity.finish();
			}
			default -> {
				final SplashActivity splashActivity = this.splash;
				final AlertDialog dialog = this.dialog;
				// Saved before initUmeng and jumpToMain; the final true asks SPUtils to commit
				// synchronously, so the flag is on disk before moving on.
				SPUtils.getInstance().put("is_agree_privacy agreement", true, true);
				DsjApp.instance.initUmeng();
				splashActivity.jumpToMain();
				dialog.cancel();
			}
		}
	}

	public PrivacyDialogClickListener(SplashActivity splash, AlertDialog dialog, int action) {
		this.action = action;
		this.splash = splash;
		this.dialog = dialog;
	}
}
