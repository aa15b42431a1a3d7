/*
 * Request to delete form templates; the ids are sent together as one string.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class FormTemplateDeleteApi implements IRequestApi {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/form/template/delete/";
    }
}
