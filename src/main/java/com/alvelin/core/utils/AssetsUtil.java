/*
 * Reads files from the app's assets through App.getInstance(): one method decodes an image into a
 * Bitmap and the other joins a text file into a String. Both print an IOException and return a
 * fallback (null or "") instead of throwing.
 */
package com.alvelin.core.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alvelin.core.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {
    public static Bitmap loadBitmap(String fileName) {
        AssetManager assetManager = App.getInstance().getResources().getAssets();
        InputStream is;
        Bitmap b = null;
        try {
            is = assetManager.open(fileName.toLowerCase().trim());
            // decodeStream returns null when the data cannot be decoded, so callers must handle
            // null both here and after an IOException.
            b = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * @description 读取asset中文件文本
     */
    public static String readAssetText(String fileName) {
        try {
            AssetManager assetManager = App.getInstance().getAssets();
            // Try-with-resources closes the reader and the asset stream even when reading fails;
            // bytes are decoded with the platform default charset.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                StringBuilder builder = new StringBuilder();
                // readLine drops line terminators and nothing is put back, so lines "a" and "b"
                // come out as "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                return builder.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so a missing file and an empty file look the same to
        // callers.
        return "";
    }

}
