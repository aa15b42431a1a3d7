/*
 * Holds one form template as a stored entity: a named template string with a description, industry
 * and shape, plus creation and update times and a delete marker, all read and written through
 * plain accessors. New instances default to the point shape, and FormTemplateBeanCursor writes the
 * store-assigned id back into id on each save.
 */
package com.dravator.map.project.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

//表单模板类
@Entity
public class FormTemplateBean implements Serializable {
    @Id
    private long id;
    private String uid;//初始人
    private String name;//显示名称
    private String template;
    private String desc;
    private String industry;//行业
    private String shape;//形状
    private long createTime;
    private long updateTime;
    /**
     * Kept as an int marker; nothing in this class acts on it.
     */
    private int isDelete;
    public FormTemplateBean() {
        // Same default shape as a new FormBean.
        this.shape = "POINT";
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getName() {
        return name;
    }

    public String getShape() {
        return shape;
    }

    public String getTemplate() {
        return template;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints every stored field and wraps the strings in quotes, so a null string shows as
        // 'null' in quotes.
        return "FormTemplateBean{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", template='" + template + '\'' +
                ", desc='" + desc + '\'' +
                ", industry='" + industry + '\'' +
                ", shape='" + shape + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", isDelete=" + isDelete +
                '}';
    }
}
