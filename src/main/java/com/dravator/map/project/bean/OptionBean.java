package com.dravator.map.project.bean;

import java.io.Serializable;

/**
 * One option of a dropdown or checkbox field: the text shown (name) and the value stored (key). The
 * field editor keeps its options as a JSON list of these.
 */
public class OptionBean implements Serializable {
    public String name;
    public String key;

    public OptionBean(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
