package com.dravator.map.panel;

/**
 * The sheet callback of MapRecordPanel under the name app.callback.TaskRunnable gives it; the work is
 * MapRecordPanel$1's.
 */
public class MapRecordPanelCallback extends MapRecordPanel$1 {
    public MapRecordPanelCallback(MapRecordPanel panel) {
        super(panel);
    }
}
