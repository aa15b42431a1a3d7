/*
 * Runs DownloadJob against a local HttpServer serving a 200 KiB byte pattern and checks what the
 * engine keeps in its SQLite table download. /doc.pdf sends 160 KiB first; for a request without
 * Range it then blocks on a latch, so a test can see the running row before completion.
 * /missing.pdf answers 404. start registers the info and the job in the engine maps and starts it,
 * and awaitRow polls the table while idling the main looper. The states seen are 1 while running,
 * 2 when complete, 3 after failure and 4 when paused.
 */
package com.talvetor.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Standard documents downloaded by the engine, with their state and progress kept in its table. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    /**
     * 200 × 1024 = 204,800 bytes.
     */
    private static final int SIZE = 200 * 1024;

    private final byte[] body = new byte[SIZE];
    /**
     * A test counts this down to let /doc.pdf send the rest. Without it, a request without Range
     * waits out the 4-second limit.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * The Range header of each request in order, null when absent.
     */
    private final List<String> ranges = new ArrayList<>();
    private HttpServer server;
    private Context context;
    private DownloadEngine engine;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < SIZE; i++) {
            // Gives a varying pattern so a misplaced byte fails the comparison: i = 0 gives 7, i =
            // 1 gives 38, and i = 8 gives 255, stored as the byte -1.
            body[i] = (byte) (i * 31 + 7);
        }
        // Port 0 takes a free loopback port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // /doc.pdf sends 160 KiB, waits for the test, then sends the rest; a Range request gets 206.
        server.createContext("/doc.pdf", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // All non-digits are stripped, so "bytes=50000-" gives 50000. The reply is 206
            // declaring SIZE - from bytes, or 200 with the whole size when Range is absent.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.sendResponseHeaders(range == null ? 200 : 206, SIZE - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Sends up to 160 KiB (163,840 bytes) before the pause, or nothing if the range
                // starts past it. For from = 50,000 that is 113,840 bytes, then the rest.
                int pause = Math.max(from, 160 * 1024);
                out.write(body, from, pause - from);
                out.flush();
                // Only requests without Range wait, so a resume never blocks here.
                if (range == null) {
                    // The await result is ignored: after 4 seconds the rest is sent anyway.
                    release.await(4, TimeUnit.SECONDS);
                }
                out.write(body, pause, SIZE - pause);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.createContext("/missing.pdf", exchange -> {
            // A length of -1 means no body is sent.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        // The shared manager is initialised with the application, and its engine is used by every
        // test.
        DownloadManager manager = DownloadManager.DownloadManagerHolder.instance;
        manager.init(context);
        engine = manager.engine;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Registers and starts a download the way the document list does. */
    private DownloadJob start(DownloadInfo info, DownloadListener listener) {
        DownloadJob job = new DownloadJob(engine, info);
        // Both maps are keyed by info.key, and tests later check which map still holds it.
        engine.infos.put(info.key, info);
        engine.jobs.put(info.key, job);
        job.addListener(listener);
        job.start();
        return job;
    }

    /** The saved row: state, finishedLength, contentLength, finishTime; null if none. */
    private long[] row(String key) {
        synchronized (DownloadProvider.class) {
            SQLiteDatabase db = engine.provider.dbHelper.getReadableDatabase();
            try (Cursor c = db.rawQuery(
                    "select state, finishedLength, contentLength, finishTime from download where _key=?",
                    new String[]{key})) {
                // Columns come in the order listed, and null is returned when no row has the key.
                return c.moveToFirst() ? new long[]{c.getLong(0), c.getLong(1), c.getLong(2), c.getLong(3)} : null;
            }
        }
    }

    /**
     * Polls for up to 10 seconds, every 20 ms, idling the main looper each round so posted
     * listener calls run. It idles once more on success so the last callbacks are delivered before
     * assertions, and it throws AssertionError on timeout.
     */
    private long[] awaitRow(String key, long state, long minFinished) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            long[] row = row(key);
            if (row != null && row[0] == state && row[1] >= minFinished) {
                shadowOf(Looper.getMainLooper()).idle();
                return row;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("row " + key + " never reached state " + state);
    }

    /**
     * Keeps every state in order but only the latest progress; -1 means no progress was reported.
     */
    private static class Recorder implements DownloadListener {
        final List<Integer> states = new ArrayList<>();
        long finished = -1;
        long total = -1;

        @Override
        public void onStateChanged(String key, int state) {
            states.add(state);
        }

        @Override
        public void onProgress(String key, long finishedLength, long contentLength) {
            finished = finishedLength;
            total = contentLength;
        }
    }

    @Test
    public void downloadRecordsProgressThenCompletionInItsTable() throws Exception {
        File target = new File(context.getFilesDir(), "doc.pdf");
        // The second argument, 42.pdf, is the key that row and the engine maps look up.
        DownloadInfo info = new DownloadInfo(42, "42.pdf", url("/doc.pdf"), "GB 50021", target.getPath(), null, "GB");
        Recorder recorder = new Recorder();
        start(info, recorder);

        // Every 128 KiB the bytes so far are saved while the download runs.
        long[] running = awaitRow("42.pdf", 1, 128 * 1024);
        // contentLength is already known from the response length while running.
        assertEquals(SIZE, running[2]);
        // Releasing the server lets the last 204,800 − 163,840 = 40,960 bytes go.
        release.countDown();

        long[] done = awaitRow("42.pdf", 2, SIZE);
        assertEquals(SIZE, done[1]);
        assertEquals(SIZE, done[2]);
        // finishTime is set on completion.
        assertTrue(done[3] > 0);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
        assertEquals(SIZE, recorder.finished);
        assertEquals(SIZE, recorder.total);
        // The last state reported to the listener is 2.
        assertEquals(Integer.valueOf(2), recorder.states.get(recorder.states.size() - 1));
        // A completed download leaves the engine's jobs but stays in its records.
        assertFalse(engine.jobs.containsKey("42.pdf"));
        assertTrue(engine.infos.containsKey("42.pdf"));
    }

    @Test
    public void pausedDownloadResumesWithARangeRequest() throws Exception {
        File target = new File(context.getFilesDir(), "part.pdf");
        // The first 50,000 bytes are already on disk and recorded, with state 4.
        int have = 50_000;
        Files.write(target.toPath(), java.util.Arrays.copyOf(body, have));
        DownloadInfo info = new DownloadInfo(7, "7.pdf", url("/doc.pdf"), "GB 7", target.getPath(), null, "GB");
        info.finishedLength = have;
        info.contentLength = SIZE;
        info.state = 4;
        start(info, new Recorder());

        awaitRow("7.pdf", 2, SIZE);
        // The resume asks for bytes=50000-, the server sends 154,800 bytes, and the file ends
        // byte-identical to the body.
        assertEquals("bytes=" + have + "-", ranges.get(0));
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void resumeAnsweredWithTheWholeBodyStartsTheFileAgain() throws Exception {
        // /whole.pdf ignores Range and always sends the whole document with 200.
        server.createContext("/whole.pdf", exchange -> {
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        File target = new File(context.getFilesDir(), "whole.pdf");
        int have = 50_000;
        Files.write(target.toPath(), java.util.Arrays.copyOf(body, have));
        DownloadInfo info = new DownloadInfo(8, "8.pdf", url("/whole.pdf"), "GB 8", target.getPath(), null, "GB");
        info.finishedLength = have;
        info.contentLength = SIZE;
        info.state = 4;
        start(info, new Recorder());

        awaitRow("8.pdf", 2, SIZE);
        // Equality with body rules out the 254,800-byte file that appending the whole body after
        // the 50,000 kept bytes would give.
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void failedDownloadIsSavedAsFailedAndKeepsItsJob() throws Exception {
        File target = new File(context.getFilesDir(), "missing.pdf");
        DownloadInfo info = new DownloadInfo(9, "9.pdf", url("/missing.pdf"), "GB 9", target.getPath(), null, "GB");
        Recorder recorder = new Recorder();
        start(info, recorder);

        // The 404 leads to state 3, with any finished length.
        awaitRow("9.pdf", 3, 0);
        assertEquals(Integer.valueOf(3), recorder.states.get(recorder.states.size() - 1));
        // Unlike completion, failure leaves the job in engine.jobs.
        assertTrue(engine.jobs.containsKey("9.pdf"));
    }

    @Test
    public void savedDownloadsReloadWithRunningOnesPaused() throws Exception {
        DownloadInfo running = new DownloadInfo(1, "1.pdf", url("/a.pdf"), "A", "/tmp/a.pdf", null, "GB");
        running.state = 1;
        DownloadInfo done = new DownloadInfo(2, "2.pdf", url("/b.pdf"), "B", "/tmp/b.pdf", null, "GB");
        done.state = 2;
        // Rows are inserted straight through the provider, as a previous run would have saved
        // them.
        assertTrue(engine.provider.insert(running));
        assertTrue(engine.provider.insert(done));

        // A second manager reads the saved rows into its own engine on init.
        DownloadManager restarted = new DownloadManager();
        restarted.init(context);
        // Shutting the executor down and awaiting it lets whatever init queued on it finish before
        // the maps are read.
        restarted.engine.executor.shutdown();
        assertTrue(restarted.engine.executor.awaitTermination(5, TimeUnit.SECONDS));

        // Saved as running (1), it reloads as paused (4) with a job ready; the completed row (2)
        // keeps its state and gets no job.
        assertEquals(4, restarted.engine.infos.get("1.pdf").state);
        assertNotNull(restarted.engine.jobs.get("1.pdf"));
        assertEquals(2, restarted.engine.infos.get("2.pdf").state);
        assertFalse(restarted.engine.jobs.containsKey("2.pdf"));
    }
}
