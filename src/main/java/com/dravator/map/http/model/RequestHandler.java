package com.dravator.map.http.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.map.R;
import com.dravator.map.http.ErrorCode;
import com.dravator.map.http.exception.InsufficientSpaceException;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import requests.RequestHandlerTask;

/**
 * Reads the server's replies: JSON into the listener's type; a reply whose status is not "0000000" fails with the
 * server's message. A token error asks the user to sign in again; a full cloud space fails with
 * InsufficientSpaceException and offers the cloud-space page.
 */
public final class RequestHandler implements IRequestHandler {

    private static final List<String> TOKEN_ERRORS = Arrays.asList(ErrorCode.HEADER_AUTH_ERROR,
            ErrorCode.TOKEN_EXISTS_ERROR, ErrorCode.TOKEN_ERROR, ErrorCode.TOKEN_INVALID_ERROR,
            ErrorCode.TOKEN_ILLEGAL_ERROR, ErrorCode.TOKEN_AUTH_ERROR, ErrorCode.CLIENT_TYPE_ERROR);

    /** The dialog on screen, so that several failed requests show it once. */
    private static Dialog dialog;

    private final Application application;

    public RequestHandler(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    public Object requestSucceed(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Type type) throws Exception {
        if (Response.class.equals(type)) {
            return response;
        }
        if (!response.isSuccessful()) {
            throw new IOException(response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (String.class.equals(type)) {
            return text;
        }
        // A listener that names no type still gets the envelope, so its status is checked.
        Object result = GsonUtils.fromJson(text, Void.class.equals(type) || Object.class.equals(type) ? HttpData.class : type);
        if (result == null) {
            throw new IOException("empty response");
        }
        if (result instanceof HttpData && !((HttpData<?>) result).isRequestSucceed()) {
            HttpData<?> data = (HttpData<?>) result;
            String message = data.getMessage() != null ? data.getMessage() : data.getStatus();
            if (TOKEN_ERRORS.contains(data.getStatus())) {
                ThreadUtils.runOnUiThread(new RequestHandlerTask(this, 0));
            } else if (ErrorCode.SPACE_CLOUD_ERROR.equals(data.getStatus())) {
                ThreadUtils.runOnUiThread(new RequestHandlerTask(this, 1));
                throw new InsufficientSpaceException(message);
            }
            throw new Exception(message);
        }
        return result;
    }

    @NonNull
    @Override
    public Exception requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {
        return e;
    }

    /** After a token error: the user must sign in again. */
    public static void runPrimaryAction(RequestHandler handler) {
        handler.showDialog(R.string.http_token_expired, false, (d, which) -> handlePrimaryConfirm());
    }

    /** After a request refused for lack of cloud space. */
    public static void runSecondaryAction(RequestHandler handler) {
        handler.showDialog(R.string.http_space_insufficient, true, (d, which) -> handleSecondaryConfirm());
    }

    /** Forgets the stored user and starts the app over, which leads to the login screen. */
    public static void handlePrimaryConfirm() {
        SPUtils.getInstance().remove("user_data_v2", true);
        ActivityUtils.finishAllActivities();
        ActivityUtils.startLauncherActivity();
    }

    /** Opens the cloud-space page. */
    public static void handleSecondaryConfirm() {
        ActivityUtils.startActivity(AppUtils.getAppPackageName(), "com.dravator.map.project.CloudSpaceActivity");
    }

    private void showDialog(int message, boolean cancelable, DialogInterface.OnClickListener onConfirm) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(application.getString(message))
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onConfirm);
        if (cancelable) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        dialog = builder.show();
    }
}
