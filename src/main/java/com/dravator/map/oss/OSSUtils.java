package com.dravator.map.oss;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.dravator.map.http.UploadFileUtils;

import java.io.File;
import java.util.UUID;

/**
 * Uploads files to the app's OSS bucket and answers their public URLs. The endpoint, the bucket
 * and the address of the server that hands out temporary (STS) credentials are settings: the
 * app's manifest meta-data "oss.endpoint", "oss.bucket" and "oss.sts_server_url"; no key is kept
 * in the app.
 */
public class OSSUtils {

    public final OSS oss;
    public final String bucket;

    public OSSUtils() {
        Context context = Utils.getApp();
        Bundle settings = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            settings = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (settings == null) {
            settings = new Bundle();
        }
        bucket = settings.getString("oss.bucket");
        oss = new OSSClient(context, settings.getString("oss.endpoint"),
                new OSSAuthCredentialsProvider(settings.getString("oss.sts_server_url")));
    }

    /**
     * The object name: the folder, then a new unique name with the file's extension.
     */
    public static String objectKey(File file, String folder) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return folder + "/" + UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
    }

    /**
     * Uploads on the calling thread and returns the file's URL.
     */
    public String uploadFileSync(File file, String folder) throws ClientException, ServiceException {
        String key = objectKey(file, folder);
        oss.putObject(new PutObjectRequest(bucket, key, file.getPath()));
        return oss.presignPublicObjectURL(bucket, key);
    }

    /**
     * Uploads in the background; progress and the URL (null when the upload fails) reach the
     * callback on the main thread.
     */
    public void uploadFile(File file, String folder, final UploadFileUtils.UploadCallback callback) {
        final String key = objectKey(file, folder);
        PutObjectRequest request = new PutObjectRequest(bucket, key, file.getPath());
        request.setProgressCallback((put, currentSize, totalSize) ->
                ThreadUtils.runOnUiThread(() -> callback.inProgress(currentSize, totalSize)));
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest put, PutObjectResult result) {
                String url = oss.presignPublicObjectURL(bucket, key);
                ThreadUtils.runOnUiThread(() -> callback.success(url));
            }

            @Override
            public void onFailure(PutObjectRequest put, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                ThreadUtils.runOnUiThread(() -> callback.success(null));
            }
        });
    }
}
