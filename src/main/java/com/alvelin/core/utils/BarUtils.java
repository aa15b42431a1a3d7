/*
 * Moves a view below the status bar by growing its top margin by the status-bar height plus an
 * extra amount, and marks the view with a tag so this happens once per view.
 */
package com.alvelin.core.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;

public class BarUtils {
    
    /**
     * 给状态栏添加margin
     *
     * @param addHeight 添加的高度
     */
    public static void addStatusBarMargin(@NonNull final View view, int addHeight) {
        
        // Tag key -123 marks views that have already been shifted; later calls do nothing, so the
        // margin is never added twice and a different addHeight in a later call is ignored.
        Object tag = view.getTag(-123);
        boolean hasSetTopMargin = tag != null && (boolean) tag;
        if (!hasSetTopMargin) {
            
            // The cast needs the view's layout params to be MarginLayoutParams; other types throw
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int leftMargin = layoutParams.leftMargin;
            int topMargin = layoutParams.topMargin;
            int rightMargin = layoutParams.rightMargin;
            int bottomMargin = layoutParams.bottomMargin;
            //添加Margin
            layoutParams.setMargins(leftMargin, topMargin + ImmersionBar.getStatusBarHeight(view.getContext()) + addHeight, rightMargin, bottomMargin);
            view.setTag(-123, true);
        }
    }
    
}
