/*
 * Uploads a form template with a shape, a name, the template body and a description. The
 * description starts as an empty string rather than null, so it is sent even when setDesc is never
 * called.
 */
package com.dravator.map.project.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class FormTemplateUploadApi implements IRequestApi {
    private String shape;
    private String name;
    private String template;
    private String desc = "";

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    @Override
    public String toString() {
        return "FormTemplateUploadApi{" +
                "shape='" + shape + '\'' +
                ", name='" + name + '\'' +
                ", template='" + template + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    @NonNull
    @Override
    public String getApi() {
        // Same path as FormTemplateApi, which reads templates; this request sends the fields of a
        // new template.
        return "/v3/form/template/";
    }
}
