/*
 * Drives PermissionInterceptor for background location through XXPermissions, with Robolectric's
 * dialog and activity shadows. A request first shows a rationale AlertDialog: its negative button
 * reports the permission as denied, and its positive button starts the system permission request.
 * deniedPermissionRequest shows a settings dialog when background location alone is denied with
 * doNotAskAgain, and not for the other two combinations tried. The settings dialog's positive
 * button opens the app details page. Its result either brings the dialog back or, once everything
 * is granted, reports the whole requested list as granted.
 */
package com.dravator.map.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The track screen's background-location request: rationale first, settings page when refused for good. */
@RunWith(RobolectricTestRunner.class)
public class PermissionInterceptorTest {

    private static final String BACKGROUND = "android.permission.ACCESS_BACKGROUND_LOCATION";
    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";

    private Activity activity;
    /**
     * Events as "granted|denied [list] flag" in arrival order.
     */
    private final List<String> events = new ArrayList<>();
    private final OnPermissionCallback callback = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean allGranted) {
            events.add("granted " + permissions + " " + allGranted);
        }

        @Override
        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
            events.add("denied " + permissions + " " + doNotAskAgain);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AlertDialog requestBackgroundLocation() {
        XXPermissions.with(activity).permission(BACKGROUND).interceptor(new PermissionInterceptor()).request(callback);
        // The latest dialog is taken as the rationale; it is null when the interceptor showed
        // none.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Clicks the button, then idles the main looper so work posted by the click runs before the
     * checks.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no activity was started, so tests can assert that no prompt or page
     * opened.
     */
    private Intent nextStarted() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void rationaleComesFirstAndCancelReportsTheDeniedList() {
        AlertDialog rationale = requestBackgroundLocation();
        assertNotNull(rationale);
        // Nothing is started until the rationale is answered.
        assertNull(nextStarted());

        click(rationale, DialogInterface.BUTTON_NEGATIVE);

        // doNotAskAgain is false, so cancelling the rationale is not reported as a permanent
        // refusal.
        assertEquals(Collections.singletonList("denied [" + BACKGROUND + "] false"), events);
        assertNull(nextStarted());
    }

    @Test
    public void askingAgainFromTheRationaleAsksTheSystem() {
        click(requestBackgroundLocation(), DialogInterface.BUTTON_POSITIVE);

        Intent asked = nextStarted();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        assertEquals(Collections.singletonList(BACKGROUND),
                Arrays.asList(asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
    }

    @Test
    public void onlyBackgroundLocationRefusedForGoodLeadsToTheSettingsPage() {
        PermissionInterceptor interceptor = new PermissionInterceptor();
        List<String> all = Arrays.asList(FINE, BACKGROUND);

        // FINE and BACKGROUND refused for good together: no settings dialog.
        interceptor.deniedPermissionRequest(activity, all, Arrays.asList(FINE, BACKGROUND), true, callback);
        // Background alone but not permanently refused: no dialog either, as the null check below
        // confirms for both calls.
        interceptor.deniedPermissionRequest(activity, all, Collections.singletonList(BACKGROUND), false, callback);
        assertNull(ShadowAlertDialog.getLatestDialog());

        interceptor.deniedPermissionRequest(activity, all, Collections.singletonList(BACKGROUND), true, callback);
        AlertDialog settings = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(settings);
        // Each call passes its denied list to the callback as given, whether or not a dialog
        // follows.
        assertEquals(Arrays.asList("denied [" + FINE + ", " + BACKGROUND + "] true",
                "denied [" + BACKGROUND + "] false", "denied [" + BACKGROUND + "] true"), events);

        click(settings, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        // The page is started for result, so its return can be fed back with receiveResult.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.intent.getAction());

        // Back from the settings page with the permission still refused: the dialog comes again.
        events.clear();
        // Both returns use RESULT_CANCELED; the outcome differs only by the permission state at
        // return time.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A new dialog instance, with no callback event in between.
        assertFalse(again == settings);
        assertTrue(events.isEmpty());

        // Granted there this time: the whole requested list is reported as granted.
        click(again, DialogInterface.BUTTON_POSITIVE);
        page = shadowOf(activity).getNextStartedActivityForResult();
        // The permissions are granted between opening the page and its result.
        shadowOf(activity.getApplication()).grantPermissions(FINE, BACKGROUND);
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("granted " + all + " true"), events);
        // No newer dialog appeared after the grant.
        assertSame(again, ShadowAlertDialog.getLatestDialog());
    }
}
