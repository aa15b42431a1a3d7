/*
 * Drives the export-list activity with Robolectric over a small tree of files that setUp writes
 * under the "dsj" folder of external storage before it starts the screen. Helper methods read the
 * names in the adapter and the title bar, and tap a row's action menu. One test checks that
 * sharing puts a copy of the file in the cache's share folder and hands it to a chooser through
 * the file provider. The other checks that delete and compress change both the disk and the
 * listing, and that back walks up the folders. setUp calls FilesTestKit.begin before any file is
 * written, and tearDown destroys the activity before it calls FilesTestKit.end.
 */
package com.dravator.map.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.FilesTestKit;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityExportFileListBinding;
import com.dravator.map.page.bean.FileBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/** Main ▸ My ▸ 导出: the export folder browsed, a file shared through the file provider, deleted, compressed (job F5). */
@RunWith(RobolectricTestRunner.class)
public class ExportFileListActivityTest {

    /**
     * The exact bytes written as the kmz; the shared copy is compared against them byte for byte.
     */
    private final byte[] kmzBytes = {'P', 'K', 5, 6};
    private File root;
    private ActivityController<ExportFileListActivity> controller;
    private ExportFileListActivity activity;

    @Before
    public void setUp() throws Exception {
        FilesTestKit.begin("u1");
        // Every fixture lives under this folder, and the screen lists it as its top level: csv,
        // kmz and 井渠.dsj.
        root = new File(PathUtils.getExternalStoragePath(), "dsj");
        new File(root, "kmz").mkdirs();
        new File(root, "csv/井/picture").mkdirs();
        Files.write(new File(root, "kmz/井渠.kmz").toPath(), kmzBytes);
        Files.write(new File(root, "csv/井/井.csv").toPath(), "名称\r\n".getBytes());
        Files.write(new File(root, "井渠.dsj").toPath(), new byte[]{1});
        // setup() takes the activity to resumed, so the first listing has been requested, but the
        // tests still poll for it with waitForListing instead of reading the adapter at once.
        controller = Robolectric.buildActivity(ExportFileListActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        FilesTestKit.end();
    }

    /**
     * The names come out in adapter order, so an equality check also checks sorting: the folders
     * csv and kmz come before the file 井渠.dsj.
     */
    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (FileBean bean : activity.adapter.getData()) {
            names.add(bean.getName());
        }
        return names;
    }

    private void waitForListing(String... names) {
        // Polls until the shown names equal the given ones in the same order; called with no
        // names, it waits for an empty list.
        FilesTestKit.waitFor(() -> shown().equals(List.of(names)));
    }

    private String title() {
        return ((ActivityExportFileListBinding) activity.binding).titleBar.getTitleView().getText().toString();
    }

    /** Taps a row's action button, then the entry of the menu. */
    private void act(String row, String entry) {
        // findViewByPosition only finds rows that are laid out. If the name is not shown, indexOf
        // gives -1, item is null and the click throws a NullPointerException.
        int position = shown().indexOf(row);
        View item = ((ActivityExportFileListBinding) activity.binding).recyclerView.getLayoutManager().findViewByPosition(position);
        item.findViewById(R.id.action_btn).performClick();
        FilesTestKit.tapText(activity, entry);
    }

    @Test
    public void anExportedFileIsSharedThroughTheFileProvider() throws Exception {
        waitForListing("csv", "kmz", "井渠.dsj");
        assertEquals("导出管理", title());

        FilesTestKit.tapText(activity, "kmz");
        waitForListing("井渠.kmz");
        assertEquals("kmz", title());
        act("井渠.kmz", "分享");

        // The shadow application records the chooser instead of launching it; the ACTION_SEND
        // intent it wraps carries the stream Uri.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.dravator.map.fileprovider", stream.getAuthority());
        // the uri names a copy in the share folder of the cache, which is what the other app reads
        File[] copies = new File(PathUtils.getExternalAppCachePath(), "share").listFiles();
        assertEquals(1, copies.length);
        // The Uri path joins the provider's external_cache root, the share folder and the copy's
        // file name, so it points at the copy and not at the file under dsj.
        assertEquals("/external_cache/share/" + copies[0].getName(), stream.getPath());
        assertArrayEquals(kmzBytes, Files.readAllBytes(copies[0].toPath()));
        // The copy's name ends in an underscore followed by the original name; what comes before
        // the underscore is not checked.
        assertTrue(copies[0].getName().endsWith("_井渠.kmz"));
    }

    @Test
    public void filesAreDeletedFoldersCompressedAndBackWalksUpToTheRoot() throws Exception {
        waitForListing("csv", "kmz", "井渠.dsj");
        act("井渠.dsj", "删除");
        // The row is gone as soon as the menu action returns, so this check needs no wait.
        assertFalse(new File(root, "井渠.dsj").exists());
        assertEquals(List.of("csv", "kmz"), shown());

        FilesTestKit.tapText(activity, "csv");
        waitForListing("井");
        act("井", "压缩");
        // The archive is written beside the folder, in csv, so the listing grows to the folder
        // plus 井.zip; the toast and the hidden loading dialog show that the job is finished.
        waitForListing("井", "井.zip");
        assertEquals("压缩完成", FilesTestKit.toastText());
        assertFalse(activity.loadingDialog.isShow());
        try (ZipFile zip = new ZipFile(new File(root, "csv/井.zip"))) {
            // The entry path starts with the folder name, so the archive holds the folder itself,
            // not only its contents.
            assertTrue(zip.getEntry("井/井.csv") != null);
        }

        // Back from inside csv goes up one level and restores the root listing and its title.
        activity.onBackPressed();
        waitForListing("csv", "kmz");
        assertEquals("导出管理", title());
        activity.onBackPressed();
        // At the root there is no level left to go up, so back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
