/*
 * Holds final references to the eight views of the sheet callout: a close ImageView and seven
 * TextViews for the title, codes, name and three detail lines. They are set once in the
 * constructor, so the callout code can fill each text and reach the close button without searching
 * the tree. Parameters follow alphabetical field order.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the map sheet callout (TFCalloutView).
 */
public abstract class MapTfCalloutViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final android.widget.TextView tvCode;
    @NonNull
    public final android.widget.TextView tvDetail1;
    @NonNull
    public final android.widget.TextView tvDetail2;
    @NonNull
    public final android.widget.TextView tvDetail3;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNewCode;
    @NonNull
    public final android.widget.TextView tvTitle;
    public MapTfCalloutViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnClose
        , android.widget.TextView tvCode
        , android.widget.TextView tvDetail1
        , android.widget.TextView tvDetail2
        , android.widget.TextView tvDetail3
        , android.widget.TextView tvName
        , android.widget.TextView tvNewCode
        , android.widget.TextView tvTitle
    ) {
        // Each field is assigned once here and never reassigned, since all are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.tvCode = tvCode;
        this.tvDetail1 = tvDetail1;
        this.tvDetail2 = tvDetail2;
        this.tvDetail3 = tvDetail3;
        this.tvName = tvName;
        this.tvNewCode = tvNewCode;
        this.tvTitle = tvTitle;
    }
}
