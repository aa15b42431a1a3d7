/*
 * Holds final references to the eight views of the form sheet, set once in the constructor so the
 * panel code can reach the header, the form's FrameLayout container, and the cancel and save
 * buttons directly. The style swatch is a ShapeImageView from the com.hjq.shape library.
 * Parameters arrive in alphabetical field order, which subclasses must keep.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the record form sheet (DynamicFormPanel): the header with the style swatch, the form and the buttons.
 */
public abstract class MapDotDynamicFormPanelLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout actionLayout;
    @NonNull
    public final android.widget.LinearLayout bottomBar;
    @NonNull
    public final android.widget.TextView cancelBtn;
    @NonNull
    public final android.widget.FrameLayout formContainer;
    @NonNull
    public final android.widget.ImageView panelExpandIv;
    @NonNull
    public final android.widget.TextView saveBtn;
    @NonNull
    public final android.widget.LinearLayout styleBtn;
    @NonNull
    public final com.hjq.shape.view.ShapeImageView styleView;
    public MapDotDynamicFormPanelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout actionLayout
        , android.widget.LinearLayout bottomBar
        , android.widget.TextView cancelBtn
        , android.widget.FrameLayout formContainer
        , android.widget.ImageView panelExpandIv
        , android.widget.TextView saveBtn
        , android.widget.LinearLayout styleBtn
        , com.hjq.shape.view.ShapeImageView styleView
    ) {
        // Assigns each view as given; a wrong argument order would put, for example, the cancel
        // button into saveBtn, and nothing here would catch it since both are TextViews.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.bottomBar = bottomBar;
        this.cancelBtn = cancelBtn;
        this.formContainer = formContainer;
        this.panelExpandIv = panelExpandIv;
        this.saveBtn = saveBtn;
        this.styleBtn = styleBtn;
        this.styleView = styleView;
    }
}
