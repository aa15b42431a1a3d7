/*
 * Paged request for form templates in one industry. The Response holds a total count and the page
 * of FormTemplateBean entries.
 */
package com.dravator.map.project.api;

import com.dravator.map.project.bean.FormTemplateBean;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class FormTemplateApi implements IRequestApi {
    /**
     * 地物分类
     */
    public String industry;
    /**
     * 页码
     */
    public String page;
    /**
     * 分页大小
     */
    public String pageSize;

    @Override
    public String getApi() {
        return "/v3/form/template/";
    }

    /**
     * Only data has a getter; count is parsed but not readable from outside.
     */
    public class Response{
        private int count;
        private List<FormTemplateBean> data;

        public List<FormTemplateBean> getData() {
            return data;
        }
    }
}
