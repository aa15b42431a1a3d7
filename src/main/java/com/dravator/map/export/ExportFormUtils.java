/*
 * Writes a whole string to a file as UTF-8, creating missing parent folders before the file
 * itself.
 */
package com.dravator.map.export;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ExportFormUtils {

    public static void writeUtf8File(String data, String filePath) throws IOException {
        File file = new File(filePath);
        // 生成文件夹之后，再生成文件，不然会出错
        if (!file.exists()) {
            // 文件不存在的情况下，创建上级目录
            file.getParentFile().mkdirs();
        }
        // An existing file is kept by createNewFile but truncated by the FileOutputStream, so on
        // success the file holds only data; filePath must have a parent folder.
        file.createNewFile();
        OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        BufferedWriter writer = new BufferedWriter(write);
        writer.write(data);
        writer.flush();
        writer.close();
        write.close();
    }

}
