/*
 * Resolves an address in two hops chosen by kind. Kind 0 makes a blocking HTTP GET to the URL in
 * body through the shared OkHttp client, then posts a new kind 1 task carrying the response text
 * to the UI thread. Any other kind parses that text as JSON and reports result.formatted_address
 * to onSuccess when status is "0", and otherwise passes a message to onFail. Because execute()
 * blocks, a kind 0 task has to be started off the main thread; callbacks from that chain then run
 * on the UI thread.
 */
package app.geocode;

import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.library_camera.utils.WebApi;
import com.alvelin.library_social.http.OkHttpUtils;
import com.alvelin.library_social.http.RequestCall;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressLookupTask implements Runnable {

    /**
     * Holds the request URL for kind 0 and the raw response text for the other kinds.
     */
    public final String body;
    public final WebApi.ApiCallBack callback;
    public final int kind;

    public AddressLookupTask(String body, WebApi.ApiCallBack callback, int kind) {
        this.kind = kind;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            // kind 0: fetch the URL, then hand the response text to a kind 1 task on the UI thread
            case 0: {
                String url = body;
                WebApi.ApiCallBack cb = callback;
                String json = "";
                Response response = null;
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    Request request = builder.build();
                    RequestCall call = new RequestCall(request);
                    response = OkHttpUtils.getInstance().client.newCall(call.request).execute();
                    // A non-2xx reply leaves json empty; that empty text is not valid JSON, so the
                    // follow-up task lands in its catch and calls onFail with an empty message.
                    if (response.isSuccessful()) {
                        json = response.body().string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws.
                    if (response != null) {
                        response.close();
                    }
                }
                String responseData = json;
                Runnable postTask = new AddressLookupTask(responseData, cb, 1);
                ThreadUtils.runOnUiThread(postTask);
            } break;

            // other kinds: parse the geocoding response and report the address
            default: {
                String data = body;
                WebApi.ApiCallBack listener = callback;
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    String status = jsonObj.getString("status");
                    if ("0".equalsIgnoreCase(status)) {
                        String addr = jsonObj.getJSONObject("result").getString("formatted_address");
                        listener.onSuccess(addr);
                    } else {
                        String msg = jsonObj.has("msg")
                                ? jsonObj.getString("msg")
                                : "";
                        listener.onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail("");
                }
            } break;
        }
    }
}
