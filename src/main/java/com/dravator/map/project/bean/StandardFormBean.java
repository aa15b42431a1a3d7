/*
 * Serializable bean for one form template entry, pairing display fields and a template string with
 * an embedded SpecificationBean and per-user collection state. Serializing it also serializes the
 * nested specification, so that class must stay Serializable too.
 */
package com.dravator.map.project.bean;

import java.io.Serializable;

/**
 * 套表和参考表
 */
public class StandardFormBean implements Serializable {
    private int id;
    private String name;
    private String desc;
    private String industry;
    private String template;
    /**
     * Held by reference: setSpecification stores the given object itself, so later changes to that
     * object show through this bean.
     */
    private SpecificationBean specification;
    /**
     * The field is named isCollected, but its accessors are isCollected and setCollected, so
     * bean-style mappers treat the property as collected.
     */
    private boolean isCollected;
    /**
     * Primitive int, so an unset count reads as 0.
     */
    private int collectionCount;
    /**
     * Timestamps are long here, while SpecificationBean keeps its timestamps as strings.
     */
    private long createTime;
    private long updateTime;

    public int getCollectionCount() {
        return collectionCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getName() {
        return name;
    }

    public SpecificationBean getSpecification() {
        return specification;
    }

    public String getTemplate() {
        return template;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecification(SpecificationBean specification) {
        this.specification = specification;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
