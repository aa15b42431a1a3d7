/*
 * One row of a grouped list: a header flag plus an untyped payload that callers set and cast back
 * themselves.
 */
package com.dravator.map.page.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;

/**
 * 分组列表的数据项，可以是分组标题或普通条目
 */
public class BaseMapSection extends JSectionEntity implements Serializable {
    private boolean isHeader;//是否为分组标题

    private Object object;//自定义对象，根据具体需求传值

    public Object getObject() {
        return object;
    }

    /**
     * Reports the flag set via setHeader; false until then.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setObject(Object oject) {
        object = oject;
    }
}
