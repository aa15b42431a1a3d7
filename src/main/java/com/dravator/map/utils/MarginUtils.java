package com.dravator.map.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Margins of a view laid out in a parent that supports them.
 */
public class MarginUtils {

    /**
     * Sets the four margins in pixels and lays the view out again. A view whose layout params
     * carry no margins is left as it is.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
