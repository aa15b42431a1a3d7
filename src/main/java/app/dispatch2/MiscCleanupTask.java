/*
 * Runnable whose taskId selects one small UI or housekeeping action: dismissing a snackbar,
 * showing a toast, logging out through DsjApp, or copying the luban_disk_cache folder from the
 * external cache directory into the external files directory. Shared instances cover the
 * predefined ids, and ids without a case of their own, such as 12, fall to the branch that
 * dismisses the library_yform snackbar.
 */
package app.dispatch2;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.library_camera.CameraActivity;
import com.dravator.map.DsjApp;
import com.dravator.map.project.FormTemplateListActivity;
import com.dravator.map.user.AccountManagerActivity;
import com.google.android.material.snackbar.Snackbar;
import com.alvelin.core.utils.SnackBarUtil;

import java.io.File;

public final class MiscCleanupTask
	implements Runnable {

	/**
	 * Each shared instance holds nothing but its id, so the same one can be posted repeatedly or
	 * from several places.
	 */
	public static final MiscCleanupTask dismissCameraSnackBar = new MiscCleanupTask(5);
	public static final MiscCleanupTask showExportToast = new MiscCleanupTask(6);
	public static final MiscCleanupTask logoutAccount = new MiscCleanupTask(7);
	public static final MiscCleanupTask dismissSnackBarA = new MiscCleanupTask(8);
	public static final MiscCleanupTask dismissSnackBarB = new MiscCleanupTask(9);
	public static final MiscCleanupTask moveLubanCache = new MiscCleanupTask(10);
	public static final MiscCleanupTask dismissDrawSnackBar = new MiscCleanupTask(12);
	public final int taskId;

	/**
	 * Ids 5 to 10 have their own cases; any other value runs the default branch.
	 */
	public MiscCleanupTask(int taskId) {
		this.taskId = taskId;
	}

	public void run() {
		switch (this.taskId) {
			case 5:
				int defaultIndex = CameraActivity.DEFAULT_INDEX;
				SnackBarUtil.dismissSnackBar();
				break;
			case 6:
				int noIndex = FormTemplateListActivity.NO_INDEX;
				ToastUtils.showShort("导出成功");
				break;
			case 7:
				int defaultValue = AccountManagerActivity.defaultValue;
				DsjApp.instance.logout();
				break;
			case 8:
				SnackBarUtil.dismissSnackBar();
				break;
			case 9:
				SnackBarUtil.dismissSnackBar();
				break;
			case 10:
				File externalFilesDir = DsjApp.instance.getExternalFilesDir("luban_disk_cache");
				File fileFromCacheFile = DsjApp.instance.getExternalCacheDir();

				// If the cache directory is unavailable or missing, nothing is copied and the flag
				// is not written.
				if (fileFromCacheFile != null && fileFromCacheFile.exists()) {
					File lubanDiskCacheDir = new File(fileFromCacheFile, "luban_disk_cache");

					if (lubanDiskCacheDir.exists() && lubanDiskCacheDir.isDirectory()) {
						if (!externalFilesDir.exists()) {
							externalFilesDir.mkdirs();
						}

						// Stays true unless a copy returns false, so one failed copy keeps the
						// flag from being set.
						boolean allMoved = true;
						for (File cacheFile : lubanDiskCacheDir.listFiles()) {
							File targetFile = new File(externalFilesDir, cacheFile.getName());
							// Files whose name already exists in the target are skipped rather
							// than overwritten and count as done, so a rerun copies only what is
							// still missing.
							if (!targetFile.exists()) {
								if (!FileUtils.copy(cacheFile, targetFile)) {
									allMoved = false;
								}
							}
						}

						// Reached once the source directory has been scanned and every file that
						// needed moving was copied, whether or not any file needed moving.
						if (allMoved) {
							// The third argument false makes SPUtils apply the change
							// asynchronously instead of committing it.
							SPUtils.getInstance().put("luban_disk_has_move", true, false);
						}
					}
				}
				break;
			default:
				Snackbar snackbar = com.alvelin.library_yform.utils.SnackBarUtil.snackbar;
				// The field is cleared after dismissing, so a second run finds no snackbar to act
				// on.
				if (snackbar != null && snackbar.isShown()) {
					com.alvelin.library_yform.utils.SnackBarUtil.snackbar.dismiss();
					com.alvelin.library_yform.utils.SnackBarUtil.snackbar = null;
				}
		}
	}
}
