/*
 * Helpers for naming, and for shrinking a bitmap's JPEG bytes toward a size limit.
 */
package com.alvelin.library_social.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

    /**生成唯一文件名 */
    public static String makeUniqueName(String prefix){
        // Appends the current time in milliseconds to the prefix.
        return prefix + System.currentTimeMillis();
    }

    /**压缩图片 逼近目标值 单位:Kb*/
    public static byte[] compressToBytes(Bitmap bitmap, final int targetKb) {
        byte[] results = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG,quality, os);
            // Quality drops by 5 from 100 until the size in whole kilobytes, rounded down, is at
            // most targetKb, or quality hits 0.
            while (os.toByteArray().length / 1024 > targetKb && quality > 0) {
                quality -= 5;
                os.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG,quality, os);
            }
            results = os.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Null if compression threw.
        return results;
    }
}
