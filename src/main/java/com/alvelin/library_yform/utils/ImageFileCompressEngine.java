/*
 * Compresses a list of image Uris with Luban into the app's external Pictures directory and
 * reports each outcome keyed by its source. For each source Luban reports, the callback receives
 * the source string with the compressed file's absolute path on success, or null on error. When
 * the callback is null, both results are dropped.
 */
package com.alvelin.library_yform.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import compress.LubanCallbacks;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.OnNewCompressListener;

public class ImageFileCompressEngine implements CompressFileEngine {


    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(context);
        builder.load(source);
        // Luban leaves images smaller than 100 KB uncompressed.
        builder.ignoreBy(100);
        builder.setRenameListener(LubanCallbacks.FILE_RENAME_LISTENER);
        // Output goes to the app-specific external Pictures directory, which needs no storage
        // permission and is removed with the app.
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        builder.setTargetDir(file.getPath());
        builder.setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File result) {
                if (call != null) {
                    call.onCallback(source, result.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    call.onCallback(source, null);
                }
            }
        });
        builder.launch();
    }
}
