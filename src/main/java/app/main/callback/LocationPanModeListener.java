/*
 * Keeps the location button's icon in step with the map's auto-pan mode. The location display
 * calls onAutoPanModeChanged on each mode change, and the listener swaps the image on the
 * activity's shared view binding.
 */
package app.main.callback;

import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityMainBinding;

/**
 * 定位跟随模式变化监听
 */
public final class LocationPanModeListener implements LocationDisplay.AutoPanModeChangedListener {
    public final MainActivity activity;

    public LocationPanModeListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * COMPASS_NAVIGATION and OFF each get their own icon. Every other auto-pan mode falls through
     * to the default icon.
     */
    @Override
    public final void onAutoPanModeChanged(LocationDisplay.AutoPanModeChangedEvent autoPanModeChangedEvent) {
        // 按跟随模式切换定位按钮图标
        if (autoPanModeChangedEvent.getAutoPanMode() == LocationDisplay.AutoPanMode.COMPASS_NAVIGATION) {
            ((ActivityMainBinding) activity.binding).locationBtn.setImageResource(R.mipmap.map_location_bearing_icon);
        } else if (autoPanModeChangedEvent.getAutoPanMode() == LocationDisplay.AutoPanMode.OFF) {
            ((ActivityMainBinding) activity.binding).locationBtn.setImageResource(R.mipmap.map_location_center_icon);
        } else {
            ((ActivityMainBinding) activity.binding).locationBtn.setImageResource(R.mipmap.map_location_default_icon);
        }
    }
}
