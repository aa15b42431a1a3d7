/*
 * Defines a ContextWrapper whose only constructor is protected and passes a null base context.
 */
package com.dravator.map.utils;

import android.content.ContextWrapper;

public class NotificationUtils extends ContextWrapper {

    protected NotificationUtils() {
        super(null);
    }

}
