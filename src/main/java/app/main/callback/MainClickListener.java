/*
 * Handles the main screen's button clicks. Each instance is bound to one action number chosen at
 * construction, and onClick switches on it. The actions cycle the location auto-pan mode, open a
 * location info popup, show the layers panel, toggle the bottom panels so only one stays open, and
 * dismiss the tips overlay. Every action works on the activity's binding and fields, so the
 * activity must have its binding set before any click.
 */
package app.main.callback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.dravator.map.MainActivity;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.LocationInfoPopup;
import com.dravator.map.page.ui.LayersPanelFragment;
import com.dravator.map.panel.MyDataPanel;
import com.lxj.xpopup.XPopup;
import com.alvelin.core.location.DsjLocation;
import com.alvelin.core.location.LocationController;

import app.dispatch2.MultiModeTask;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityMainBinding binding = (ActivityMainBinding) activity.binding;
        switch (action) {
            // Cycles OFF to RECENTER to COMPASS_NAVIGATION and back to OFF, and any other auto-pan
            // mode is left unchanged. Leaving compass navigation also simulates a click on the
            // compass view.
            case 0: // 重置切换定位模式
                if (activity.arcgisLocation.getAutoPanMode() == LocationDisplay.AutoPanMode.RECENTER) {
                    activity.arcgisLocation.setAutoPanMode(LocationDisplay.AutoPanMode.COMPASS_NAVIGATION);
                } else if (activity.arcgisLocation.getAutoPanMode() == LocationDisplay.AutoPanMode.OFF) {
                    activity.arcgisLocation.setAutoPanMode(LocationDisplay.AutoPanMode.RECENTER);
                } else if (activity.arcgisLocation.getAutoPanMode() == LocationDisplay.AutoPanMode.COMPASS_NAVIGATION) {
                    activity.arcgisLocation.setAutoPanMode(LocationDisplay.AutoPanMode.OFF);
                    binding.compass.performClick();
                }
                break;
            case 1: // 显示位置信息面板
                // Nothing opens until a current location is known.
                DsjLocation currentLocation = LocationController.getInstance().getCurrentLocation();
                if (currentLocation != null) {
                    XPopup.Builder builder = new XPopup.Builder(activity);
                    LocationInfoPopup popup = new LocationInfoPopup(activity);
                    boolean dmsFormat = activity.settingViewModel.latLngIsDms.getValue().booleanValue();
                    // post queues the task on the popup view, so it runs on the main thread later
                    // than this handler, after show() below has been called.
                    popup.post(new MultiModeTask(popup, currentLocation, dmsFormat));
                    // The popup takes the default popupInfo of a fresh builder instead of being
                    // built through it.
                    popup.popupInfo = builder.popupInfo;
                    popup.show();
                }
                break;
            case 2: // 显示位置信息面板
                // Same steps as action 1, for a second button.
                DsjLocation currentLocation2 = LocationController.getInstance().getCurrentLocation();
                if (currentLocation2 != null) {
                    XPopup.Builder builder2 = new XPopup.Builder(activity);
                    LocationInfoPopup popup2 = new LocationInfoPopup(activity);
                    boolean dmsFormat2 = activity.settingViewModel.latLngIsDms.getValue().booleanValue();
                    popup2.post(new MultiModeTask(popup2, currentLocation2, dmsFormat2));
                    popup2.popupInfo = builder2.popupInfo;
                    popup2.show();
                }
                break;
            case 3: // 打开图层管理面板
                // The panel fragment is created once and kept on the activity, and later clicks
                // reuse it.
                if (activity.layersPanel == null) {
                    activity.layersPanel = new LayersPanelFragment();
                    // The 20 dp top offset is set before every show, so it holds on the first
                    // showing and on later ones.
                    activity.layersPanel.sheetTopOffset = SizeUtils.dp2px(20);
                    activity.layersPanel.show(activity.getSupportFragmentManager(), "layerDialog");
                } else {
                    // If the panel is not added it is shown again; if it is already added, its
                    // sheet is only expanded.
                    if (!activity.layersPanel.isAdded()) {
                        activity.layersPanel.sheetTopOffset = SizeUtils.dp2px(20);
                        activity.layersPanel.show(activity.getSupportFragmentManager(), "layerDialog");
                    } else activity.layersPanel.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case 4: // 我的，用户相关信息，展开面板
                // The tool and record panels are collapsed first so only the user panel can be
                // open.
                binding.mapToolView.collapse();
                binding.mapRecordView.collapse();
                MyDataPanel myView = binding.mapMyView;
                // Toggles between expanded and hidden. Any other state expands.
                if (myView.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) myView.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                else myView.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case 5: // 展开记录面板
                // Same pattern: the other two panels collapse before the record panel toggles.
                binding.mapToolView.collapse();
                binding.mapMyView.collapse();
                binding.mapRecordView.togglePanel();
                break;
            case 6:
                binding.mapMyView.collapse();
                binding.mapRecordView.collapse();
                // The follow-up task runs 15 ms later on the main handler, after this click has
                // returned and the collapse calls above were made.
                ThreadUtils.getMainHandler().postDelayed(new MainActivityTask(activity, 4), 15);
                break;
            default: // 关闭提示
                // Any action number outside 0 to 6 lands here, hiding the tips and the lock mask
                // and removing the tips click listener.
                binding.mainTips.setOnClickListener(null);
                binding.lockMaskView.setVisibility(View.GONE);
                binding.mainTips.setVisibility(View.GONE);
                break;
        }
    }


}
