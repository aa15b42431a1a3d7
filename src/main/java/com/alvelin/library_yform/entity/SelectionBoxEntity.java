package com.alvelin.library_yform.entity;

import java.io.Serializable;

/**
 * One option of a checkbox field: name is shown, key is stored as the field's value.
 */
public class SelectionBoxEntity implements Serializable {

    private boolean check;
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }
}
