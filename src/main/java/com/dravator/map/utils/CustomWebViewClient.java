/*
 * Intercepts WebView loads whose URL starts with one fixed host and port, and fetches them through
 * the app's shared OkHttp client. fetchResponse rebuilds each request with fixed browser headers
 * and copies the reply's headers. It then derives the MIME type and charset and adds permissive
 * CORS headers before handing the body stream to the WebView. When it returns null or throws an
 * IOException, the request falls through to default WebViewClient loading.
 */
package com.dravator.map.utils;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.dravator.map.gismap.http.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class CustomWebViewClient extends WebViewClient {
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Only this prefix is intercepted; other URLs, including another port on the same host, go
        // straight to default loading.
        if (url.startsWith("https://igss.cgs.gov.cn:6160")) {
            try {
                WebResourceResponse response = fetchResponse(request);
                if (response != null) {
                    return response;
                }
            } catch (IOException e) {
                // A network failure is logged and not rethrown, so the WebView still loads the URL
                // itself.
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    // Loads the request through OkHttp with browser-like headers and returns it with permissive CORS headers
    public WebResourceResponse fetchResponse(WebResourceRequest request) throws IOException {
        String url = request.getUrl().toString();
        Request request1 = null;
        // Methods that need a body are left to default loading, since the body is not available here.
        if ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod()) || "PATCH".equals(request.getMethod())
                || "PROPPATCH".equals(request.getMethod()) || "REPORT".equals(request.getMethod())) {
            return null;
        }
        // OkHttp demands a body for exactly the five methods filtered above, so a null body is
        // accepted for GET, HEAD and the rest.
        Request.Builder build = new Request.Builder().url(url).method(request.getMethod(), null);
        // Sends empty Referer and Origin values and a Host that matches the intercepted prefix.
        build.header("Referer","");
        build.header("Origin","");
        build.header("Host","igss.cgs.gov.cn:6160");
        build.header("Sec-Ch-Ua","Not.A/Brand;v=8, Chromium;v=114, Google Chrome;v=114");
        build.header("Sec-Ch-Ua-Mobile","?0");
        build.header("Sec-Ch-Ua-Platform","Windows");
        build.header("Sec-Fetch-Dest","image");
        build.header("Sec-Fetch-Mode","cors");
        build.header("Sec-Fetch-Site","cross-site");
        build.header("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
        request1 = build.build();

        // execute blocks the calling thread, which for shouldInterceptRequest is a background
        // thread rather than the UI thread.
        Response response1 = OkHttpUtils.getInstance().client.newCall(request1).execute();
        try {
        // The body stream is returned open for the WebView to read, so the response is closed only
        // when a RuntimeException escapes.
        if (response1.body() != null) {
            // 解析response请求头
            HashMap<String, String> responseHeaders = new HashMap<>();
            for (int i = 0; i < response1.headers().size(); i++) {
                // A HashMap keeps one value per name, so of a repeated header only the last value
                // survives.
                responseHeaders.put(response1.headers().name(i), response1.headers().value(i));
            }
            // The URL's extension gives the first guess, with image/png when the extension is
            // missing or unknown; a Content-Type header overrides it.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "image/png";
            }
            String encoding = "utf-8";
            String contentTypeValue = response1.headers().get("Content-Type");
            LogUtils.log(Log.ERROR, CustomWebViewClient.class.getSimpleName(), contentTypeValue);
            if (contentTypeValue != null && !"".equals(contentTypeValue)) {
                // For example, "text/html; charset=ISO-8859-1" gives MIME "text/html" and encoding
                // "ISO-8859-1"; a parameter other than charset, or more than one parameter, keeps
                // utf-8.
                if (contentTypeValue.contains(";")) {
                    String[] values = contentTypeValue.split(";");
                    mimeType = values[0];
                    if (values.length == 2) {
                        String temp[] = values[1].trim().split("=");
                        if (temp[0].trim().toLowerCase().equals("charset")) {
                            encoding = temp[1].trim();
                        }
                    }
                } else {
                    mimeType = contentTypeValue;
                }
            }
            WebResourceResponse response = new WebResourceResponse(mimeType,
                    encoding, response1.body().byteStream());
            String reasonPhrase = response1.message();
            int code = response1.code();
            // The platform rejects an empty reason phrase, so an empty one becomes "OK" for code 200
            // and the code's number otherwise.
            response.setStatusCodeAndReasonPhrase(code, TextUtils.isEmpty(reasonPhrase) ? (code == 200 ? "OK" : String.valueOf(code)) : reasonPhrase);
            // These overwrite any same-named headers from the server, so page scripts can read the
            // reply across origins.
            responseHeaders.put("Access-Control-Allow-Origin", "*");
            responseHeaders.put("Access-Control-Allow-Headers", "X-Requested-With");
            responseHeaders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
            responseHeaders.put("Access-Control-Allow-Credentials", "true");
            response.setResponseHeaders(responseHeaders);

            return response;
        }
        } catch (RuntimeException e) {
            response1.close();
            throw e;
        }
        // A response without a body yields null, so the caller falls back to default loading.
        return null;
    }


    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Only delegates, so requests that arrive through this URL-only overload are never
        // intercepted here.
        return super.shouldInterceptRequest(view, url);
    }
}
