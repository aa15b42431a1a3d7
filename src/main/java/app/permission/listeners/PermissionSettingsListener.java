/*
 * Routes the captured arguments two ways on click: permissions go straight to
 * XXPermissions.startPermissionActivity, while interceptor, callback, extraPermissions and
 * activity are handed to the PermissionPageCallback. Unlike the rationale listener, it passes the
 * permissions list itself rather than a copy.
 */
package app.permission.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.dravator.map.utils.PermissionInterceptor;
import com.dravator.map.utils.PermissionPageCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Button handler that closes the dialog and opens the settings page for the permissions, with a
 * PermissionPageCallback wrapper for the return.
 */
public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
	public final PermissionInterceptor interceptor;
	public final Activity                     activity;
	public final List<String>                 permissions;
	public final OnPermissionCallback         callback;
	/**
	 * Used only to build the PermissionPageCallback and never passed to startPermissionActivity.
	 */
	public final List<String>                 extraPermissions;

	public PermissionSettingsListener(PermissionInterceptor interceptor, Activity activity,
									  List<String> permissions, OnPermissionCallback callback, List<String> extraPermissions) {
		this.interceptor = interceptor;
		this.activity = activity;
		this.permissions = permissions;
		this.callback = callback;
		this.extraPermissions = extraPermissions;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PermissionInterceptor interceptor = this.interceptor;
		Activity activity = this.activity;
		List<String> permissions = this.permissions;
		OnPermissionCallback callback = this.callback;
		List<String> extraPermissions = this.extraPermissions;
		// The dialog is dismissed before the settings page starts, so it is not left showing on
		// return.
		dialog.dismiss();
		XXPermissions.startPermissionActivity(activity, permissions, new PermissionPageCallback(interceptor, callback, extraPermissions, activity));
	}
}
