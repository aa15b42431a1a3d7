package com.dravator.map.bean;

/**
 * An industry of the server's dictionary: value, label, kind, and the number of forms filed under it.
 */
public class IndustryBean implements java.io.Serializable {
    private String dictValue;
    private String dictLabel;
    private String industryType;
    private int count;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getIndustryType() {
        return industryType;
    }

    public int getCount() {
        return count;
    }
}
