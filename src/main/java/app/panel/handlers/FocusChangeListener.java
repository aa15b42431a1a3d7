package app.panel.handlers;

import android.view.View;

import com.dravator.map.panel.MapToolPanel;
import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 地图工具面板搜索框与 VerifyEditText 的焦点变更事件处理器
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    /**
     * 0 for the search panel, 1 for a VerifyEditText. It is fixed by the constructor used.
     */
    private final int mode;
    private final Object target;

    public FocusChangeListener(MapToolPanel panel) {
        this.mode = 0;
        this.target = panel;
    }

    public FocusChangeListener(VerifyEditText view) {
        this.mode = 1;
        this.target = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                MapToolPanel panel = (MapToolPanel) target;
                // Losing focus changes nothing here. The toolbar is shown again when a search
                // result is picked.
                if (hasFocus) {
                    // 地图上隐藏所有工具，只显示定位按钮
                    panel.binding.toolbarGroup.setVisibility(View.GONE);
                    panel.binding.toolbarHint.setVisibility(View.GONE);
                    panel.binding.locateBtn.setVisibility(View.VISIBLE);
                    // 展开底部面板
                    if (panel.sheetBehavior != null) {
                        panel.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    // 显示搜索结果面板
                    panel.binding.searchIcon.setVisibility(View.GONE);
                    panel.binding.searchResultPanel.setVisibility(View.VISIBLE);
                    panel.binding.clearBtn.setVisibility(View.GONE);
                }
                break;

            case 1:
                VerifyEditText editText = (VerifyEditText) target;
                // d ends as the index of the last focused entry in b. If none is focused, it keeps
                // its previous value.
                for (int i = 0; i < editText.b.size(); i++) {
                    if (editText.b.get(i).isFocused()) {//判断当前获得焦点的是输入框的哪个
                        editText.d = i;//把对象在集合中的下标保存
                    }
                    if(!editText.h){
                        editText.c.get(i).setBackgroundColor(editText.g);
                    }
                }
                // This runs after the loop has set every entry of c to g, so only the entry at d
                // ends with f.
                if(!editText.h){
                    editText.c.get(editText.d).setBackgroundColor(editText.f);
                }
                break;
        }
    }
}
