/*
 * Wraps the popup and the clicked item in an EventRunnable and queues it through the popup's post
 * instead of running it in this call.
 */
package app.popup;

import app.tasks.EventRunnable;

import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;

public final class BottomMenuOps {
    public static void postItemClick(BottomMenuPopup popup, final BottomMenuItem item) {
        popup.post(new EventRunnable(popup, item));
    }
}
