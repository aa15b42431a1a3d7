/*
 * Serializable option data holding parallel key and value arrays plus icon, multiselect and
 * superClick flags; getKeyByValue maps a display value to the key at the same index.
 */
package com.alvelin.library_yform.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class TextEntity implements Serializable {

    private String icon;
    private String[] key;
    private boolean multiselect;
    private boolean superClick;
    private String[] value;

    public String getIcon() {
        return icon;
    }

    public String[] getKey() {
        return key;
    }

    /**
     * Scans the value array for the first entry equal to value ignoring case and returns key at
     * that index, e.g. key {"1","2"} and value {"Yes","No"} turn "no" into "2"; missing arrays, an
     * empty key array, an empty value or no match return the input unchanged.
     */
    public String getKeyByValue(String value) {
        if (key == null || key.length == 0 || this.value == null || TextUtils.isEmpty(value)) {
            return value;
        }
        int keyIdx = -1;
        for (int idx = 0; idx < this.value.length; idx++) {
            if (value.equalsIgnoreCase(this.value[idx])) {
                keyIdx = idx;
                break;
            }
        }
        if (keyIdx != -1) {
            value = key[keyIdx];
        }
        return value;
    }

    public String[] getValue() {
        return value;
    }

    public boolean isMultiselect() {
        return multiselect;
    }

    public boolean isSuperClick() {
        return superClick;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKey(String[] key) {
        this.key = key;
    }

    public void setMultiselect(boolean multiselect) {
        this.multiselect = multiselect;
    }

    public void setSuperClick(boolean superClick) {
        this.superClick = superClick;
    }

    public void setValue(String[] value) {
        this.value = value;
    }

}
