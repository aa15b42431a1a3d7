/*
 * Holds one form and its records together with a version string fixed at 2.0; both parts are set
 * once in the constructor and read back only through the getters.
 */
package com.dravator.map.export.bean;

import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;

import java.util.List;

public class DsjBean {
    private String version = "2.0";

    private FormBean formBean;
    private List<RecordBean> recordBeans;

    public DsjBean(FormBean formBean, List<RecordBean> recordBeans) {
        this.formBean = formBean;
        this.recordBeans = recordBeans;
    }

    public FormBean getFormBean() {
        return formBean;
    }

    public List<RecordBean> getRecordBeans() {
        return recordBeans;
    }
}
