/*
 * Appends the given entry to the caller's list and returns a new, empty Intent that has nothing to
 * do with that entry.
 */
package app.trace.listeners;

import android.content.Intent;

import com.dravator.map.trace.whitelist.WhiteListIntentWrapper;

import java.util.ArrayList;

public final class WhiteListHelper {
    // 辅助方法：添加条目到白名单
    public static Intent addToWhiteList(
            ArrayList<WhiteListIntentWrapper> whiteList,
            WhiteListIntentWrapper item) {
        whiteList.add(item);
        return new Intent();
    }
}
