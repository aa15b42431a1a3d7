/*
 * Handles a dialog button by dismissing the dialog and launching PermissionFragment with the
 * activity, permissions, interceptor and callback captured at construction. It holds no other
 * state, so each click relaunches the same request.
 */
package app.permission.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.dravator.map.utils.PermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRationaleListener implements DialogInterface.OnClickListener {
	public final PermissionInterceptor interceptor;
	public final Activity                     activity;
	public final List<String>                 permissions;
	public final OnPermissionCallback         callback;

	public PermissionRationaleListener(PermissionInterceptor interceptor,
									   Activity activity, List<String> permissions, OnPermissionCallback callback) {
		this.interceptor = interceptor;
		this.activity = activity;
		this.permissions = permissions;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PermissionInterceptor interceptor = this.interceptor;
		Activity activity = this.activity;
		List<String> permissions = this.permissions;
		OnPermissionCallback callback = this.callback;
		dialog.dismiss();
		// A new ArrayList copy is passed, so the fragment gets its own list and later changes by
		// either side leave the other's list alone.
		PermissionFragment.launch(activity, new ArrayList<>(permissions), interceptor, callback);
	}
}
