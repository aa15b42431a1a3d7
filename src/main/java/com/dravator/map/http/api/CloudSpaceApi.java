/*
 * Names the endpoint that reports the user's cloud storage use and defines the shape of its reply.
 * The reply holds one long per category: total capacity, used space, and the amounts used by data,
 * graphics, forms and tracks.
 */
package com.dravator.map.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class CloudSpaceApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        // The path is relative, so it is joined to whichever server host the request is sent to.
        return "/v3/system/space/";
    }

    /**
     * A non-static inner class that only holds values. Nothing here checks that the used amounts
     * stay within sum, so readers should take the figures as the server sends them.
     */
    public class Response {
        /** 用户总容量 */
        private long sum;
        /** 已使用的容量 */
        private long space;
        /** 已使用数据量 */
        private long project;
        /** 已使用的图形量 */
        private long plotting;
        /** 已使用表单量 */
        private long form;
        /** 已使用轨迹量 */
        private long trace;

        public long getForm() {
            return form;
        }

        public long getPlotting() {
            return plotting;
        }

        public long getProject() {
            return project;
        }

        public long getSpace() {
            return space;
        }

        public long getSum() {
            return sum;
        }

        public long getTrace() {
            return trace;
        }

        public void setForm(long form) {
            this.form = form;
        }

        public void setPlotting(long plotting) {
            this.plotting = plotting;
        }

        public void setProject(long project) {
            this.project = project;
        }

        public void setSpace(long space) {
            this.space = space;
        }

        public void setSum(long sum) {
            this.sum = sum;
        }

        public void setTrace(long trace) {
            this.trace = trace;
        }
    }
}
