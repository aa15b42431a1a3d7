/*
 * Serializable holder for one specification record, with plain fields, getters and setters and no
 * logic, so any validation or conversion happens in the code that fills it. StandardFormBean
 * embeds one as its specification field, which is why this class must stay Serializable.
 */
package com.dravator.map.project.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it and breaks reading instances serialized before the change.
 */
public class SpecificationBean implements Serializable{
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String name;
    /**
     * Kept apart from the numeric id and stored as text.
     */
    private String specificationId;
    private String file;
    private String status;
    /**
     * Primitive boolean that defaults to false. Its accessor is isDeleteFlag, so bean-style
     * mappers see the property as deleteFlag.
     */
    private boolean deleteFlag;
    /**
     * Both timestamps are strings here, whereas StandardFormBean stores its timestamps as long
     * values, so callers must convert between the two.
     */
    private String createTime;
    private String updateTime;
    /**
     * Stored as one string, and this class does not split or parse it.
     */
    private String reviseStdCodes;
    private String stdCode;
    /**
     * Issue, act and record dates are plain strings with no format enforced here, so comparing or
     * sorting them relies on callers using one consistent layout.
     */
    private String issueDate;
    private String actDate;
    private String recordDate;
    private String standardType;
    private String chargeDept;
    private String stdNature;
    private String projectId;
    private String recordNo;
    private String industry;

    public String getActDate() {
        return actDate;
    }

    public String getChargeDept() {
        return chargeDept;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public String getReviseStdCodes() {
        return reviseStdCodes;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public String getStandardType() {
        return standardType;
    }

    public String getStatus() {
        return status;
    }

    public String getStdCode() {
        return stdCode;
    }

    public String getStdNature() {
        return stdNature;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setActDate(String actDate) {
        this.actDate = actDate;
    }

    public void setChargeDept(String chargeDept) {
        this.chargeDept = chargeDept;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public void setReviseStdCodes(String reviseStdCodes) {
        this.reviseStdCodes = reviseStdCodes;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStdCode(String stdCode) {
        this.stdCode = stdCode;
    }

    public void setStdNature(String stdNature) {
        this.stdNature = stdNature;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
