/*
 * Sets the component of the passed intent from packageName and action, then returns a new
 * WhiteListIntentWrapper built from targetIntent and flags, not from that intent.
 */
package app.trace.listeners;

import android.content.ComponentName;
import android.content.Intent;

import com.dravator.map.trace.whitelist.WhiteListIntentWrapper;

public final class WhiteListIntentFactory {
    // Intent工厂方法
    public static WhiteListIntentWrapper createWhiteListEntry(
            String packageName, String action, Intent intent,
            Intent targetIntent, int flags) {
        intent.setComponent(new ComponentName(packageName, action));
        return new WhiteListIntentWrapper(targetIntent, flags);
    }
}
