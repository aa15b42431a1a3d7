/*
 * Handles a dialog button click for one of three activities, chosen by the constructor used. Flag
 * 2 asks for location permissions for MainActivity through XXPermissions. Flag 3 clears the
 * MapSettingActivity cache on a background thread. Any other flag, which only the
 * TraceStartActivity constructor sets as 4, opens the background-location permission page.
 */
package dialog;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.dravator.map.MainActivity;
import com.dravator.map.page.MapSettingActivity;
import com.dravator.map.trace.TraceStartActivity;
import com.hjq.permissions.XXPermissions;

import app.draw.listener.CacheClearTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.main.callback.MainActivityCallbacks;

/**
 * One click listener shared by three dialogs. Each constructor fixes the flag that selects the
 * branch in onClick and the type that object is cast back to. The map SDK's own dialog cases
 * (flags 0 and 1) were library code and are cut.
 */
public final class PermissionDialogClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Set only by the constructors, and always paired with the type of object; onClick casts
     * object by this value, so the pairs must stay matched.
     */
    public final int flag;
    public final Object object;

    public PermissionDialogClickListener(MapSettingActivity cleanActivity) {
        this.flag = 3;
        this.object = cleanActivity;
    }

    public PermissionDialogClickListener(MainActivity mainActivity) {
        this.flag = 2;
        this.object = mainActivity;
    }

    public PermissionDialogClickListener(TraceStartActivity traceStartActivity) {
        this.flag = 4;
        this.object = traceStartActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.flag) {
            case 2:
                MainActivity mainActivity = (MainActivity) this.object;
                WebView webView = MainActivity.webView;
                Objects.requireNonNull(mainActivity);
                // The dialog is dismissed before the permission flow starts, so the dialog is gone
                // by the time the permission page opens.
                dialogInterface.dismiss();
                String[] permissions = {"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};
                // This MainActivityCallbacks, built with selector 6 for this activity, is passed
                // to XXPermissions as the result callback for the request below.
                MainActivityCallbacks dowloadMapSuccessImpl = new MainActivityCallbacks(mainActivity, 6);
                String[][] permissionGroups = {permissions};
                ArrayList permissionList = new ArrayList();
                // The bound of 1 matches the single group in permissionGroups, so both location
                // permissions go into one flat list; a new group also needs a higher bound here.
                for (int index = 0; index < 1; index++) {
                    permissionList.addAll(Arrays.asList(permissionGroups[index]));
                }
                XXPermissions.startPermissionActivity(mainActivity, permissionList, dowloadMapSuccessImpl);
                return;
            case 3:
                MapSettingActivity cleanActivity = (MapSettingActivity) this.object;
                int defaultId = MapSettingActivity.defaultId;
                Objects.requireNonNull(cleanActivity);
                // The cache is cleared on a new thread so the click handler returns at once; the
                // dialog is dismissed without waiting for the clearing to finish.
                new Thread(new CacheClearTask(cleanActivity, 1)).start();
                dialogInterface.dismiss();
                return;
            // Reached for flag 4, which only the TraceStartActivity constructor sets; a new flag
            // value would also land here and fail the cast.
            default:
                TraceStartActivity traceStartActivity = (TraceStartActivity) this.object;
                int defaultState = TraceStartActivity.DEFAULT_STATE;
                Objects.requireNonNull(traceStartActivity);
                dialogInterface.dismiss();
                // Opens the settings page for background location on its own, with request code 1025.
                XXPermissions.startPermissionActivity(traceStartActivity, "android.permission.ACCESS_BACKGROUND_LOCATION");
                return;
        }
    }
}
