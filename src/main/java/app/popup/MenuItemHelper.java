/*
 * Supports chained menu building: each call posts the item it is given to the popup and returns a
 * new item made from the other arguments.
 */
package app.popup;

import app.tasks.EventRunnable;

import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;

public final class MenuItemHelper {
    public static BottomMenuItem addMenuItem(BottomMenuPopup menuPopup, BottomMenuItem item, String key, String name, int icon) {
        menuPopup.post(new EventRunnable(menuPopup, item));
        item = new BottomMenuItem(key, name, icon);
        return item;
    }
}
