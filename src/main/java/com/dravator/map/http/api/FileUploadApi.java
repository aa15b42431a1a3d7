/*
 * Carries one upload request to the file endpoint: the file plus the type, thumbnail, square and
 * circle options, sent as a form body. The setters return this for chaining, and the reply's
 * Result holds the stored file's address.
 */
package com.dravator.map.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.File;

/**  文件上传接口  */
public class FileUploadApi implements IRequestApi, IRequestType {

    /** 文件 */
    private File file;
    /** 文件类型 0 仅仅存储 1 存储+缩略图 */
    private String type;
    /** 缩略图 */
    private boolean thumb;
    /** 方形图 */
    private boolean square;
    /** 圆形图 */
    private boolean circle;

    @Override
    public BodyType getBodyType() {
        // Overrides the server's body type for this request alone, so the upload goes as a form
        // even though ReleaseServer and TestServer default to JSON.
        return BodyType.FORM;
    }

    public File getFile() {
        return file;
    }

    public String getType() {
        return type;
    }

    public boolean isCircle() {
        return circle;
    }

    public boolean isSquare() {
        return square;
    }

    public boolean isThumb() {
        return thumb;
    }

    public FileUploadApi setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    public FileUploadApi setFile(File file) {
        this.file = file;
        return this;
    }

    public FileUploadApi setSquare(boolean square) {
        this.square = square;
        return this;
    }

    public FileUploadApi setThumb(boolean thumb) {
        this.thumb = thumb;
        return this;
    }

    public FileUploadApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/core/file/upload/";
    }


    public static class Result {
        /** 文件地址 */
        public String url;
    }

}
