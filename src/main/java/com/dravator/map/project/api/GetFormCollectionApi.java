/*
 * Paged request for the user's form collection. The Response holds the page of StandardFormBean
 * entries and the total count.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.dravator.map.project.bean.StandardFormBean;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class GetFormCollectionApi implements IRequestApi {
    public String page;
    public String pageSize;

    @NonNull
    @Override
    public String getApi() {
        return "/v3/form/collection/";
    }


    public static class Response {
        public List<StandardFormBean> data;
        public int count;
    }
}
