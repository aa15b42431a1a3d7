/*
 * Exercises the standards-document screens under Robolectric against a local BackendServer, with
 * ReleaseServer.BASE_URL pointed at it for each test. Activities are opened through open(), which
 * records each controller; tearDown destroys them, stops the server and restores the URL and the
 * FilesTestKit state. The first test filters the list by type and then industry, downloads one
 * PDF, finds it on the downloaded screen, opens it in the reader and deletes it. The second
 * narrows the list by keyword, then stops the server to reach the empty state.
 */
package com.dravator.map.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.backend.BackendServer;
import com.dravator.map.FilesTestKit;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityDocDownloadedBinding;
import com.dravator.map.databinding.ActivityDocumentBinding;
import com.dravator.map.databinding.ActivityPdfDiaplayBinding;
import com.dravator.map.http.ReleaseServer;
import com.talvetor.download.DownloadManager;
import com.talvetor.download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Main ▸ My ▸ 标准条文: documents listed and filtered from the backend, downloaded and read (job D1). */
@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {

    /**
     * Port the backend bound in setUp; stop needs it again.
     */
    private int port;
    /**
     * Captured when the test object is built, so tearDown can restore the static URL that setUp
     * overwrites.
     */
    private final String baseUrl = ReleaseServer.BASE_URL;
    /**
     * Every controller opened through open(), destroyed in order in tearDown.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Paired with FilesTestKit.end() in tearDown.
        FilesTestKit.begin("u1");
        // the shared Download folder a device has (its path is fixed when the engine's tasks are first loaded)
        new File(DownloadTask.downloadDir).mkdirs();
        // start(0) returns the port in use, which both the base URL and stop need.
        port = BackendServer.start(0);
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + port;
    }

    @After
    public void tearDown() {
        // Screens are destroyed first, while the server is still running.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        BackendServer.stop(port);
        ReleaseServer.BASE_URL = baseUrl;
        FilesTestKit.end();
    }

    /**
     * Builds and fully starts an activity (setup runs create, start, resume and visible) with the
     * given intent, which may be null, and keeps its controller for teardown.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Maps the screen's task list to each task's source, which here holds the document code, so
     * the list can be compared in order with the expected codes.
     */
    private static List<String> codes(DocumentActivity activity) {
        List<String> codes = new ArrayList<>();
        for (DownloadTask task : activity.downloadTasks) {
            codes.add(task.source);
        }
        return codes;
    }

    /**
     * Waits until the codes match exactly and in order and the loading view is gone; requiring
     * both means a reload has finished, not that an earlier list happens to match.
     */
    private static void waitForCodes(DocumentActivity activity, String... codes) {
        FilesTestKit.waitFor(() -> codes(activity).equals(List.of(codes))
                && activity.loadingView.getVisibility() == View.GONE);
    }

    /**
     * Rows are bound after layout, so this waits until the layout manager has a view at position
     * before returning it.
     */
    private static View row(RecyclerView list, int position) {
        FilesTestKit.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void aFilteredDocumentIsDownloadedListedAsDownloadedAndOpened() throws Exception {
        DocumentActivity documents = open(DocumentActivity.class, null);
        ActivityDocumentBinding binding = (ActivityDocumentBinding) documents.binding;
        // national standards first
        waitForCodes(documents, "GB/T 0001-2020", "GB/T 0003-2018");

        // Choosing 行业标准 lists the DZ/T and SL/T documents and shows the choice in summaryText.
        FilesTestKit.tap(binding.typeFilter);
        FilesTestKit.tapText(documents, "行业标准");
        waitForCodes(documents, "DZ/T 0002-2019", "SL/T 0004-2021");
        assertEquals("行业标准", binding.summaryText.getText().toString());
        // The industry filter narrows within that type to one document; its label lands in
        // sortText.
        FilesTestKit.tap(binding.industryFilter);
        FilesTestKit.tapText(documents, "水利水文");
        waitForCodes(documents, "SL/T 0004-2021");
        assertEquals("水利水文", binding.sortText.getText().toString());

        TextView download = row(binding.recyclerView, 0).findViewById(R.id.download);
        assertEquals("下载", download.getText().toString());
        // The button reads 下载 before the download and 查看 after it completes, which is how
        // completion is detected.
        download.performClick();
        FilesTestKit.waitFor(() -> "查看".contentEquals(download.getText()));
        DownloadTask task = documents.downloadTasks.get(0);
        // ISO-8859-1 maps each byte to one char, so the file's header and the embedded document
        // code can be compared as text.
        byte[] pdf = Files.readAllBytes(new File(task.targetPath).toPath());
        assertTrue(new String(pdf, StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
        assertTrue(new String(pdf, StandardCharsets.ISO_8859_1).contains("(SL/T 0004-2021)"));

        // listed among the downloaded documents, opened from there
        binding.titleBar.getRightView().performClick();
        // The right view of the title bar starts the downloaded-documents screen; its intent is
        // taken from the application's started queue and opened by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DocumentDownloadedActivity downloaded = open(DocumentDownloadedActivity.class, next);
        RecyclerView list = ((ActivityDocDownloadedBinding) downloaded.binding).docRecyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("河湖岸线调查技术规范", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        row(list, 0).performClick();
        // Tapping the row starts the reader with the file path as the "path" extra.
        Intent read = shadowOf(downloaded).getNextStartedActivity();
        assertEquals(PdfDisplayActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(task.targetPath, read.getStringExtra("path"));
        PdfDisplayActivity pdfScreen = open(PdfDisplayActivity.class, read);
        assertEquals("河湖岸线调查技术规范",
                ((ActivityPdfDiaplayBinding) pdfScreen.binding).titleBar.getTitleView().getText().toString());
        assertEquals(task.targetPath, pdfScreen.path);

        // deleting it there removes the file and the engine's record
        row(list, 0).findViewById(R.id.action_btn).performClick();
        // Confirming the dialog with the platform OK text deletes the entry; the list empties at
        // once, while file removal is waited for.
        FilesTestKit.tapText(downloaded, downloaded.getString(android.R.string.ok));
        assertEquals(0, list.getAdapter().getItemCount());
        FilesTestKit.waitFor(() -> !new File(task.targetPath).exists());
        // The download engine's record map must no longer hold the task's key.
        assertFalse(DownloadManager.DownloadManagerHolder.instance.engine.infos.containsKey(task.key));
    }

    @Test
    public void aKeywordNarrowsTheListAndAnUnreachableServerLeavesItEmpty() {
        DocumentActivity documents = open(DocumentActivity.class, null);
        ActivityDocumentBinding binding = (ActivityDocumentBinding) documents.binding;
        waitForCodes(documents, "GB/T 0001-2020", "GB/T 0003-2018");

        // The keyword 森林 leaves one of the two national standards.
        binding.searchEdit.setText("森林");
        FilesTestKit.tap(binding.searchButton);
        waitForCodes(documents, "GB/T 0003-2018");
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());

        // With the server stopped the next search fails, and the screen must show the empty view
        // and hide both the list and the loading view.
        BackendServer.stop(port);
        FilesTestKit.tap(binding.searchButton);
        FilesTestKit.waitFor(() -> binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, binding.recyclerView.getVisibility());
        assertEquals(View.GONE, documents.loadingView.getVisibility());
    }
}
