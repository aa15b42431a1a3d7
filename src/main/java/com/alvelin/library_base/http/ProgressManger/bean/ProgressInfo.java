package com.alvelin.library_base.http.ProgressManger.bean;

/**
 * 进度信息
 */
public class ProgressInfo {
    /**
     * Length of the whole body in bytes, -1 when the body does not tell it.
     */
    public long contentLength = -1L;
    /**
     * Bytes transferred so far.
     */
    public long currentBytes;
    /**
     * Bytes transferred since the previous report; -1 on the report that ends a download.
     */
    public long eachBytes;
    /**
     * Milliseconds since the previous report.
     */
    public long intervalTime;
    public boolean finish;

    @Override
    public String toString() {
        return "ProgressInfo{contentLength=" + contentLength + ", currentBytes=" + currentBytes
                + ", eachBytes=" + eachBytes + ", intervalTime=" + intervalTime + ", finish=" + finish + '}';
    }
}
