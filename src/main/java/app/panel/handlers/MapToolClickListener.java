/*
 * Dispatches clicks from the map tool panel's buttons by a fixed action id given at construction.
 * Ids 0 to 11 each open a tool, start a map interaction or act on the search box, and every other
 * id clears the search history. Tools that need the host screen resolve it from the panel's
 * context and act only when it is MainActivity. Most tool cases record an analytics event with the
 * same one-entry map and then collapse the panel, while the measure and plot choices and the
 * search and clear actions leave it open.
 */
package app.panel.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.esri.arcgisruntime.mapping.view.SketchCreationMode;
import com.dravator.library_camera.CameraActivity;
import com.dravator.library_compass.CompassActivity;
import com.dravator.library_compass.LevelActivity;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.panel.MapToolPanel;
import com.dravator.map.tool.view.DownloadTileView;
import com.dravator.map.tool.view.GcAndCpjView;
import com.dravator.map.trace.TraceStartActivity;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.yang.flowlayoutlibrary.FlowLayout;

import app.main.callback.MainActivityCallbacks;
import app.main.callback.MainActivityTask;
import app.main.callback.MainClickListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地图工具面板中各按钮的点击事件处理器，按 actionId 区分工具。
 */
public final class MapToolClickListener implements View.OnClickListener {

    /**
     * Set once per button by ViewClickBinder; the switch in onClick maps each value to its tool.
     */
    private final int actionId;
    private final MapToolPanel panel;

    public MapToolClickListener(MapToolPanel panel, int actionId) {
        this.panel = panel;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: // 地质罗盘
                panel.getContext().startActivity(new Intent(panel.getContext(), CompassActivity.class));
                // Analytics payload is a single fixed key/value pair, the same for every event in
                // this listener; only the event name differs.
                HashMap<String, Object> map = new HashMap<>();
                map.put("dsj_key", "dsj_value");
                MobclickAgent.onEventObject(panel.getContext(), "Um_Event_GeologicalCompass", map);
                panel.collapse();
                break;
            case 1: // 水平仪
                panel.getContext().startActivity(new Intent(panel.getContext(), LevelActivity.class));
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("dsj_key", "dsj_value");
                MobclickAgent.onEventObject(panel.getContext(), "Um_Event_Gradienter", map2);
                panel.collapse();
                break;
            case 2: // 轨迹记录
                // Unlike cases 0 and 1, this launch goes through ActivityUtils instead of the
                // panel's context, and no analytics event is sent.
                ActivityUtils.startActivity(TraceStartActivity.class);
                panel.collapse();
                break;
            case 3: // 测量工具
                // If the panel's context does not resolve to MainActivity, nothing happens and the
                // panel stays open.
                Activity activity1 = ActivityUtils.getActivityByContext(panel.getContext());
                if (activity1 instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity1;
                    final String[] strings = {"测量距离", "测量面积"};
                    // The popup reports the chosen option to MainActivityCallbacks built with code
                    // 11, so the order of the strings fixes which index means distance and which
                    // means area.
                    MainActivityCallbacks callbacks = new MainActivityCallbacks(mainActivity, 11);
                    PopupUtils.showSelectPopup(mainActivity, "选择测量工具", strings, callbacks);
                }
                break;
            case 4: // 标绘
                Activity activity2 = ActivityUtils.getActivityByContext(panel.getContext());
                if (activity2 instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity2;
                    // 弹出标绘类型选择
                    final String[] strings = {"标绘点", "标绘线", "标绘面"};
                    // Same pattern as measuring: three plot types, with the choice handled by
                    // MainActivityCallbacks built with code 9 and the string order fixing the
                    // reported index.
                    MainActivityCallbacks callbacks = new MainActivityCallbacks(mainActivity, 9);
                    PopupUtils.showSelectPopup(mainActivity, "选择标绘类型", strings, callbacks);
                }
                break;
            case 5: // 离线瓦片下载
                Activity activity3 = ActivityUtils.getActivityByContext(panel.getContext());
                if (activity3 instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity3;
                    DownloadTileView downloadTileView = mainActivity.binding.downloadTileView;
                    // Installed before the view is shown, so its dismissal is reported to
                    // MainActivityCallbacks built with code 8.
                    downloadTileView.dismissListener = new MainActivityCallbacks(mainActivity, 8);
                    downloadTileView.setVisibility(View.VISIBLE);
                    // Any earlier sketch geometry is cleared first, so the user draws a fresh
                    // polygon.
                    downloadTileView.sketchEditController.clearAll();
                    downloadTileView.sketchEditController.startSketch(SketchCreationMode.POLYGON);
                    // post defers MainActivityTask 5 until after this click handler returns, by
                    // which time the visibility change above has been applied.
                    mainActivity.binding.downloadTileView.post(new MainActivityTask(mainActivity, 5));
                }
                // Collapses even when the host is not MainActivity.
                panel.collapse();
                break;
            case 6: // 查询磁偏角
                Activity activity4 = ActivityUtils.getActivityByContext(panel.getContext());
                if (activity4 instanceof MainActivity) {
                    MainActivity activity = (MainActivity) activity4;
                    // Cases 6 and 7 share gcCpjView and differ only in the QueryMode and the event
                    // name.
                    activity.binding.gcCpjView.showWithMode(GcAndCpjView.QueryMode.CPJ);
                    HashMap<String, Object> map3 = new HashMap<>();
                    map3.put("dsj_key", "dsj_value");
                    MobclickAgent.onEventObject(panel.getContext(), "Um_Event_QueryDeclination", map3);
                }
                panel.collapse();
                break;
            case 7: // 查询海拔
                Activity activity5 = ActivityUtils.getActivityByContext(panel.getContext());
                if (activity5 instanceof MainActivity) {
                    MainActivity activity = (MainActivity) activity5;
                    activity.binding.gcCpjView.showWithMode(GcAndCpjView.QueryMode.GC);
                    HashMap<String, Object> map3 = new HashMap<>();
                    map3.put("dsj_key", "dsj_value");
                    MobclickAgent.onEventObject(panel.getContext(), "Um_Event_QueryAltitude", map3);
                }
                panel.collapse();
                break;
            case 8: // 锁屏
                Activity activity6 = ActivityUtils.getActivityByContext(panel.getContext());
                if (activity6 instanceof MainActivity) {
                    MainActivity activity = (MainActivity) activity6;
                    // The mask is shown first, then the tip text, which gets MainClickListener
                    // with code 7 as its tap handler.
                    activity.binding.lockMaskView.setVisibility(View.VISIBLE);
                    activity.binding.mainTips.setVisibility(View.VISIBLE);
                    activity.binding.mainTips.setText("屏幕已锁定，点击此处解锁");
                    activity.binding.mainTips.setOnClickListener(
                            new MainClickListener(activity, 7));
                    HashMap<String, Object> map3 = new HashMap<>();
                    map3.put("dsj_key", "dsj_value");
                    MobclickAgent.onEventObject(panel.getContext(), "Um_Event_LockScreen", map3);
                }
                panel.collapse();
                break;
            case 9: // 水印相机
                XXPermissions.isGranted(panel.getContext(), "android.permission.CAMERA");
                // Whether coordinates are shown as degrees-minutes-seconds is read from the shared
                // settings view model and passed on, so the camera uses the same format.
                boolean isLngLatDms = DsjApp.instance.getSettingViewModel().latLngIsDms.getValue();
                Intent intent1 = new Intent(panel.getContext(), CameraActivity.class);
                intent1.putExtra("isLngLatDms", isLngLatDms);
                ActivityUtils.startActivity(intent1);
                HashMap<String, Object> map4 = new HashMap<>();
                map4.put("dsj_key", "dsj_value");
                MobclickAgent.onEventObject(panel.getContext(), "Um_Event_WatermarkCamera", map4);
                panel.collapse();
                break;
            case 10: // 搜索按钮
                // Searches the box text as it is, with no trimming or empty check here; the
                // keyboard's search key makes the same call.
                panel.search(panel.binding.searchEdit.getText().toString());
                break;
            case 11: // 清除搜索
                panel.binding.searchResultPanel.setVisibility(View.VISIBLE);
                panel.binding.clearBtn.setVisibility(View.GONE);
                panel.binding.searchEdit.setText("");
                // Removes any marker left on the temporary overlay, such as the one
                // SearchResultClickListener adds for a chosen result.
                ArcgisMapManager.getInstance().tempOverlay.clearAll();
                break;
            // Reached by every id outside 0 to 11, not by one dedicated value.
            default: // 清除搜索历史
                ArrayList<String> historyList = new ArrayList<>();
                // The panel gets a new empty list instead of having its old one cleared, so any
                // code still holding the previous list keeps its entries.
                panel.searchHistoryList = historyList;
                FlowLayout historyFlow = panel.binding.historyFlow;
                historyFlow.removeAllViews();
                // 历史已清空，没有可点击的标签
                historyFlow.setFlowLayout(historyList, keyword -> {
                });
                panel.binding.historyContainer.setVisibility(View.GONE);
                break;
        }
    }
}
