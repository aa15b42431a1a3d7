/*
 * Shares a file through the system chooser and orders files for listing. shareFile empties a share
 * folder under the app's external cache and copies the file there with a timestamp prefix. It then
 * picks a URI suited to the Android version and file type and starts an ACTION_SEND chooser.
 * fileComparator sorts directories before files, then by name.
 */
package com.dravator.map.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.alvelin.core.App;

import helper.FileNameHelper;

import java.io.File;
import java.util.Comparator;

public class YFileUtils {


    public static void shareFile(File file) {
        String cacheDir = PathUtils.getExternalAppCachePath();
        String fileName = file.getName();
        // The millisecond prefix keeps each copy's name apart from earlier shares of the same
        // file; report.pdf becomes <millis>_report.pdf.
        File shareFile = new File(FileNameHelper.join(cacheDir, "/share"), System.currentTimeMillis() + "_" + fileName);
        // Old copies are cleared only when the folder already exists, so nothing is deleted on the
        // first share.
        if (shareFile.getParentFile().exists()) {
            File dir = shareFile.getParentFile();

            // 清空分享目录中之前留下的文件
            if (dir != null && dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null && files.length != 0) {
                    for (File f : files) {
                        if (f.isFile()) {
                            if (!f.delete()) {
                                // The first file or folder that cannot be deleted stops the
                                // cleanup, and the rest stay in place.
                                break;
                            }
                        } else if (f.isDirectory()) {
                            if (!FileUtils.delete(f)) {
                                break;
                            }

                        }
                    }
                }
            }
        }

        // The copy, not the caller's file, is what gets shared, so every URI below refers to the
        // copy's path.
        FileUtils.copy(file, shareFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);


        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean isImage = false;
            String fileNameLowerCase = file.getName().toLowerCase();
            // The extension test ignores case and checks the original name, which the copy keeps
            // as its suffix.
            if (fileNameLowerCase.endsWith(".png") ||
                    fileNameLowerCase.endsWith(".gif") ||
                    fileNameLowerCase.endsWith(".jpeg") ||
                    fileNameLowerCase.endsWith(".jpg")) {
                isImage = true;
            }
            if (isImage) {
                Context context = App.getInstance();
                String filePath = shareFile.getAbsolutePath();
                // An existing MediaStore row with this path is reused by its id. Otherwise a
                // FileProvider URI is used.
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        Uri baseUri = Uri.parse("content://media/external/images/media");
                        uriForFile = Uri.withAppendedPath(baseUri, "" + id);
                    } else {
                        uriForFile = null;
                    }
                    cursor.close();
                } else {
                    uriForFile = null;
                }

                if (uriForFile == null) {
                    // The authority must match a FileProvider declared in the manifest, and the
                    // path must be one that provider exposes; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", shareFile);
                }

            } else {
                uriForFile = FileProvider.getUriForFile(App.getInstance(), App.getInstance().getPackageName() + ".fileprovider", shareFile);
            }


        } else {
            uriForFile = Uri.fromFile(shareFile);
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);

        shareIntent.setType("*/*");//此处可发送多种文件
        shareIntent = Intent.createChooser(shareIntent, "发送");
        ActivityUtils.startActivity(shareIntent);
    }

    /**
     * A raw Comparator for File objects: a directory sorts before a file, and any other pair,
     * including paths that do not exist, compares by name with case-sensitive String.compareTo, so
     * "B.txt" comes before "a.txt". Arguments that are not Files throw ClassCastException.
     */
    public static Comparator fileComparator = new Comparator() {
        @Override
        public int compare(java.lang.Object a, java.lang.Object b) {
            File file1 = (File) a;
            File file2 = (File) b;
            if (file1.isDirectory() && file2.isFile()) {
                return -1;
            } else if (file1.isFile() && file2.isDirectory()) {
                return 1;
            } else {
                return file1.getName().compareTo(file2.getName());
            }
        }
    };


}
