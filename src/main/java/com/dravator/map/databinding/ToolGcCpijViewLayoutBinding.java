/*
 * Holds final references to four views of a layout, set once by the subclass constructor that maps
 * them from the inflated root. The fields are public and non-null, so callers reach the views
 * directly.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolGcCpijViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView lngLatText;
    @NonNull
    public final android.widget.TextView tipsText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * tipsText and titleText are both TextView, so swapping their arguments would still compile;
     * callers must keep the parameter order.
     */
    public ToolGcCpijViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeBtn
        , com.hjq.shape.view.ShapeTextView lngLatText
        , android.widget.TextView tipsText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.lngLatText = lngLatText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }
}
