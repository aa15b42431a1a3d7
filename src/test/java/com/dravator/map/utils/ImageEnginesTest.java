/*
 * Checks two helpers of the picture selector. GlideEngine.buildGlideUrl wraps web addresses into a
 * GlideUrl carrying a Referer header. ImageFileCropEngine's checks accept the application and a
 * live activity, also when it is reached through a ContextWrapper, and reject one that is
 * finishing, destroyed or null.
 */
package com.dravator.map.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import com.bumptech.glide.load.model.GlideUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The picture selector's engines: which addresses get a Referer, and which contexts may still load. */
@RunWith(RobolectricTestRunner.class)
public class ImageEnginesTest {

    @Test
    public void webImagesAreLoadedWithTheRefererHeader() {
        GlideUrl url = GlideEngine.getInstance().buildGlideUrl("https://img.example/a.png");
        assertEquals("https://img.example/a.png", url.toStringUrl());
        assertEquals("http://www.mapviewer.example", url.getHeaders().get("Referer"));

        // File paths and content URIs give null, so callers must handle a missing GlideUrl.
        assertNull(GlideEngine.getInstance().buildGlideUrl("/sdcard/DCIM/a.png"));
        assertNull(GlideEngine.getInstance().buildGlideUrl("content://media/external/images/1"));
    }

    @Test
    public void cropperLoadsOnlyForLiveActivities() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // The wrapper shows that isContextValid looks through a ContextWrapper to the activity
        // underneath.
        ContextWrapper wrapped = new ContextWrapper(activity);

        assertTrue(ImageFileCropEngine.isContextValid(activity));
        assertTrue(ImageFileCropEngine.isContextValid(wrapped));
        assertTrue(ImageFileCropEngine.isContextValid(RuntimeEnvironment.getApplication()));

        // finish() alone already makes the activity invalid, before destroy runs.
        activity.finish();
        assertFalse(ImageFileCropEngine.isContextValid(activity));
        assertFalse(ImageFileCropEngine.isContextValid(wrapped));
        controller.destroy();
        assertTrue(ImageFileCropEngine.isActivityInvalid(activity));
        // null counts as invalid rather than throwing.
        assertTrue(ImageFileCropEngine.isActivityInvalid(null));
    }
}
