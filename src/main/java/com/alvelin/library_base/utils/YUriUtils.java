/*
 * Resolves a Uri to a readable local file path. A file uri, or one with no scheme, yields its path
 * as is. A content uri is first looked up as a filesystem path, through the document providers for
 * external storage, downloads and media, or through any other provider's data column. When no
 * readable path results, the content is streamed into a cache file. Both helpers catch their own
 * errors and return null or "" instead of throwing.
 */
package com.alvelin.library_base.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uri 转文件路径
 */
public final class YUriUtils {

    private YUriUtils() {
    }

    /**
     * The file path behind a file:// or content:// uri. A content uri with no readable path is
     * copied into the cache directory under its display name (so the extension is kept) and that
     * copy's path is returned. "" when nothing can be read.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is taken as a bare path, e.g. Uri.parse("/sdcard/a.jpg") gives
        // "/sdcard/a.jpg".
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        // Any other scheme, such as http, cannot be read here and gives "".
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return "";
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A document id has the form "type:rest", e.g. "primary:DCIM/a.jpg" splits into
            // "primary" and "DCIM/a.jpg".
            String[] split = docId.split(":");
            // String.valueOf turns a null authority into the text "null", which falls to default
            // instead of throwing in the switch.
            switch (String.valueOf(uri.getAuthority())) {
                case "com.android.externalstorage.documents":
                    // The length check covers an id with no colon, which leaves split with one
                    // element.
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    break;
                case "com.android.providers.downloads.documents":
                    if (docId.startsWith("raw:")) {
                        // A "raw:" id carries the path itself, e.g.
                        // "raw:/storage/emulated/0/Download/a.pdf" gives
                        // "/storage/emulated/0/Download/a.pdf".
                        path = docId.substring(4);
                    } else if (TextUtils.isDigitsOnly(docId)) {
                        path = queryDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    }
                    break;
                case "com.android.providers.media.documents":
                    Uri contentUri = null;
                    if ("image".equals(split[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    if (contentUri != null && split.length > 1) {
                        // e.g. "image:42" queries the external images table for the row whose _id
                        // is 42.
                        path = queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                    }
                    break;
                default:
                    break;
            }
        } else {
            // A plain content uri, not a document, is asked for its data column directly.
            path = queryDataColumn(context, uri, null, null);
        }
        // A null, empty or unreadable path all lead to copying, so the caller gets a file it can
        // read whenever the content can be opened.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider has no such column, and then null is
                // returned.
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Any query failure, including a denied permission, ends in null, which sends the
            // caller on to copying.
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(name)) {
            // With no display name, the uri's last path segment names the copy.
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        File dir = new File(context.getCacheDir(), "uri_files");
        // getName keeps only the final part of the name, so a name like "a/b.jpg" is written as
        // "b.jpg" inside the cache directory.
        File file = new File(dir, new File(name).getName());
        // A directory that does not exist and cannot be created gives "".
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }
}
