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
        top.zibin.luban.Luban.Builder builder = new top.zibin.luban.Luban.Builder(context);
        builder.b(source);
        builder.c = 100;
        builder.d = LubanCallbacks.FILE_RENAME_LISTENER;
        File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        builder.b = file.getPath();
        builder.f = new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void b(String source, File result) {
                // A null call is allowed; results are then dropped.
                if (call != null) {
                    // Each source key is paired with the compressed file's absolute path.
                    call.onCallback(source, result.getAbsolutePath());
                }
            }

            @Override
            public void a(String source, Throwable e) {
                if (call != null) {
                    // Failure passes null as the result path for that source, so the caller can
                    // tell it apart.
                    call.onCallback(source, null);
                }
            }
        };
        builder.a();
    }
}
