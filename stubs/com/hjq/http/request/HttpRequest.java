// Stand-in for EasyHttp (com.hjq.http, not served): a request built from an IRequestApi (its fields are the
// parameters), sent with OkHttp to the host of the api or of the configured server; the configured handler turns the
// response into the listener's type. Callbacks run on the main thread while the lifecycle owner is alive.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.body.JsonBody;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestClient;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestHost;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.lifecycle.HttpLifecycleManager;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.ResponseClass;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class HttpRequest<T extends HttpRequest<?>> {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final Gson GSON = new Gson();

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;

    public HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    /** Builds the OkHttp request for the full url and the api's parameters. */
    @NonNull
    protected abstract Request createRequest(@NonNull String url, @NonNull Map<String, Object> params, @NonNull BodyType bodyType);

    /** Sends the request; the listener's callbacks run on the main thread. */
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> httpListener = (OnHttpListener<Object>) listener;
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        Type type = handler.getType(listener);
        if (!HttpLifecycleManager.isLifecycleActive(mLifecycleOwner)) {
            return;
        }
        Call call;
        try {
            call = createCall();
        } catch (Exception e) {
            Exception error = handler.requestFail(this, e);
            MAIN.post(() -> {
                if (httpListener != null && HttpLifecycleManager.isLifecycleActive(mLifecycleOwner)) {
                    httpListener.onFail(error);
                }
            });
            return;
        }
        HttpLifecycleManager.bind(mLifecycleOwner, call);
        MAIN.post(() -> {
            if (httpListener != null && HttpLifecycleManager.isLifecycleActive(mLifecycleOwner)) {
                httpListener.onStart(call);
            }
        });
        // A failed call is reported straight away with no retry. EasyHttp retries failed calls up
        // to the retry count set in its config before it reports a failure.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(call, httpListener, null, handler.requestFail(HttpRequest.this, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Object result = null;
                Exception error = null;
                try {
                    result = handler.requestSucceed(HttpRequest.this, intercept(response), type);
                } catch (Exception e) {
                    error = handler.requestFail(HttpRequest.this, e);
                } finally {
                    if (result != response) {
                        response.close();
                    }
                }
                deliver(call, httpListener, result, error);
            }
        });
    }

    private void deliver(Call call, OnHttpListener<Object> listener, Object result, Exception error) {
        HttpLifecycleManager.unbind(mLifecycleOwner, call);
        MAIN.post(() -> {
            if (listener == null || call.isCanceled() || !HttpLifecycleManager.isLifecycleActive(mLifecycleOwner)) {
                return;
            }
            if (error != null) {
                listener.onFail(error);
            } else {
                listener.onSucceed(result, false);
            }
            listener.onEnd(call);
        });
    }

    /** Sends the request on the calling thread and returns the result as the response class's type argument. */
    public <Bean> Bean execute(ResponseClass<Bean> responseClass) throws Exception {
        Type superclass = responseClass.getClass().getGenericSuperclass();
        Type type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Void.class;
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        try {
            Call call = createCall();
            HttpLifecycleManager.bind(mLifecycleOwner, call);
            Response response = call.execute();
            Object result = null;
            try {
                result = handler.requestSucceed(this, intercept(response), type);
                return (Bean) result;
            } finally {
                HttpLifecycleManager.unbind(mLifecycleOwner, call);
                if (result != response) {
                    response.close();
                }
            }
        } catch (Exception e) {
            throw handler.requestFail(this, e);
        }
    }

    /** The OkHttp call of this request: host and client from the api when it provides them, else from the server. */
    protected Call createCall() {
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = config.getServer();
        IRequestHost host = mRequestApi instanceof IRequestHost ? (IRequestHost) mRequestApi : server;
        IRequestClient client = mRequestApi instanceof IRequestClient ? (IRequestClient) mRequestApi : server;
        IRequestType type = mRequestApi instanceof IRequestType ? (IRequestType) mRequestApi : server;
        Request request = createRequest(host.getHost() + mRequestApi.getApi(), getParams(mRequestApi), type.getBodyType());
        Map<String, String> headers = config.getHeaders();
        if (!headers.isEmpty()) {
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        }
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            request = interceptor.interceptRequest(this, request);
        }
        return client.getOkHttpClient().newCall(request);
    }

    private Response intercept(Response response) {
        IRequestInterceptor interceptor = EasyConfig.getInstance().getInterceptor();
        return interceptor == null ? response : interceptor.interceptResponse(this, response);
    }

    /** The api's instance fields (its class and superclasses) that hold a value, by name. */
    static Map<String, Object> getParams(Object api) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || params.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(api);
                    if (value != null) {
                        params.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /** A parameter as text: plain values as they print, anything else as JSON. */
    static String toText(Object value) {
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean || value instanceof Character) {
            return String.valueOf(value);
        }
        return GSON.toJson(value);
    }

    static Request buildGet(String url, Map<String, Object> params) {
        HttpUrl httpUrl = HttpUrl.get(url);
        if (!params.isEmpty()) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), toText(param.getValue()));
            }
            httpUrl = builder.build();
        }
        return new Request.Builder().url(httpUrl).get().build();
    }

    static Request buildPost(String url, Map<String, Object> params, BodyType bodyType, RequestBody body) {
        if (body == null) {
            body = bodyType == BodyType.JSON ? new JsonBody(GSON.toJson(params)) : formBody(params);
        }
        return new Request.Builder().url(url).post(body).build();
    }

    private static RequestBody formBody(Map<String, Object> params) {
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof File;
        }
        if (!multipart) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                builder.add(param.getKey(), toText(param.getValue()));
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof File) {
                File file = (File) value;
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                MediaType type = MediaType.parse(mime == null ? "application/octet-stream" : mime);
                builder.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(type, file));
            } else {
                builder.addFormDataPart(param.getKey(), toText(value));
            }
        }
        return builder.build();
    }
}
