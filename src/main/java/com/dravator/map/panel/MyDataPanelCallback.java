package com.dravator.map.panel;

/**
 * The sheet callback of MyDataPanel under the name app.callback.TaskRunnable gives it; the work is
 * MyDataPanel$1's.
 */
public class MyDataPanelCallback extends MyDataPanel$1 {
    public MyDataPanelCallback(MyDataPanel panel) {
        super(panel);
    }
}
