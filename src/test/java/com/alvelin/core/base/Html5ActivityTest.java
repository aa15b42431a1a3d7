/*
 * Starts the web page activity with a URL extra and a title extra, then checks three things: the
 * title bar shows the title, the WebView loaded the URL with JavaScript on, and the back button
 * finishes the activity.
 */
package com.alvelin.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alvelin.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The web page screen the help, agreement and level pages open with a URL and a title. */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    @Test
    public void loadsTheGivenUrlUnderTheGivenTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html5Activity.class)
                .putExtra("url", "http://localhost/media/files/html/guide.html")
                .putExtra("title", "Guide");
        // setup() takes the activity through create, start and resume, so the views exist and the
        // page load has been requested before anything is asserted.
        ActivityController<Html5Activity> controller = Robolectric.buildActivity(Html5Activity.class, intent).setup();
        Html5Activity activity = controller.get();

        assertEquals("Guide", ((TextView) activity.findViewById(R.id.html5_title)).getText().toString());
        // The shadow WebView records the last URL passed to it, so the check needs no network.
        assertEquals("http://localhost/media/files/html/guide.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());

        activity.findViewById(R.id.html5_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
