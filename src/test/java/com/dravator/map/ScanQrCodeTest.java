/*
 * Drives the "my" panel's scan button on the map screen under Robolectric, using an in-process
 * backend and a signed-in user. Each test feeds a fake scanner result back to MainActivity and
 * checks which screen it then starts, with which extras. The setup and teardown share the backend
 * port and the saved base URL, and teardown must restore the URL because ReleaseServer.BASE_URL is
 * a static that other tests also read. The scan helper drains earlier starts first, so the intent
 * it returns comes from that scan alone.
 */
package com.dravator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.dravator.backend.BackendServer;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.ActivityQrCodeLayoutBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.page.CustomMapActivity;
import com.dravator.map.page.QrCodeResultActivity;
import com.dravator.map.project.ProjectTeamApplyActivity;
import com.dravator.map.user.ScanLoginActivity;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Main ▸ My ▸ 扫一扫: what the scanner read is handed to the screen its prefix names (job X3). */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    private int port;
    /**
     * Read when the test object is built, before setUp overwrites the static, so tearDown can put
     * the earlier URL back.
     */
    private final String baseUrl = ReleaseServer.BASE_URL;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        FilesTestKit.begin("u0");
        // start returns the port the backend listens on; the same number builds the URL and is
        // later handed to stop.
        port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
        EarlierSession.signInAsCurrent("13700137000");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Setup goes on only once the map manager holds a map view, so clicks land on a fully
        // built map screen.
        FilesTestKit.waitFor(() -> ArcgisMapManager.getInstance().mapView != null);
        // the "my" panel opened from the bottom bar
        ((ActivityMainBinding) main.binding).bottomMyBtn.performClick();
    }

    @After
    public void tearDown() {
        // The screen is torn down before the backend stops, while its requests still have a server
        // to reach.
        controller.pause().stop().destroy();
        BackendServer.stop(port);
        ReleaseServer.BASE_URL = baseUrl;
        FilesTestKit.end();
    }

    /** Taps 扫一扫 and returns the scanner's result: code 0 with what it read, 1 an error, 2 cancelled. */
    private Intent scan(int resultCode, String text) {
        // The loop body is empty on purpose: it pops every queued start until none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the scan
        }
        ((ActivityMainBinding) main.binding).mapMyView.binding.scanLayout.performClick();
        // The scanner is started for a result from main, so its intent is read from the activity's
        // own queue.
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanPreviewActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The same start also sits in the application's queue; popping it here keeps it from being
        // returned by the last line.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent result = new Intent();
        // With null text the result carries no success list, as the error and cancel cases send
        // it.
        if (text != null) {
            ArrayList<String> read = new ArrayList<>();
            read.add(text);
            result.putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS", read);
        }
        shadowOf(main).receiveResult(scanner.intent, resultCode, result);
        // Null when handling the result started no screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String base64(String text) {
        // NO_WRAP keeps the code on one line with no line breaks inside the prefixed text.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void anyOtherTextIsShownOnTheResultScreen() {
        Intent next = scan(0, "https://example.org/井?id=7");

        assertEquals(QrCodeResultActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<QrCodeResultActivity> result = Robolectric.buildActivity(QrCodeResultActivity.class, next).setup();
        assertEquals("https://example.org/井?id=7",
                ((ActivityQrCodeLayoutBinding) result.get().binding).resultTv.getText().toString());
        result.pause().stop().destroy();
    }

    @Test
    public void prefixesOpenTheirScreens() throws Exception {
        // A dsjMap code carries the layer JSON itself, which reaches CustomMapActivity as
        // layerInfo with isScanAdd set.
        Intent map = scan(0, "dsjMap:" + base64("{\"name\":\"影像\",\"url\":\"http://127.0.0.1:1/{z}/{x}/{y}.png\",\"type\":\"TILE\"}"));
        assertEquals(CustomMapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("isScanAdd", false));
        assertEquals("影像", ((LayerInfoBean) map.getSerializableExtra("layerInfo")).getName());

        // The port range 8000 to 8002 is expected to become the subdomain list "8000,8001,8002",
        // and the type comes out as TILE.
        JSONObject source = new JSONObject().put("url", "http://127.0.0.1:{s}/{z}/{x}/{y}.png").put("cs", "wgs84")
                .put("name", "分幅").put("projection", "3857").put("zoom_min", 1).put("zoom_max", 18).put("key", "")
                .put("serverPortStart", 8000).put("serverPortEnd", 8002);
        Intent custom = scan(0, "dsjcustommap:" + base64(source.toString()));
        LayerInfoBean layer = (LayerInfoBean) custom.getSerializableExtra("layerInfo");
        assertEquals("TILE", layer.getType());
        assertEquals("8000,8001,8002", layer.getSubDomains());
        assertEquals(18, layer.getZoomMax());
        // a code missing a field opens nothing
        assertNull(scan(0, "dsjcustommap:" + base64("{\"url\":\"x\"}")));

        // The text after the prefix becomes the jointId; a second colon, as in "groupId:J1:J2",
        // opens nothing.
        Intent team = scan(0, "groupId:J123");
        assertEquals(ProjectTeamApplyActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("J123", team.getStringExtra("jointId"));
        assertNull(scan(0, "groupId:J1:J2"));

        // Everything after the prefix is passed on as the data extra.
        Intent login = scan(0, "DSJ_AUTH:ticket-9");
        assertEquals(ScanLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("ticket-9", login.getStringExtra("data"));

        // Result code 2 only shows a cancel toast and code 1 an error toast; neither starts a
        // screen.
        assertNull(scan(2, null));
        assertEquals("取消扫码", FilesTestKit.toastText());
        assertNull(scan(1, null));
        assertEquals("扫码错误", FilesTestKit.toastText());
    }
}
