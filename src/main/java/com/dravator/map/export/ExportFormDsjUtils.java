/*
 * Writes a whole string to a file as UTF-8, creating any missing parent folders first, and
 * declares an ExportCallback that receives a path.
 */
package com.dravator.map.export;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class ExportFormDsjUtils {
    public interface ExportCallback {
        public void onExported(String path);
    }

    public static void writeUtf8File(String data, String filePath) throws IOException {
        // filePath must have a parent folder, because getParentFile() is dereferenced whenever the
        // file does not exist yet.
        File file = new File(filePath);
        // 生成文件夹之后，再生成文件，不然会出错
        if (!file.exists()) {
            // 文件不存在的情况下，创建上级目录
            file.getParentFile().mkdirs();
        }
        // createNewFile leaves an existing file in place, and the FileOutputStream then truncates
        // it, so after a successful call the file holds exactly data.
        file.createNewFile();
        OutputStreamWriter write = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        BufferedWriter writer = new BufferedWriter(write);
        writer.write(data);
        writer.flush();
        writer.close();
        write.close();
    }

}
