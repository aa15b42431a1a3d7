package com.dravator.map.project;

/**
 * Target of the title bar's "新建表单 / 导入表单" menu: DispatchListener (kind 25) reads the list screen
 * from this$0.
 */
public class FormTemplateAddMenuTarget {
    public final FormTemplateListActivity this$0;

    public FormTemplateAddMenuTarget(FormTemplateListActivity activity) {
        this.this$0 = activity;
    }
}
