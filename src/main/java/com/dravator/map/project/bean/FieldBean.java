/*
 * ObjectBox entity that stores the definition of one form input field, covering how it is
 * labelled, keyed and typed, what choices it offers, and whether it is a system field or enabled.
 * Serializable allows the whole definition to be passed around as one value. The private fields
 * are reached only through the getters and setters, which read and write them with no checks.
 */
package com.dravator.map.project.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class FieldBean implements Serializable {
    /**
     * ObjectBox treats an id of 0 as a new entity and assigns a key when the bean is stored.
     */
    @Id
    private long id;
    private String uid;
    private String name;
    private String key;
    private String hint;
    private String type;
    private String inputType;
    /**
     * Every field starts enabled, and only setEnabled(false) turns it off.
     */
    private boolean enabled = true;
    /**
     * All choices are held together in this single string.
     */
    private String option;
    private String industry;
    private String prefix;
    /**
     * The accessors for this flag are isSys and setSys, so a rename must keep the "is" prefix
     * matched to the field.
     */
    private boolean isSys;
    private long createTime;
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getHint() {
        return hint;
    }

    public long getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInputType() {
        return inputType;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSys() {
        return isSys;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Setting a nonzero id makes ObjectBox treat the bean as one already stored under that key,
     * rather than a new one.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSys(boolean sys) {
        isSys = sys;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
