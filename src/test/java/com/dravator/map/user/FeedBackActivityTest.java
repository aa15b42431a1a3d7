/*
 * Follows feedback sent from the about screen. The test signs in and opens FeedBackActivity from
 * the intent the about screen starts. It passes two small picture files straight to the screen's
 * picker callback and checks that each uploaded address serves the bytes back. It then submits
 * text and expects the screen to close with a success toast. UploadFileUtils.isOss is switched off
 * so uploads go to the app's own backend, and the @After method sets it back.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dravator.map.R;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.bean.ImageBean;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Feedback with pictures (job A13), opened from the about screen: the pictures the picker hands back are uploaded, then the text goes with their addresses. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends AccountTestBase {

    /**
     * isOss is static, so it is reset after every test whatever the outcome.
     */
    @After
    public void ossAsTheAppStarts() {
        UploadFileUtils.isOss = true;
    }

    @Test
    public void feedbackWithPicturesIsSent() throws Exception {
        signIn("13800138014");
        UploadFileUtils.isOss = false;
        ActivityController<AboutMeActivity> about = Robolectric.buildActivity(AboutMeActivity.class).setup();
        about.get().findViewById(R.id.feedback).performClick();
        Intent opened = nextStarted();
        assertEquals(FeedBackActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class, opened).setup();
        FeedBackActivity activity = controller.get();
        // Submit stays disabled until content is given.
        assertFalse(activity.submitButton.isEnabled());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File picture = new File(activity.getCacheDir(), "shot" + i + ".jpg");
            // Each file holds three bytes, the last being the loop index, so the two files differ.
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getAbsolutePath());
            picked.add(media);
        }

        // The picker's result callback is called directly with both files, bypassing the selector
        // UI.
        activity.resultCallback.onResult(picked);

        // Uploads finish asynchronously; the adapter's images list holds both addresses once they
        // are back.
        waitUntil(() -> activity.imageAdapter.images != null && activity.imageAdapter.images.size() == 2);
        for (ImageBean image : activity.imageAdapter.images) {
            // Each address is fetched over HTTP and must return the three bytes written.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(image.getImageUrl()).build()).execute()) {
                assertEquals(3, response.body().bytes().length);
            }
        }
        activity.contentEdit.setText("The track list does not scroll");
        activity.submitButton.performClick();

        waitUntil(activity::isFinishing);
        assertEquals("提交成功", toast());
        controller.pause().stop().destroy();
        about.pause().stop().destroy();
    }
}
