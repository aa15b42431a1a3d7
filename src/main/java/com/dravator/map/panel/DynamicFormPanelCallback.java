package com.dravator.map.panel;

/**
 * The sheet callback of DynamicFormPanel under the name app.callback.TaskRunnable gives it; the work is
 * DynamicFormPanel$1's.
 */
public class DynamicFormPanelCallback extends DynamicFormPanel$1 {
    public DynamicFormPanelCallback(DynamicFormPanel panel) {
        super(panel);
    }
}
