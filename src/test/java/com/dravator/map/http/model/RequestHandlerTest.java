/*
 * Starts a JDK HttpServer on a loopback port chosen by the system; it records each request's
 * method, URI and body in received and answers with whatever JSON is in reply. The setup then
 * points ReleaseServer.BASE_URL at that server and configures EasyHttp with a plain OkHttpClient
 * and the app's RequestHandler. Each test sets reply and then sends ProjectTeamStartApi, either
 * asynchronously through startTeam, which pumps the Robolectric main looper until a callback
 * arrives, or synchronously with execute. The cases cover a success status, a failing status whose
 * message becomes the exception, a status that becomes InsufficientSpaceException, and a token
 * status that shows a dialog and clears the stored user.
 */
package com.dravator.map.http.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.exception.InsufficientSpaceException;
import com.dravator.map.project.api.ProjectTeamStartApi;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;

/** The app's RequestHandler reading replies of a server on loopback, through ProjectTeamStartApi (start a team). */
@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads reply and writes received while the test
     * thread does the reverse.
     */
    private volatile String reply;
    private volatile String received;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for
        // BASE_URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The body is read in full before answering; for the success test the recorded text is
            // "POST /v3/project/joint/start/ {"pid":"p-7"}".
            received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the UTF-8 byte count, not the character count; closing the body stream
            // in the try block completes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set before any request is sent, so every call in the tests goes to this loopback server.
        ReleaseServer.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        // SPUtils, used by the token test, works through the application that Utils.init
        // registers.
        Utils.init(app);
        EasyConfig.with(new OkHttpClient()).setServer(new ReleaseServer()).setHandler(new RequestHandler(app)).into();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Sends the api asynchronously and runs the main looper until a callback arrives. */
    private Object[] startTeam() throws InterruptedException {
        // Slot 0 receives the success result and slot 1 the failure; the loop below ends once
        // either slot is filled.
        Object[] outcome = new Object[2];
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new ProjectTeamStartApi().setPid("p-7"))
                .request(new HttpCallback<HttpData<ProjectTeamStartApi.Response>>(null) {
                    @Override
                    public void onSucceed(HttpData<ProjectTeamStartApi.Response> result) {
                        outcome[0] = result;
                    }

                    @Override
                    public void onFail(Exception e) {
                        outcome[1] = e;
                    }
                });
        // Callbacks are posted to the main looper, which runs only when idle() is called, so the
        // loop sleeps to let the network thread work and then runs the queued tasks until a result
        // arrives or 10 seconds pass.
        for (long end = System.currentTimeMillis() + 10_000; outcome[0] == null && outcome[1] == null; ) {
            if (System.currentTimeMillis() > end) {
                fail("no callback");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void successGivesTheDataAndSendsTheFieldsAsJson() throws Exception {
        reply = "{\"status\":\"0000000\",\"message\":\"ok\",\"data\":{\"jointId\":\"J-42\"}}";
        Object[] outcome = startTeam();
        assertNull(outcome[1]);
        HttpData<ProjectTeamStartApi.Response> data = (HttpData<ProjectTeamStartApi.Response>) outcome[0];
        assertTrue(data.isRequestSucceed());
        assertEquals("J-42", data.getData().jointId);
        // The api's fields are sent as a JSON body to the api's path.
        assertEquals("POST /v3/project/joint/start/ {\"pid\":\"p-7\"}", received);
    }

    @Test
    public void failedStatusFailsWithTheServersMessage() throws Exception {
        reply = "{\"status\":\"1001001\",\"message\":\"no such project\",\"data\":null}";
        Object[] outcome = startTeam();
        assertNull(outcome[0]);
        // The exact class is checked, so a subclass would fail the test.
        assertEquals(Exception.class, outcome[1].getClass());
        assertEquals("no such project", ((Exception) outcome[1]).getMessage());
    }

    @Test
    public void fullCloudSpaceThrowsInsufficientSpaceException() {
        reply = "{\"status\":\"1011007\",\"message\":\"space full\"}";
        try {
            // execute runs on the calling thread and throws from the handler, so no looper pumping
            // is needed; any other exception is rethrown as an AssertionError carrying the cause.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new ProjectTeamStartApi().setPid("p-7"))
                    .execute(new ResponseClass<HttpData<ProjectTeamStartApi.Response>>() {
                    });
            fail("no exception");
        } catch (InsufficientSpaceException e) {
            assertEquals("space full", e.getMessage());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void tokenErrorAsksToSignInAgainAndForgetsTheUser() throws Exception {
        // The final true makes SPUtils commit at once, so the stored user is in place before the
        // request.
        SPUtils.getInstance().put("user_data_v2", "{\"uid\":\"u1\"}", true);
        Robolectric.buildActivity(Activity.class).setup();
        reply = "{\"status\":\"1009003\",\"message\":\"token invalid\"}";
        Object[] outcome = startTeam();
        assertEquals("token invalid", ((Exception) outcome[1]).getMessage());
        // The failure callback comes first; idling again runs whatever it posted, after which the
        // latest dialog should be the sign-in prompt.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the click handler leaves user_data_v2 empty, which the default "" shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SPUtils.getInstance().getString("user_data_v2", ""));
    }
}
