/*
 * Runs a real HTTP exchange against a JDK HttpServer on loopback, with OkProgressInterceptor in
 * the OkHttp chain, and checks the reports that a listener attached as a request tag receives. The
 * server's /upload handler counts the uploaded bytes into received and replies with DOWNLOAD zero
 * bytes. The first test checks the upload reports add up to UPLOAD and end with finish set, and
 * the download reports end with one final report. The second checks that a request without the tag
 * gets a response body that is not wrapped.
 */
package com.alvelin.library_base.http.ProgressManger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvelin.library_base.http.ProgressManger.bean.ProgressInfo;
import com.alvelin.library_base.http.ProgressManger.interceptor.OkProgressInterceptor;
import com.alvelin.library_base.http.ProgressManger.listener.OnProgressListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Upload and download progress reported through OkProgressInterceptor on a real exchange. */
@RunWith(RobolectricTestRunner.class)
public class OkProgressInterceptorTest {

    /**
     * Both sizes are far larger than the handler's 8192-byte buffer, so each direction spans many
     * reads.
     */
    private static final int UPLOAD = 100_000;
    private static final int DOWNLOAD = 50_000;

    private HttpServer server;
    /**
     * AtomicLong because the handler writes it on the server's thread and the test thread reads it
     * after the call.
     */
    private final AtomicLong received = new AtomicLong();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the request URL reads back from
        // getAddress. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", exchange -> {
            long count = 0;
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                // Drains the body until read returns -1, so count ends at the full number of bytes
                // sent.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    count += n;
                }
            }
            received.set(count);
            // Declares exactly DOWNLOAD bytes, so the response carries a Content-Length that the
            // download reports can use as their total.
            exchange.sendResponseHeaders(200, DOWNLOAD);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[DOWNLOAD]);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void uploadAndDownloadReportUntilFinished() throws Exception {
        List<ProgressInfo> infos = new ArrayList<>();
        List<long[]> reports = new ArrayList<>();
        OnProgressListener listener = info -> {
            infos.add(info);
            // Each report is copied into a long array: bytes in this step, running total, finish
            // as 1 or 0, and total length. The copy is made when the report arrives because one
            // ProgressInfo object comes back repeatedly.
            reports.add(new long[]{info.eachBytes, info.currentBytes, info.finish ? 1 : 0, info.contentLength});
        };
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new OkProgressInterceptor()).build();
        Request request = new Request.Builder()
                .url("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/upload")
                .post(RequestBody.create(MediaType.get("application/octet-stream"), new byte[UPLOAD]))
                .tag(OnProgressListener.class, listener)
                .build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(DOWNLOAD, response.body().bytes().length);
        }
        assertEquals(UPLOAD, received.get());
        // Runs any reports posted to the main looper before the lists are read.
        shadowOf(Looper.getMainLooper()).idle();

        // upload reports come first, on the request body's info; download ones on the response's
        int split = infos.lastIndexOf(infos.get(0)) + 1;
        assertTrue(split < infos.size());
        assertNotSame(infos.get(0), infos.get(split));
        long uploaded = 0;
        // For each upload report, the sum of eachBytes so far must equal currentBytes, finish must
        // be set only on the last report, and contentLength must be UPLOAD.
        for (int i = 0; i < split; i++) {
            uploaded += reports.get(i)[0];
            assertEquals(uploaded, reports.get(i)[1]);
            assertEquals(i == split - 1 ? 1 : 0, reports.get(i)[2]);
            assertEquals(UPLOAD, reports.get(i)[3]);
        }
        assertEquals(UPLOAD, uploaded);

        long[] last = reports.get(reports.size() - 1);
        // The final download report has eachBytes -1, currentBytes DOWNLOAD and finish 1. Every
        // download report before it has finish 0.
        assertEquals(-1, last[0]);
        assertEquals(DOWNLOAD, last[1]);
        assertEquals(1, last[2]);
        for (int i = split; i < reports.size() - 1; i++) {
            assertEquals(0, reports.get(i)[2]);
        }
    }

    @Test
    public void untaggedRequestIsLeftAlone() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new OkProgressInterceptor()).build();
        Request request = new Request.Builder()
                .url("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/upload")
                .post(RequestBody.create(MediaType.get("application/octet-stream"), new byte[10]))
                .build();
        try (Response response = client.newCall(request).execute()) {
            // Without the tag the body is not a ProgressResponseBody, yet it still reads in full.
            assertFalse(response.body() instanceof com.alvelin.library_base.http.ProgressManger.bean.ProgressResponseBody);
            assertEquals(DOWNLOAD, response.body().bytes().length);
        }
    }
}
