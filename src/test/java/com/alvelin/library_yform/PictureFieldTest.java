/*
 * Covers the image field's attachment adapter and its full-screen viewer. The first test fills the
 * adapter with eight pictures, removes entries through ItemRemoveClickListener and checks when an
 * add tile is appended. The second hands ShowPictureActivity a list through the static setPictures
 * before the activity is built. It checks that the pager leaves out the add tile, opens on the
 * given index and shows each picture's local path and URL.
 */
package com.alvelin.library_yform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.view.attachment.ImageAttachmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.player.ui.ItemRemoveClickListener;

/** The picture field's grid (eight pictures at most, an add tile while there is room) and viewer. */
@RunWith(RobolectricTestRunner.class)
public class PictureFieldTest {

    /**
     * A picture with only a local path. Its URL stays unset, which the viewer later shows as null.
     */
    private static PictureEntity picture(String path) {
        PictureEntity entity = new PictureEntity();
        entity.setPath(path);
        return entity;
    }

    @Test
    public void removingFromAFullGridBringsBackTheAddTile() {
        ImageAttachmentAdapter adapter = new ImageAttachmentAdapter(RuntimeEnvironment.getApplication());
        // Eight pictures and no add tile: the grid is full.
        for (int i = 0; i < 8; i++) {
            adapter.items.add(picture("/p" + i + ".jpg"));
        }
        final int[] removed = {0};
        adapter.setOnRemoveListener(() -> removed[0]++);

        // Removing index 2 from the full grid leaves 7 pictures, moves /p3 into index 2 and
        // appends an add tile, so there are 8 items again. The remove listener fires once, and the
        // click runs with a null view.
        new ItemRemoveClickListener(adapter, 2).onClick(null);

        assertEquals(8, adapter.items.size());
        assertEquals("/p3.jpg", adapter.items.get(2).getPath());
        assertTrue(adapter.items.get(7).isAdd());
        assertEquals(1, removed[0]);

        // With room left the add tile is already there, so none is added.
        new ItemRemoveClickListener(adapter, 0).onClick(null);
        // Removing one picture from the 8 items leaves six pictures, with the add tile at index 6.
        assertEquals(7, adapter.items.size());
        assertTrue(adapter.items.get(6).isAdd());
        assertFalse(adapter.items.get(5).isAdd());
    }

    @Test
    public void viewerPagesThroughThePicturesWithoutTheAddTile() {
        List<PictureEntity> items = new ArrayList<>();
        items.add(picture("/sdcard/a.jpg"));
        PictureEntity uploaded = picture("/sdcard/b.jpg");
        uploaded.setUrl("https://oss.example/b.jpg");
        items.add(uploaded);
        PictureEntity add = new PictureEntity();
        add.setAdd(true);
        items.add(add);
        // Set statically before the activity is built. Index 1 makes b.jpg the opening page.
        ShowPictureActivity.setPictures(items, 1);

        ActivityController<ShowPictureActivity> controller = Robolectric.buildActivity(ShowPictureActivity.class);
        controller.get().setTheme(com.dravator.map.R.style.Theme_DSJMap);
        ShowPictureActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Three items go in but only two pages come out, because the add tile is dropped. The
        // indicator has one child per page.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(2, activity.indicator.getChildCount());
        // The local path and the URL, each after its label, are joined by a newline.
        assertEquals("localPath：/sdcard/b.jpg\nurl：https://oss.example/b.jpg", activity.pathText.getText().toString());
        activity.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // After paging to 0 and idling, the text shows a.jpg. It has no URL, so null is printed.
        assertEquals("localPath：/sdcard/a.jpg\nurl：null", activity.pathText.getText().toString());

        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
