/*
 * Starts a map tool search with the search box text when the soft keyboard's search action fires.
 */
package app.panel.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravator.map.panel.MapToolPanel;

/**
 * 搜索输入框，处理"搜索"键的点击事件处理器
 * <p>
 * 职责：用户按下软键盘的搜索键时触发搜索操作
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final MapToolPanel panel;

    public SearchEditorActionListener(MapToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            panel.search(panel.binding.searchEdit.getText().toString());
            // Returning true consumes the action; any other action id returns false and keeps the
            // editor's default handling.
            return true;
        }
        return false;
    }
}
