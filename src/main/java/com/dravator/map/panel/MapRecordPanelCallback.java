package com.dravator.map.panel;

/**
 * The sheet callback of MapRecordPanel under the name app.callback.TaskRunnable gives it; the work is
 * MapRecordSheetCallback's.
 */
public class MapRecordPanelCallback extends MapRecordSheetCallback {
    public MapRecordPanelCallback(MapRecordPanel panel) {
        super(panel);
    }
}
