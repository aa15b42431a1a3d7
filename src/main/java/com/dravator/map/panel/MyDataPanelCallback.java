package com.dravator.map.panel;

/**
 * The sheet callback of MyDataPanel under the name app.callback.TaskRunnable gives it; the work is
 * MyDataSheetCallback's.
 */
public class MyDataPanelCallback extends MyDataSheetCallback {
    public MyDataPanelCallback(MyDataPanel panel) {
        super(panel);
    }
}
