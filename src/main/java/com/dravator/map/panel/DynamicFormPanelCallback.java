package com.dravator.map.panel;

/**
 * The sheet callback of DynamicFormPanel under the name app.callback.TaskRunnable gives it; the work is
 * DynamicFormSheetCallback's.
 */
public class DynamicFormPanelCallback extends DynamicFormSheetCallback {
    public DynamicFormPanelCallback(DynamicFormPanel panel) {
        super(panel);
    }
}
