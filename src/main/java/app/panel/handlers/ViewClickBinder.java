/*
 * Attaches a MapToolClickListener for the given action id to a map tool panel button.
 */
package app.panel.handlers;

import android.widget.TextView;

import com.dravator.map.panel.MapToolPanel;

/**
 * 地图工具面板按钮视图的点击事件绑定器
 */
public final class ViewClickBinder {

    public static void bind(MapToolPanel panel, int actionId, TextView view) {
        view.setOnClickListener(new MapToolClickListener(panel, actionId));
    }
}
