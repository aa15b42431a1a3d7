package com.alvelin.library_yform.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A form template: the JSON object whose "form" array lists the fields in display order.
 */
public class StructureEntity implements Serializable {

    private List<FormEntity> form;

    public List<FormEntity> getForm() {
        return form;
    }

    public void setForm(List<FormEntity> form) {
        this.form = form;
    }

    /**
     * The first field whose submit key equals key, ignoring case, or null.
     */
    public FormEntity findFormEntityByKey(String key) {
        if (form == null || key == null) {
            return null;
        }
        for (FormEntity entity : form) {
            if (key.equalsIgnoreCase(entity.getSubmitKey())) {
                return entity;
            }
        }
        return null;
    }
}
