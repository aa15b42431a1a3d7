/*
 * Holds the views of the tile download bar as public final fields, each set once by the
 * constructor, with no binding variables declared. Callers reach the bar's title, its close image,
 * and the clear, previous, next, finish and mark buttons directly through these fields.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the tile download bar (DownloadTileView); the Impl hands them over in this order.
 */
public abstract class ToolDownloadTileViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView clearBtn;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final android.widget.TextView finishBtn;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView measureMarkBtn;
    @NonNull
    public final android.widget.TextView nextBtn;
    @NonNull
    public final android.widget.TextView preBtn;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Arguments come in alphabetical field order, which the Javadoc gives as the order the Impl
     * uses. Five of them (clear, finish, next, previous and title) share the TextView type, so a
     * swap among them would still compile but would put views into the wrong fields.
     */
    public ToolDownloadTileViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView clearBtn
        , android.widget.ImageView closeBtn
        , android.widget.TextView finishBtn
        , com.hjq.shape.view.ShapeTextView measureMarkBtn
        , android.widget.TextView nextBtn
        , android.widget.TextView preBtn
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearBtn = clearBtn;
        this.closeBtn = closeBtn;
        this.finishBtn = finishBtn;
        this.measureMarkBtn = measureMarkBtn;
        this.nextBtn = nextBtn;
        this.preBtn = preBtn;
        this.title = title;
    }
}
