/*
 * Runnable built from a StoragePermissionCallback: whatever the action, it dismisses the shown
 * snackbar and then calls showGuideCurtains on the MainActivity held in the callback's this$0.
 */
package app.main.callback;

import com.dravator.map.MainActivity;
import com.dravator.map.StoragePermissionCallback;
import com.alvelin.core.utils.SnackBarUtil;

public final class MainActivityPermissionTask implements Runnable {
	public final int               action;
	public final StoragePermissionCallback owner;

	@Override
	public void run() {
		switch (action) {
			case 0 -> {
				// Dismissal comes first, so the snackbar is gone before the guide curtains appear.
				SnackBarUtil.dismissSnackBar();
				MainActivity activity = owner.this$0;
				activity.showGuideCurtains();
			}
			default -> {
				SnackBarUtil.dismissSnackBar();
				MainActivity activity = owner.this$0;
				activity.showGuideCurtains();
			}
		}
	}

	public MainActivityPermissionTask(StoragePermissionCallback owner, int action) {
		this.action = action;
		this.owner = owner;
	}
}
