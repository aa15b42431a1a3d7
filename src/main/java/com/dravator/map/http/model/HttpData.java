package com.dravator.map.http.model;

import com.dravator.map.http.ErrorCode;

/**
 * The envelope of every reply of the app's server: a seven-digit status, a message and the payload.
 */
public class HttpData<T> {

    /** 状态码 */
    private String status;
    /** 提示信息 */
    private String message;
    /** 数据 */
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isRequestSucceed() {
        return ErrorCode.REQUEST_OK.equals(status);
    }
}
