/*
 * Serializable description of one form field, holding its label, hint, value, prefix, submit key,
 * type string and nested edit, option, rule and selection-box settings. Besides plain accessors,
 * it maps a stored value back to display text. The type string picks whether the option arrays or
 * the selection-box list are searched, and a value with no match comes back unchanged.
 */
package com.alvelin.library_yform.entity;

import android.text.TextUtils;

import com.alvelin.library_yform.FormConstacts;

import java.io.Serializable;
import java.util.List;

public class FormEntity implements Serializable {

    private EditEntity edit;
    private String hint;
    private String label;
    private TextEntity option;
    private String prefix;
    private boolean required;
    private RuleEntity rule;
    private List<SelectionBoxEntity> selectionBox;
    private String submitKey;
    /**
     * Compared case-insensitively against the FormConstacts.FormType names, so "Dropdown" and
     * "dropdown" act alike.
     */
    private String type;
    private String value;

    public EditEntity getEdit() {
        return edit;
    }

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public TextEntity getOption() {
        return option;
    }

    /**
     * Dropdown fields look the value up in option and checkbox fields in selectionBox; any other
     * type, or a dropdown with no option, returns the value as given.
     */
    public String getOptionOrSelectionBoxNameByValue(String value) {
        if (FormConstacts.FormType.dropdown.name().equalsIgnoreCase(getType())) {
            if (getOption() != null) {
                value = getOption().getKeyByValue(value);
            }
        } else if (FormConstacts.FormType.checkbox.name().equalsIgnoreCase(getType())) {
            value = getSelectionBoxNameByValue(value);
        }
        return value;
    }

    public String getPrefix() {
        return prefix;
    }

    public RuleEntity getRule() {
        return rule;
    }

    public List<SelectionBoxEntity> getSelectionBox() {
        return selectionBox;
    }

    /**
     * Returns the name of the first entry whose key equals value ignoring case, e.g. key "a" with
     * name "Apple" turns "A" into "Apple"; a null list, an empty or null value, or no match
     * returns value itself.
     */
    public String getSelectionBoxNameByValue(String value) {
        if (selectionBox == null || TextUtils.isEmpty(value)) {
            return value;
        }
        for (int j = 0; j < selectionBox.size(); j++) {
            if (selectionBox.get(j).getKey().equalsIgnoreCase(value)) {
                return selectionBox.get(j).getName();
            }
        }

        return value;
    }

    public String getSubmitKey() {
        return submitKey;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

    public void setEdit(EditEntity edit) {
        this.edit = edit;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOption(TextEntity option) {
        this.option = option;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setRule(RuleEntity rule) {
        this.rule = rule;
    }

    public void setSelectionBox(List<SelectionBoxEntity> selectionBox) {
        this.selectionBox = selectionBox;
    }

    public void setSubmitKey(String submitKey) {
        this.submitKey = submitKey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Prefix is not included in this text.
     */
    @Override
    public String toString() {
        return "FormEntity{" +
                "label='" + label + '\'' +
                ", value='" + value + '\'' +
                ", hint='" + hint + '\'' +
                ", type='" + type + '\'' +
                ", required=" + required +
                ", submitKey='" + submitKey + '\'' +
                ", edit=" + edit +
                ", option=" + option +
                ", rule=" + rule +
                ", selectionBox=" + selectionBox +
                '}';
    }

}
