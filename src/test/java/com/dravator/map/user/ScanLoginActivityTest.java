/*
 * Tests the web-login confirmation screen, which open() starts with a "data" extra holding JSON
 * Base64-encoded without line wraps. A payload with a code and an IP shows the IP, and once
 * confirmed the screen closes with 登录成功. A payload without a code is refused by the server, and
 * the screen still closes, with a different toast.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Web sign-in by QR code (job A8): the screen the scan of a DSJ_AUTH code opens, with the code's Base64 JSON as "data". */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginActivityTest extends AccountTestBase {

    /**
     * NO_WRAP keeps the encoded payload on a single line.
     */
    private static ActivityController<ScanLoginActivity> open(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class);
        intent.putExtra("data", Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
        return Robolectric.buildActivity(ScanLoginActivity.class, intent).setup();
    }

    @Test
    public void confirmedWebLoginClosesTheScreen() throws Exception {
        signIn("13800138007");
        ActivityController<ScanLoginActivity> controller = open("{\"code\":\"web-42\",\"ip\":\"127.0.0.1\"}");
        // The screen decodes the extra and shows its ip field in ipTv.
        assertEquals("登录IP地址：127.0.0.1", controller.get().binding.ipTv.getText().toString());

        controller.get().binding.loginBtn.performClick();

        waitUntil(() -> controller.get().isFinishing());
        assertEquals("登录成功", toast());
        controller.pause().stop().destroy();
    }

    @Test
    public void aCodeTheServerRefusesClosesTheScreenWithItsMessage() throws Exception {
        signIn("13800138007");
        // Without a code field the server refuses, and its message becomes the toast.
        ActivityController<ScanLoginActivity> controller = open("{\"ip\":\"127.0.0.1\"}");

        controller.get().binding.loginBtn.performClick();

        waitUntil(() -> controller.get().isFinishing());
        // Only that some other message appeared is checked, not its text.
        assertTrue(toast() != null);
        assertNotEquals("登录成功", toast());
        controller.pause().stop().destroy();
    }
}
