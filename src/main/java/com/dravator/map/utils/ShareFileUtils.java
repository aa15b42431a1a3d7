package com.dravator.map.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;

/**
 * Hands a file to one named app (for example a chat app's share screen).
 */
public class ShareFileUtils {

    /**
     * Whether a package is installed on this device.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the file at path to the given activity of the given package through the app's
     * FileProvider ("&lt;package&gt;.fileprovider"). With a null mimeType the type is guessed from
     * the file name, falling back to any type.
     */
    public static void shareFile(Context context, String path, String mimeType, String packageName, String className) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String type = mimeType;
        if (TextUtils.isEmpty(type)) {
            type = URLConnection.guessContentTypeFromName(file.getName());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TextUtils.isEmpty(type) ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setClassName(packageName, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
