/*
 * Helpers that pick a file name not yet taken in its directory and read a file's extension.
 */
package com.dravator.map.utils;

import helper.FileNameHelper;

import java.io.File;

public class FilePathUtils {


    public static File getUniqueFile(File file) {
        // Only the name is split; with no dot the whole name is the base and the extension is
        // empty, and a missing parent directory is created.
        String absolutePath = file.getName();
        String filePath = "";
        String fileType = "";
        int pointIndex = absolutePath.lastIndexOf(".");
        if (pointIndex == -1) {
            filePath = absolutePath;
        } else {
            filePath = absolutePath.substring(0, pointIndex);
            fileType = absolutePath.substring(pointIndex, absolutePath.length());
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        String fileName = FileNameHelper.buildFileName(filePath, fileType);
        file = new File(dir, fileName);
        int i = 1;
        // Later candidates are base(1)ext, base(2)ext and so on, e.g. map(1).png, built without
        // FileNameHelper.
        while(file.exists()) {
            if(i < Integer.MAX_VALUE) {
                fileName = filePath + "(" + (i++) + ")" + fileType;
                file = new File(dir, fileName);
            } else break;
        }
        return file;
    }

    public static String getFileExtension(String path) {
        File f = new File(path);

        // A path that does not exist gives an empty string; with no dot the whole name is
        // returned.
        if(f.exists()){
            String name = f.getName();
            return name.substring(name.lastIndexOf(".")+1);
        }else{
            return "";
        }

    }
}
