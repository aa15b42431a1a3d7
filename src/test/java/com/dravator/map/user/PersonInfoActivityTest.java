/*
 * Checks the profile screen against the backend after a sign-in. A nickname edit is validated
 * locally and then saved, and a picked picture is uploaded and becomes the avatar. stored() reads
 * the user kept in preferences under user_data_v2, and both tests poll it to see the server's
 * answer applied. The avatar test turns UploadFileUtils.isOss off so the upload goes to the app's
 * own server, and the @After method restores it.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.R;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.user.bean.UserBean;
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

/** The profile screen (job A4): each edit goes to the server and the user it answers is stored. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest extends AccountTestBase {

    private static final String PHONE = "13800138003";

    /**
     * isOss is static and shared, so it is set back to true after every test.
     */
    @After
    public void ossAsTheAppStarts() {
        UploadFileUtils.isOss = true;
    }

    /**
     * Parses the stored JSON afresh on each call, so polling sees each new write.
     */
    private static UserBean stored() {
        return GsonUtils.fromJson(SPUtils.getInstance().getString("user_data_v2"), UserBean.class);
    }

    @Test
    public void nicknameIsCheckedThenSaved() throws Exception {
        signIn(PHONE);
        ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        PersonInfoActivity activity = controller.get();
        // The username row opens an edit dialog, and its input is looked up by id once the dialog
        // is shown.
        activity.binding.usernameItem.performClick();
        waitUntil(() -> activity.findViewById(R.id.edit_input) != null);
        TextView input = activity.findViewById(R.id.edit_input);

        // This text is 23 characters, over the 16-character limit, so confirm only shows the
        // toast.
        input.setText("A nickname far too long");
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals("昵称不能超过16个字符", toast());

        // Eleven characters pass; the saved name then shows both in the store and in the row's
        // right text.
        input.setText("Surveyor Li");
        activity.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "Surveyor Li".equals(stored().getUsername()));
        assertEquals("Surveyor Li", activity.binding.usernameItem.getRightText().toString());
        // The stored user must still carry a non-empty token after the server's reply.
        assertFalse(stored().getToken().isEmpty());
        controller.pause().stop().destroy();
    }

    /** The picture the picker hands back is uploaded to the app's own server and becomes the avatar. */
    @Test
    public void pickedPictureIsUploadedAsTheAvatar() throws Exception {
        signIn(PHONE);
        UploadFileUtils.isOss = false;
        ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        File picture = new File(controller.get().getCacheDir(), "me.png");
        // Seven bytes, compared byte for byte once downloaded from the avatar address.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);

        String before = stored().getAvatar();
        // The avatar callback is driven directly with the one file.
        new AvatarPickCallback(controller.get()).onResult(result);

        waitUntil(() -> !before.equals(stored().getAvatar()));
        // The new avatar address must serve exactly the bytes written.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(stored().getAvatar()).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }
        controller.pause().stop().destroy();
    }
}
