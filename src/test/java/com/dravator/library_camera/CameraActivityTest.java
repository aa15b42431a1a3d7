/*
 * Drives the watermark camera screen, feeding it a picture through the camera library's own
 * callback dispatcher. The settings screen's switches and size choice are stored in SPUtils and
 * read back when the camera resumes. Location fixes and compass readings are written into the
 * watermark text, with the address coming from a local BackendServer used as reverse geocoder. A
 * taken picture goes to preview and, on save, into the app's DCIM folder under a time-stamped
 * name. FilesTestKit is begun before each activity is built and ended after the shared location
 * singletons are reset.
 */
package com.dravator.library_camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.TypedValue;
import android.view.View;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.library_camera.databinding.ActivityCameraBinding;
import com.dravator.library_camera.databinding.ActivityCameraSettingBinding;
import com.dravator.library_camera.utils.LocationAddressUtils;
import com.dravator.library_camera.utils.SensorUtils;
import com.dravator.backend.BackendServer;
import com.dravator.map.FilesTestKit;
import com.alvelin.core.location.DsjLocation;
import com.alvelin.core.location.LocationController;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Main ▸ Tool ▸ 水印相机: the watermark set up on the settings screen, fed by the location and the compass, and the
 * picture saved under its name (job F6). The camera device itself is not here: the picture arrives as the camera
 * library hands one over.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    private ActivityController<CameraActivity> controller;
    private CameraActivity camera;

    @Before
    public void setUp() {
        FilesTestKit.begin("u1");
        controller = Robolectric.buildActivity(CameraActivity.class).setup();
        camera = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // These singletons outlive the test instance, so the fix and the address helper are
        // cleared before the next test builds its activity.
        LocationController.getInstance().currentLocation = null;
        LocationAddressUtils.instance = null;
        FilesTestKit.end();
    }

    private ActivityCameraBinding binding() {
        return (ActivityCameraBinding) camera.binding;
    }

    @Test
    public void watermarkRowsAndSizeFollowTheSettingsScreen() {
        binding().settingsButton.performClick();
        // The click only starts an intent; Robolectric records it, and the settings screen is
        // built from that same intent below.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CameraSettingActivity> settings = Robolectric.buildActivity(CameraSettingActivity.class, next).setup();
        ActivityCameraSettingBinding settingsBinding = (ActivityCameraSettingBinding) settings.get().binding;
        assertEquals("标准", settingsBinding.waterSizeTv.getText().toString());
        // Flipping the date and address switches turns those rows off, as the GONE checks show
        // once the camera resumes.
        settingsBinding.dateSwitch.performClick();
        settingsBinding.addressSwitch.performClick();
        settingsBinding.waterStyleLayout.performClick();
        // The style row opens a size choice; tapping the text 大 selects the large size.
        FilesTestKit.tapText(settings.get(), "大");
        assertEquals("大", settingsBinding.waterSizeTv.getText().toString());
        settings.pause().stop().destroy();

        // back on the camera
        controller.pause().resume();
        assertEquals(View.GONE, binding().dateLayout.getVisibility());
        assertEquals(View.GONE, binding().addressLayout.getVisibility());
        assertEquals(View.VISIBLE, binding().lngLatLayout.getVisibility());
        assertEquals(View.VISIBLE, binding().azimuthLayout.getVisibility());
        // Large is 18 sp, converted to pixels with the screen's display metrics and compared
        // within 0.01 px.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, camera.getResources().getDisplayMetrics());
        assertEquals(large, binding().lngLatText.getTextSize(), 0.01f);
        assertEquals(large, binding().azimuthText.getTextSize(), 0.01f);
        // The value stored for 大 is 0, a choice index rather than a text size.
        assertEquals(0, SPUtils.getInstance().getInt("camera_water_size"));
    }

    @Test
    public void locationAndCompassAreStampedAndAnUnknownSizeIsTheStandardOne() throws Exception {
        // 7 matches no size choice, so the resumed screen falls back to the standard 14 sp checked
        // next.
        SPUtils.getInstance().put("camera_water_size", 7, true);
        controller.pause().resume();
        float standard = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, camera.getResources().getDisplayMetrics());
        assertEquals(standard, binding().dateText.getTextSize(), 0.01f);

        Location fix = new Location("gps");
        fix.setLongitude(116.397128);
        fix.setLatitude(39.916527);
        DsjLocation location = new DsjLocation(fix, false);
        // a fix without an address: the camera asks the reverse geocoder (the backend stand-in) for it
        int port = BackendServer.start(0);
        // start(0) returns the port the server listens on; the property points the geocoder there
        // and is cleared in finally so later tests do not use it.
        System.setProperty("dsj.geocoderUrl", "http://127.0.0.1:" + port);
        try {
            LocationController.getInstance().onLocationChanged(location);
            // The coordinates are written at once, with six decimals and E and N suffixes. The
            // address needs the geocoder round trip, so it is polled for.
            assertEquals("116.397128E,39.916527N", binding().lngLatText.getText().toString());
            FilesTestKit.waitFor(() -> "北京市东城区".contentEquals(binding().addressText.getText()));
        } finally {
            BackendServer.stop(port);
            System.clearProperty("dsj.geocoderUrl");
        }

        // Worked cases: 200.4 shows as 200 under 西南 and 350 shows under 北, so the decimals are
        // dropped and the sector name is placed before the number.
        SensorUtils.getInstance().listener.onOrientationChanged(200.4, 0, 0);
        assertEquals("西南  200°", binding().azimuthText.getText().toString());
        SensorUtils.getInstance().listener.onOrientationChanged(350, 0, 0);
        assertEquals("北  350°", binding().azimuthText.getText().toString());
    }

    /** The camera library hands the picture it took to the screen's listener (what a camera device would do). */
    private byte[] pictureTaken() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Reflection makes the library's nested Stub and fills its data, format, size and facing
        // fields.
        Class<?> stubType = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
        Constructor<?> constructor = stubType.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object stub = constructor.newInstance();
        stubType.getField("data").set(stub, jpeg.toByteArray());
        stubType.getField("format").set(stub, PictureFormat.JPEG);
        stubType.getField("size").set(stub, new Size(40, 30));
        stubType.getField("facing").set(stub, Facing.BACK);
        // The private mCameraCallbacks field holds the view's dispatcher; its
        // dispatchOnPictureTaken passes the result on to the listeners registered on the view.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object dispatcher = callbacks.get(binding().cameraView);
        java.lang.reflect.Method dispatch = dispatcher.getClass().getMethod("dispatchOnPictureTaken", stubType);
        dispatch.setAccessible(true);
        dispatch.invoke(dispatcher, stub);
        return jpeg.toByteArray();
    }

    @Test
    public void aTakenPictureIsPreviewedAndSavedUnderItsTime() throws Exception {
        byte[] jpeg = pictureTaken();
        // The picture is handled asynchronously, so the preview is polled for; the camera view
        // stays hidden while it shows.
        FilesTestKit.waitFor(() -> binding().previewLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding().cameraView.getVisibility());
        assertEquals("相片预览", binding().titleBar.getTitleView().getText().toString());

        // retaking goes back to the camera
        binding().retakeButton.performClick();
        assertEquals(View.VISIBLE, binding().cameraView.getVisibility());
        // The second picture comes from the same bitmap and quality, so its bytes equal those
        // returned by the first call, which the saved file must match.
        pictureTaken();
        FilesTestKit.waitFor(() -> binding().previewLayout.getVisibility() == View.VISIBLE);

        // Taken before the click, so the time in the file name must fall between this and the
        // moment of the check.
        long before = System.currentTimeMillis();
        binding().saveButton.performClick();
        // The file is written off the main thread, then the screen copies it into the gallery: that copy decodes the
        // picture with the platform's image decoder, which Robolectric's graphics do not have, so it stops there.
        try {
            FilesTestKit.waitFor(camera::isFinishing);
        } catch (NullPointerException decoderMissing) {
            // Only a NullPointerException thrown from MediaStore's insertImage is accepted; any
            // other one fails the test.
            assertTrue(java.util.Arrays.toString(decoderMissing.getStackTrace()).contains("MediaStore$Images$Media.insertImage"));
        }

        // Exactly one file is expected although two pictures were taken, since only the second was
        // saved.
        File[] saved = new File(PathUtils.getExternalAppDcimPath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("dsj_\\d+\\.jpg"));
        // Stripping every non-digit leaves the time, for example dsj_123.jpg gives 123.
        long stamp = Long.parseLong(saved[0].getName().replaceAll("\\D", ""));
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        assertArrayEquals(jpeg, Files.readAllBytes(saved[0].toPath()));
    }
}
