/*
 * Serializable holder for a text input field's settings: an enabled flag, an icon, an input type
 * and a regular string, each read and written through plain getters and setters.
 */
package com.alvelin.library_yform.entity;

import java.io.Serializable;

public class EditEntity implements Serializable {

    /**
     * Defaults to true, so a field is editable unless it is turned off.
     */
    private boolean enabled = true;
    private String icon;
    private String inputType;
    private String regular;

    public String getIcon() {
        return icon;
    }

    public String getInputType() {
        return inputType;
    }

    public String getRegular() {
        return regular;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }
}
