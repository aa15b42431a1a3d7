/*
 * Names the user feedback endpoint. The body is built separately as a RequestParam.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public class FeedbackApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/v3/account/user/feedback/";
    }

    /**
     * Feedback body holding the text, the contact details, a source tag and a list of image
     * strings.
     */
    public static class RequestParam {
        /**
         * 文字说明
         */
        public String content;
        /**
         * 联系方式
         */
        public String contact;
        /**
         * 来源
         */
        public String source;
        /**
         * 图片
         */
        public List<String> images;
    }
}
