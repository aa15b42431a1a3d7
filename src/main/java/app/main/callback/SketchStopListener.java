/*
 * Runs when the sketch editor stops. It puts the edited map graphic back on display, clears its
 * editing flag, hides the sketch view and resets the map controls' margins. The mode given at
 * construction decides whether the graphic also becomes selectable again.
 */
package app.main.callback;

import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.MainActivity;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.tool.view.SketchEditView;
import com.dravator.map.utils.MarginUtils;

/**
 * 草图绘制停止监听器
 */
public final class SketchStopListener implements SketchEditView.OnSketchStopListener {
    public final int mode;
    public final MainActivity activity;
    public final GraphicBean bean;

    // 1 为记录编辑，其余值同时恢复图形可选状态
    public SketchStopListener(MainActivity activity, GraphicBean bean, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void stop() {
        // Both branches do the same cleanup, and only mode 0 also sets the graphic selectable. Any
        // other mode, including the 1 passed for record geometry editing, leaves selectability as
        // it was.
        switch (mode) {
            case 0 :
                bean.setVisible(true);
                bean.setSelectable(true);
                bean.setEditing(false);
                ((ActivityMainBinding) activity.binding).sketchEditView.setVisibility(View.GONE);
                // All margins are set to zero except the bottom, which becomes 60 dp converted to
                // pixels.
                MarginUtils.setMargins(((ActivityMainBinding) activity.binding).mapControllerLayout, 0, 0, 0, SizeUtils.dp2px(60.0F));
                break;
            default:
                bean.setVisible(true);
                bean.setEditing(false);
                ((ActivityMainBinding) activity.binding).sketchEditView.setVisibility(View.GONE);
                MarginUtils.setMargins(((ActivityMainBinding) activity.binding).mapControllerLayout, 0, 0, 0, SizeUtils.dp2px(60.0F));
                break;
        }
    }
}
