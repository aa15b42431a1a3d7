/*
 * Compresses the selected media with Luban and writes each result back onto the same LocalMedia
 * objects before returning the list to the caller. Each item's available path becomes a Uri in
 * source order, so the index Luban reports for a file maps directly back to the matching
 * LocalMedia. A success marks the item compressed and records its output path, while an error
 * clears those fields. The caller's callback is invoked from whichever handler reports the last
 * index.
 */
package com.alvelin.library_yform.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.SdkVersionUtils;

import compress.LubanCallbacks;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片压缩
 */
public class ImageCompressEngine implements CompressEngine {

    @Override
    public void onStartCompress(final Context context, final ArrayList<LocalMedia> source, final OnCallbackListener<ArrayList<LocalMedia>> call) {

        final ArrayList<Uri> compress = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            LocalMedia media = source.get(i);
            String availablePath = media.getAvailablePath();
            Uri uri;
            // Content and http paths are already URI strings and are parsed as they are; anything
            // else is treated as a file-system path and wrapped as a file Uri.
            if (PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)) {
                uri = Uri.parse(availablePath);
            } else {
                uri = Uri.fromFile(new File(availablePath));
            }
            compress.add(uri);
        }
        // Every source item adds one Uri, so the list is empty only when source is empty; the
        // empty list is returned at once without starting Luban.
        if (compress.size() == 0) {
            call.onCall(source);
            return;
        }
        top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(context);
        builder.load(compress);
        // Luban leaves images smaller than 100 KB uncompressed.
        builder.ignoreBy(100);
        builder.filter(LubanCallbacks.IMAGE_FILTER);
        builder.setRenameListener(LubanCallbacks.IMAGE_RENAME_LISTENER);
        builder.setCompressListener(new top.zibin.luban.OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int index, File file) {
                // The index is the item's position in the compress list, which matches its
                // position in source.
                LocalMedia media = source.get(index);
                if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
                    media.setCompressed(true);
                    media.setCompressPath(file.getAbsolutePath());
                    // The sandbox path is set to the compressed file only on Android 10 (Q) and
                    // above; on older versions it is null.
                    media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
                }
                // For a source of 3 items, the callback fires when the result for index 2 arrives.
                if (index == source.size() - 1) {
                    call.onCall(source);
                }
            }

            @Override
            public void onError(int index, Throwable e) {
                // An index of -1 does not map to any source item, so it is ignored and this branch
                // fires no callback.
                if (index != -1) {
                    e.printStackTrace();
                    LocalMedia media = source.get(index);
                    media.setCompressed(false);
                    media.setCompressPath(null);
                    media.setSandboxPath(null);
                    if (index == source.size() - 1) {
                        call.onCall(source);
                    }
                }
            }
        });
        builder.launch();
    }
}
