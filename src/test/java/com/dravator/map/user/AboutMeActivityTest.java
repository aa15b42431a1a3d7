/*
 * Robolectric test of the about page on the backend and clean prefs set up by AccountTestBase. One
 * test checks the version text, then taps the contact to copy it to the clipboard with a toast. It
 * then taps the policy link and checks the Html5Activity intent and the policy URL built from
 * ReleaseServer.BASE_URL.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alvelin.core.base.Html5Activity;
import com.dravator.map.R;
import com.dravator.map.http.ReleaseServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The about page (job A14): the version, a contact copied to the clipboard, the privacy policy opened from the server. */
@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest extends AccountTestBase {

    @Test
    public void contactIsCopiedAndPolicyOpens() {
        // setup() takes the screen through create, start and resume; no sign-in is needed for this
        // page.
        ActivityController<AboutMeActivity> controller = Robolectric.buildActivity(AboutMeActivity.class).setup();
        AboutMeActivity activity = controller.get();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());

        activity.findViewById(R.id.mail).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The tap puts the contact into the primary clip, as the clip's first item.
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        activity.findViewById(R.id.xy).performClick();
        // The policy opens as a new screen, which nextStarted waits for.
        Intent page = nextStarted();
        assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
        // BASE_URL points at the loopback backend that AccountTestBase started, so the expected
        // URL follows its port.
        assertEquals(ReleaseServer.BASE_URL + "/media/files/html/隐私政策.html", page.getStringExtra("url"));
        controller.pause().stop().destroy();
    }
}
