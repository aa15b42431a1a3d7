/*
 * Runs LocationPermissionInterceptor through XXPermissions. The interceptor keeps the time of the
 * last system prompt in the "permission_request_time_record" preferences, under a key made from
 * the permission list. Each test seeds or reads that record, calls request, and then checks
 * whether the activity was started for the system permission request and which callbacks fired.
 * Within the window, the current grant state is reported without a prompt and the stored time is
 * left unchanged. After the window the system is asked again and the time is renewed.
 */
package com.dravator.map.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The location permission prompt is shown at most once per 48 hours for the same permission list. */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionInterceptorTest {

    private static final String FINE = "android.permission.ACCESS_FINE_LOCATION";
    private static final String COARSE = "android.permission.ACCESS_COARSE_LOCATION";
    /**
     * The key is the list's string form, "[android.permission.ACCESS_FINE_LOCATION,
     * android.permission.ACCESS_COARSE_LOCATION]", so it depends on the order the permissions are
     * passed to permission().
     */
    private static final String KEY = String.valueOf(Arrays.asList(FINE, COARSE));

    private Activity activity;
    private SharedPreferences record;
    /**
     * Callback events as text in arrival order, so whole sequences can be compared.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the same preferences file the interceptor writes, so the tests seed it and read
        // it directly.
        record = activity.getSharedPreferences("permission_request_time_record", Context.MODE_PRIVATE);
    }

    private void request() {
        XXPermissions.with(activity).permission(FINE, COARSE).interceptor(new LocationPermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        events.add("granted " + permissions + " " + allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        events.add("denied " + permissions + " " + doNotAskAgain);
                    }
                });
        // Idling the main looper lets the request and any callbacks run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent systemRequest() {
        // Returns the intent of the next activity started for result, or null if none was started;
        // a system prompt is detected this way.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void firstRequestIsRecordedAndAsksTheSystem() {
        long before = System.currentTimeMillis();
        request();

        // A time no earlier than the one taken before the call shows the record was written by
        // this request.
        assertTrue(record.getLong(KEY, 0) >= before);
        Intent asked = systemRequest();
        assertNotNull(asked);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        assertEquals(Arrays.asList(FINE, COARSE),
                Arrays.asList(asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        // No callback yet, because the result only arrives once the system prompt is answered.
        assertTrue(events.isEmpty());
    }

    @Test
    public void insideTheWindowTheStateIsReportedWithoutAsking() {
        // 47 hours ago lies inside the 48-hour window and the 49 hours in the next test lies
        // outside it; the one-hour margins keep both clear of the boundary.
        long lastAsked = System.currentTimeMillis() - 47 * 3600_000L;
        record.edit().putLong(KEY, lastAsked).commit();
        // Only COARSE is granted, so the reported state is split between a denied list and a
        // granted list.
        shadowOf(activity.getApplication()).grantPermissions(COARSE);

        request();

        assertNull(systemRequest());
        // The record is unchanged, so a report without a prompt does not restart the window.
        assertEquals(lastAsked, record.getLong(KEY, 0));
        // Denied comes first, FINE with doNotAskAgain true, then granted COARSE with allGranted
        // false.
        assertEquals(Arrays.asList("denied [" + FINE + "] true", "granted [" + COARSE + "] false"), events);
    }

    @Test
    public void afterTheWindowItAsksAgain() {
        long lastAsked = System.currentTimeMillis() - 49 * 3600_000L;
        record.edit().putLong(KEY, lastAsked).commit();

        request();

        assertNotNull(systemRequest());
        assertTrue(record.getLong(KEY, 0) > lastAsked);
    }
}
