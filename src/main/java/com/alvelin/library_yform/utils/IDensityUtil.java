package com.alvelin.library_yform.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels with the display density of the context.
 */
public class IDensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
