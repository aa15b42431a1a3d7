/*
 * Holds final references to the callout's nine views: an icon, a WebView, and seven TextViews that
 * include confirm, cancel and action labels. They are set once in the constructor, so the callout
 * code can fill texts, load the page and reach the buttons without searching the tree. Constructor
 * parameters follow alphabetical field order, which subclasses must match.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the map callout (CalloutView): titles, the attribute page and the action buttons.
 */
public abstract class MapCalloutViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.widget.TextView confirmText;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * A full WebView rather than a TextView, so callers load content into it instead of setting
     * text.
     */
    @NonNull
    public final android.webkit.WebView webView;
    public MapCalloutViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionText
        , android.widget.TextView cancelText
        , android.widget.TextView confirmText
        , android.widget.ImageView icon
        , android.widget.TextView primaryText
        , android.widget.TextView remarkText
        , android.widget.TextView secondaryText
        , android.widget.TextView titleText
        , android.webkit.WebView webView
    ) {
        // Fields are assigned after the base class is set up, and none is checked for null here.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.icon = icon;
        this.primaryText = primaryText;
        this.remarkText = remarkText;
        this.secondaryText = secondaryText;
        this.titleText = titleText;
        this.webView = webView;
    }
}
