/*
 * Runs the full map screen through MapScreen with a signed-in user and opens the settings screen
 * from the map's "my" panel. The first test changes the coordinate format, the measure units, the
 * grid and rotation, and checks three things. The map applies the changes at once. Closing the map
 * writes them to SharedPreferences under user-suffixed keys. A reopened map and settings screen
 * read them back. The other tests log out and clear the disk cache that holds map tiles. tearDown
 * closes the map only if a test has not already done so, then clears the disk cache and stops the
 * backend.
 */
package com.dravator.map.page;

import com.dravator.map.EarlierSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.MapScreen;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.ActivityMapSettingBinding;
import com.dravator.map.gismap.measure.Variable;
import com.esri.arcgisruntime.mapping.view.LatitudeLongitudeGrid;
import com.dravator.map.user.PhoneLoginActivity;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The map settings (job M12), opened from the "my" panel of the map. */
@RunWith(RobolectricTestRunner.class)
public class MapSettingActivityTest {
    /**
     * The log-out test closes the map itself and sets this to null, so tearDown does not close it
     * a second time.
     */
    private ActivityController<MainActivity> main;
    private ActivityMainBinding map;

    @Before
    public void setUp() throws Exception {
        MapScreen.startBackend();
        EarlierSession.signIn("13900139007");
        main = MapScreen.open();
        map = (ActivityMainBinding) main.get().binding;
    }

    @After
    public void tearDown() {
        if (main != null) {
            MapScreen.close(main);
        }
        CacheDiskUtils.getInstance().clear();
        MapScreen.stopBackend();
    }

    private ActivityController<MapSettingActivity> openSettings() {
        // The settings row lives in the "my" panel, so the panel is opened first; startedScreen
        // then builds the activity from the intent the row's click started.
        map.bottomMyBtn.performClick();
        map.mapMyView.binding.mapSettingsLayout.performClick();
        return MapScreen.startedScreen(MapSettingActivity.class);
    }

    private static void choose(MapSettingActivity settings, String item) {
        // Idling before the tap lets the list popup appear; idling after it lets the choice reach
        // the screen.
        MapScreen.idle();
        MapScreen.findText(MapScreen.popup(settings, CenterListPopupView.class), item).performClick();
        MapScreen.idle();
    }

    @Test
    public void settingsChangeTheMapAndAreKeptForTheNextStart() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.5);
        fix.setLatitude(39.75);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS fix is shown, after idling, as decimal degrees with six places and E
        // and N suffixes.
        shadowOf((LocationManager) main.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        MapScreen.idle();
        assertEquals("116.500000E, 39.750000N", map.locationText.getText().toString());

        ActivityController<MapSettingActivity> controller = openSettings();
        MapSettingActivity settings = controller.get();
        ActivityMapSettingBinding rows = (ActivityMapSettingBinding) settings.binding;
        rows.mapSettingLatLanType.performClick();
        // After 度分秒 the same fix is shown in degrees, minutes and seconds: 116.5 is 116°30'0.00"
        // and 39.75 is 39°45'0.00".
        choose(settings, "度分秒");
        rows.mapSettingMeasureAreaUnit.performClick();
        choose(settings, "公顷");
        rows.mapSettingMeasureLengthUnit.performClick();
        choose(settings, "米");
        // Grid and rotation are switches: one click each turns the grid on and rotation off, as
        // the later checks expect.
        rows.mapSettingMapGrid.performClick();
        rows.mapSettingRotation.performClick();
        // The settings screen is destroyed before the map is inspected, so the checks below show
        // that the map took the changes while the settings were open.
        controller.pause().stop().destroy();

        // The map follows at once: coordinates in degrees, minutes and seconds, a grid, the measure units.
        assertEquals("116°30'0.00\"E, 39°45'0.00\"N", map.locationText.getText().toString());
        LatitudeLongitudeGrid grid = (LatitudeLongitudeGrid) map.gisMap.getGrid();
        assertEquals(LatitudeLongitudeGrid.LabelFormat.DEGREES_MINUTES_SECONDS, grid.getLabelFormat());
        assertEquals(Variable.Measure.HM2, map.sketchEditView.sketchController.areaUnit);
        assertEquals(Variable.Measure.M, map.sketchEditView.sketchController.lengthUnit);

        // Saved when the map closes, read back on the next start.
        MapScreen.close(main);
        // The keys go through Constant.withUserSuffix, and the area unit is stored by its enum
        // name, HM2.
        assertEquals("HM2", SPUtils.getInstance().getString(Constant.withUserSuffix("map_setting_lat_measure_area_unit")));
        assertFalse(SPUtils.getInstance().getBoolean(Constant.withUserSuffix("map_setting_is_rotation")));
        main = MapScreen.open();
        map = (ActivityMainBinding) main.get().binding;
        assertTrue(map.gisMap.getGrid() instanceof LatitudeLongitudeGrid);
        ActivityMapSettingBinding again = (ActivityMapSettingBinding) openSettings().get().binding;
        // The reopened settings rows show the stored choices as their right-hand text.
        assertEquals("度分秒", again.mapSettingLatLanType.getRightText().toString());
        assertEquals("公顷", again.mapSettingMeasureAreaUnit.getRightText().toString());
        assertEquals("米", again.mapSettingMeasureLengthUnit.getRightText().toString());
        assertFalse(again.mapSettingRotation.isChecked());
        assertTrue(again.mapSettingMapGrid.isChecked());
    }

    /** Log out (job A6) from the settings: once confirmed, the login screen replaces every screen; the closing map keeps its place for the leaving user. */
    @Test
    public void confirmedLogOutSignsOut() {
        // The uid is read before logging out because the user is cleared afterwards, yet the
        // viewpoint key below is built from it.
        String uid = DsjApp.instance.getUid();
        ActivityController<MapSettingActivity> controller = openSettings();
        ((ActivityMapSettingBinding) controller.get().binding).loginOut.performClick();
        MapScreen.idle();
        // Nothing is signed out until 确定 is tapped in the confirm popup.
        MapScreen.findText(MapScreen.popup(controller.get(), ConfirmPopupView.class), "确定").performClick();
        MapScreen.idle();

        MapScreen.started(PhoneLoginActivity.class);
        // After log-out the stored user data is an empty string.
        assertEquals("", SPUtils.getInstance().getString("user_data_v2"));
        controller.pause().stop().destroy();
        // The map closes only after log-out, and its last viewpoint is still saved under the
        // leaving user's uid.
        MapScreen.close(main);
        main = null;
        assertTrue(SPUtils.getInstance().contains("map_last_viewpoint_" + uid));
        assertNull(DsjApp.instance.getSharedViewModel().user.getValue());
    }

    @Test
    public void clearingTheCacheDropsTheTilesTheMapKept() {
        // A tile the map fetched is kept in the disk cache, as ImageCacheTileLayer keeps it (its fetch runs in the web page).
        CacheDiskUtils.getInstance().put("tile-3-6-3", new byte[]{1, 2, 3});
        // The cache must start with at least one entry, or the clear below would prove nothing.
        assertNotEquals(0, CacheDiskUtils.getInstance().getCacheCount());

        ActivityController<MapSettingActivity> controller = openSettings();
        ActivityMapSettingBinding rows = (ActivityMapSettingBinding) controller.get().binding;
        // The cache size shows up in the row after a delay, so the test waits for text that is
        // neither empty nor a zero size.
        MapScreen.waitUntil(() -> !"".contentEquals(rows.clearCache.getRightText()) && !"0 B".contentEquals(rows.clearCache.getRightText()));
        rows.clearCache.performClick();
        // The clear is confirmed in an AlertDialog, and only its positive button empties the
        // cache.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row is refreshed once the clear finishes, which is why the check waits for it.
        MapScreen.waitUntil(() -> "0B".contentEquals(rows.clearCache.getRightText()));
        assertEquals(0, CacheDiskUtils.getInstance().getCacheCount());
        controller.pause().stop().destroy();
    }
}
