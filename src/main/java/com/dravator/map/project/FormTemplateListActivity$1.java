package com.dravator.map.project;

/**
 * Target of the title bar's "新建表单 / 导入表单" menu: DispatchListener (kind 25) reads the list screen
 * from this$0.
 */
public class FormTemplateListActivity$1 {
    public final FormTemplateListActivity this$0;

    public FormTemplateListActivity$1(FormTemplateListActivity activity) {
        this.this$0 = activity;
    }
}
