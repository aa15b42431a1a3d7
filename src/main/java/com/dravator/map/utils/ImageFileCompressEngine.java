package com.dravator.map.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Picture compression engine
 */

public class ImageFileCompressEngine implements CompressFileEngine {

    /**
     * Compresses every source with Luban and reports each result to call as a source and path
     * pair. A null call is ignored.
     */
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.Builder builder = Luban.with(context);
        builder.load(source);
        builder.ignoreBy(100);
        builder.setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // Names outputs CMP_ plus a generated name and keeps the source extension, e.g.
                // .png for photo.png. When the file name has no dot, .jpg is used; a dot before the
                // last "/" is not taken.
                int indexOf = filePath.lastIndexOf(".");
                String postfix = indexOf > filePath.lastIndexOf("/") ? filePath.substring(indexOf) : ".jpg";
                return DateUtils.getCreateFileName("CMP_") + postfix;
            }
        });
        builder.setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                // A failed source is reported with a null path.
                if (call != null) {
                    call.onCallback(source, null);
                }
            }
        });
        builder.launch();
    }
}
