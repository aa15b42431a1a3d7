/*
 * Holds the views of the sketch and measure bar as public final fields, each set once by the
 * constructor, with no binding variables declared. Callers reach the title, the close image, the
 * coordinate and measure texts, the undo, redo, cancel, finish, node and mark controls, the style
 * button with its image, and the tool row directly through these fields.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the sketch and measure bar (SketchEditView). Field names are the ones SketchEditView uses; the Impl hands the views over in this order.
 */
public abstract class ToolMeasureLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final com.hjq.shape.view.ShapeImageView styleImage;
    @NonNull
    public final android.widget.TextView finishButton;
    @NonNull
    public final android.widget.TextView measureText;
    @NonNull
    public final android.widget.ImageView nodeButton;
    @NonNull
    public final android.widget.TextView coordinateText;
    @NonNull
    public final com.hjq.shape.view.ShapeTextView markButton;
    @NonNull
    public final android.widget.TextView redoButton;
    @NonNull
    public final android.widget.TextView undoButton;
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout styleButton;
    @NonNull
    public final android.widget.LinearLayout toolLayout;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Parameter order is fixed and not alphabetical: styleImage comes third and coordinateText
     * seventh, so a caller must follow this list exactly. Seven of the thirteen parameters are
     * plain TextViews, so swapping arguments among them still compiles but puts views in the wrong
     * fields.
     */
    public ToolMeasureLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancelButton
        , android.widget.ImageView closeButton
        , com.hjq.shape.view.ShapeImageView styleImage
        , android.widget.TextView finishButton
        , android.widget.TextView measureText
        , android.widget.ImageView nodeButton
        , android.widget.TextView coordinateText
        , com.hjq.shape.view.ShapeTextView markButton
        , android.widget.TextView redoButton
        , android.widget.TextView undoButton
        , com.hjq.shape.layout.ShapeLinearLayout styleButton
        , android.widget.LinearLayout toolLayout
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.styleImage = styleImage;
        this.finishButton = finishButton;
        this.measureText = measureText;
        this.nodeButton = nodeButton;
        this.coordinateText = coordinateText;
        this.markButton = markButton;
        this.redoButton = redoButton;
        this.undoButton = undoButton;
        this.styleButton = styleButton;
        this.toolLayout = toolLayout;
        this.tvTitle = tvTitle;
    }
}
