package dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;

import com.esri.arcgisruntime.internal.security.f_2;
import com.dravator.map.MainActivity;
import com.dravator.map.page.MapSettingActivity;
import com.dravator.map.trace.TraceStartActivity;
import com.hjq.permissions.PermissionUtils;
import com.hjq.permissions.StartActivityManager;
import com.hjq.permissions.XXPermissions;

import app.draw.listener.CacheClearTask;

import java.util.ArrayList;
import java.util.Objects;

import app.main.callback.MainActivityCallbacks;

/**
 * One click listener shared by five dialogs. Each constructor fixes the flag that selects the
 * branch in onClick and the type that object is cast back to.
 */
public final class PermissionDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final int flag;
    public final Object object;

    public PermissionDialogClickListener(com.esri.arcgisruntime.internal.security.b_2 authenticationDialog) {
        this.flag = 0;
        this.object = authenticationDialog;
    }

    public PermissionDialogClickListener(MapSettingActivity cleanActivity) {
        this.flag = 3;
        this.object = cleanActivity;
    }

    public PermissionDialogClickListener(MainActivity mainActivity) {
        this.flag = 2;
        this.object = mainActivity;
    }

    public PermissionDialogClickListener(f_2 backgroundLocationDialogClickListener) {
        this.flag = 1;
        this.object = backgroundLocationDialogClickListener;
    }

    public PermissionDialogClickListener(TraceStartActivity traceStartActivity) {
        this.flag = 4;
        this.object = traceStartActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The flag must match the constructor that stored object, or the cast in that branch
        // throws ClassCastException.
        switch (this.flag) {
            case 0:
                com.esri.arcgisruntime.internal.security.b_2.f((com.esri.arcgisruntime.internal.security.b_2) this.object, dialogInterface, which);
                return;
            case 1:
                f_2.b((f_2) this.object, dialogInterface, which);
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.object;
                WebView webView = MainActivity.webView;
                // A null activity throws NullPointerException here, before the dialog is
                // dismissed.
                Objects.requireNonNull(mainActivity);
                // The dialog is dismissed before the permission request starts.
                dialogInterface.dismiss();
                String[] permissions = {"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};
                MainActivityCallbacks dowloadMapSuccessImpl = new MainActivityCallbacks(mainActivity, 6);
                String[][] permissionGroups = {permissions};
                Handler handler = PermissionUtils.a_5;
                ArrayList permissionList = new ArrayList();
                // Only the first group is read. Here there is a single group, so both location
                // permissions are added in one pass.
                for (int index = 0; index < 1; index++) {
                    permissionList.addAll(PermissionUtils.b(permissionGroups[index]));
                }
                XXPermissions.e(mainActivity, permissionList, dowloadMapSuccessImpl);
                return;
            case 3:
                MapSettingActivity cleanActivity = (MapSettingActivity) this.object;
                int defaultId = MapSettingActivity.defaultId;
                Objects.requireNonNull(cleanActivity);
                // Clearing runs on a new thread, so the dialog closes without waiting for it to
                // finish.
                new Thread(new CacheClearTask(cleanActivity, 1)).start();
                dialogInterface.dismiss();
                return;
            default:
                TraceStartActivity traceStartActivity = (TraceStartActivity) this.object;
                int defaultState = TraceStartActivity.DEFAULT_STATE;
                Objects.requireNonNull(traceStartActivity);
                dialogInterface.dismiss();
                // Asks for background location on its own and passes 1025 as the request code.
                StartActivityManager.e(new StartActivityManager.StartActivityDelegateActivityImpl(traceStartActivity, null),PermissionUtils.j(traceStartActivity,PermissionUtils.b(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"})),1025);
                return;
        }
    }
}
