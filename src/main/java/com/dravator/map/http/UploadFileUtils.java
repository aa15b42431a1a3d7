/*
 * Uploads local files either to object storage through OSSUtils or to the app's own server through
 * FileUploadApi, chosen at each call by the static isOss flag. Images, general files and avatars
 * differ only in the options they pass. On the storage path that option is the target folder from
 * getModule; on the server path it is the thumbnail and circular flags. The blocking variants
 * return the stored URL, and the callback variants report it through UploadCallback.success.
 */
package com.dravator.map.http;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.http.api.FileUploadApi;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.oss.OSSUtils;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadFileUtils {
    /**
     * A shared formatter that produces the eight-digit year-month-day folder name used by
     * getModule.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Read at every call, so changing it redirects later uploads; true sends them to object
     * storage.
     */
    public static boolean isOss = true;

    /**
     * @param fileName 文件名称
     * @param module   模块名称
     */
    public static String uploadImage(String fileName, String module) throws Exception {
        if (isOss) {
            OSSUtils ossUtils = new OSSUtils();
            return ossUtils.uploadFileSync(new File(fileName), getModule(module, true));
        } else {
            return uploadToSelfServer(fileName, true, false);
        }
    }

    /**
     * @param filePath 文件名称
     * @param module   模块名称
     * @param callback 上传回调
     */
    public static void asyncUploadImage(String filePath, String module, UploadCallback callback) {
        if (isOss) {
            OSSUtils ossUtils = new OSSUtils();
            ossUtils.uploadFile(new File(filePath), getModule(module, true), callback);
        } else {
            asyncUploadToSelfServer(filePath, true, false, callback);
        }

    }

    /**
     * @param fileName 文件名称
     * @param module   模块名称
     */
    public static String uploadFile(String fileName, String module) throws Exception {
        if (isOss) {
            OSSUtils ossUtils = new OSSUtils();
            return ossUtils.uploadFileSync(new File(fileName), getModule(module, true));
        } else {
            return uploadToSelfServer(fileName, false, false);
        }

    }

    /**
     * @param filePath 文件名称
     * @param module   模块名称
     * @param callback 上传回调
     */
    public static void uploadFile(String filePath, String module, UploadCallback callback) {
        if (isOss) {
            OSSUtils ossUtils = new OSSUtils();
            ossUtils.uploadFile(new File(filePath), getModule(module, true), callback);
        } else {
            asyncUploadToSelfServer(filePath, false, false, callback);
        }

    }

    /**
     *  上传头像
     * @param filePath 文件路径
     * @param callback 上传回调
     */
    public static void uploadAvatar(String filePath, UploadCallback callback) {
        if (isOss) {
            OSSUtils ossUtils = new OSSUtils();
            ossUtils.uploadFile(new File(filePath), getModule("avatar", false), callback);
        } else {
            asyncUploadToSelfServer(filePath, true, true, callback);
        }
    }


    /**
     * Example: uid 7 and module "photo" give userdata/7/photo; when date is true, a slash and
     * today's yyyyMMdd are appended. DsjApp.instance must already be set when this runs.
     */
    private static String getModule(String module, boolean date) {
        String modulePath = "userdata/" + DsjApp.instance.getUid() + "/" + module;
        if (date) {
            modulePath += "/" + simpleDateFormat.format(new Date());
        }
        return modulePath;
    }

    /**
     * Runs the form request synchronously with execute, so the calling thread waits for the reply.
     * Any failure propagates as the thrown exception, and the URL is read from the data wrapper of
     * the reply. The circular flag drives both the square and the circle option.
     */
    private static String uploadToSelfServer(String fileName, boolean isThumb, boolean circular) throws Exception {

        FileUploadApi fileUploadApi = new FileUploadApi();
        fileUploadApi.setType(isThumb ? "1" : "0");
        fileUploadApi.setThumb(isThumb);
        fileUploadApi.setSquare(circular);
        fileUploadApi.setCircle(circular);
        fileUploadApi.setFile(new File(fileName));
        HttpRequest httpRequest = new PostRequest(ApplicationLifecycle.getInstance()).api(fileUploadApi);
        HttpData<FileUploadApi.Result> response = (HttpData<FileUploadApi.Result>) httpRequest.execute(new ResponseClass<HttpData<FileUploadApi.Result>>() {
        });
        return response.getData().url;
    }


    private static void asyncUploadToSelfServer(String fileName, boolean isThumb, boolean circular, UploadCallback callback) {

        FileUploadApi fileUploadApi = new FileUploadApi();
        fileUploadApi.setType(isThumb ? "1" : "0");
        fileUploadApi.setThumb(isThumb);
        fileUploadApi.setSquare(circular);
        fileUploadApi.setCircle(circular);
        fileUploadApi.setFile(new File(fileName));
        HttpRequest httpRequest = new PostRequest(ApplicationLifecycle.getInstance()).api(fileUploadApi);
        httpRequest.request(new HttpCallback<HttpData<FileUploadApi.Result>>(null) {
            @Override
            public void onSucceed(HttpData<FileUploadApi.Result> data) {
                super.onSucceed(data);
                callback.success(data.getData().url);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMessage());
                // A failure is reported through success with a null URL after a toast, so callers
                // must treat null as a failed upload.
                callback.success(null);
            }
        });
    }


    /**
     * The self-server path above only ever calls success and never calls inProgress.
     */
    public interface UploadCallback {
        void success(String url);

        void inProgress(long currentSize, long totalSize);
    }


}
