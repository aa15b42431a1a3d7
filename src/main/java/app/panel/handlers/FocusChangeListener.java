/*
 * Reacts to the map tool panel's search box gaining focus by putting the panel in search mode: the
 * map tools and hint are hidden, the locate button is shown, the bottom sheet is expanded and the
 * result panel is shown. Losing focus changes nothing here.
 */
package app.panel.handlers;

import android.view.View;

import com.dravator.map.panel.MapToolPanel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 地图工具面板搜索框的焦点变更事件处理器
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    /**
     * 0 for the search panel. It is fixed by the constructor used.
     */
    private final int mode;
    /**
     * Stored as Object and cast back according to mode; under mode 0 it is always the MapToolPanel
     * passed to the constructor.
     */
    private final Object target;

    public FocusChangeListener(MapToolPanel panel) {
        this.mode = 0;
        this.target = panel;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                MapToolPanel panel = (MapToolPanel) target;
                if (hasFocus) {
                    // 地图上隐藏所有工具，只显示定位按钮
                    panel.binding.toolbarGroup.setVisibility(View.GONE);
                    panel.binding.toolbarHint.setVisibility(View.GONE);
                    panel.binding.locateBtn.setVisibility(View.VISIBLE);
                    // 展开底部面板
                    if (panel.bottomSheetBehavior != null) {
                        // Runs only when the panel has a bottom sheet behavior; without one the
                        // views still switch but nothing expands.
                        panel.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    // 显示搜索结果面板
                    panel.binding.searchIcon.setVisibility(View.GONE);
                    panel.binding.searchResultPanel.setVisibility(View.VISIBLE);
                    panel.binding.clearBtn.setVisibility(View.GONE);
                }
                break;

        }
    }
}
