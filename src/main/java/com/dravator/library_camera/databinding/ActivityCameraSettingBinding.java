/*
 * Abstract holder for the camera settings screen's views: four SwitchCompat toggles, a TitleBar,
 * the waterSizeTv text view and the waterStyleLayout container. The constructor first initialises
 * the ViewDataBinding base with the component, root and local field count, then stores each view
 * in a public final field. ActivityCameraSettingBindingImpl supplies the views from its mapped
 * array.
 */
package com.dravator.library_camera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCameraSettingBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat addressSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat azimuthSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat dateSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat lnglatSwitch;
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;
    @NonNull
    public final TextView waterSizeTv;
    @NonNull
    public final LinearLayout waterStyleLayout;

    /**
     * Parameters run in alphabetical field order, so the subclass must cast each array slot to
     * match this order rather than the layout order.
     */
    public ActivityCameraSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat addressSwitch
        , androidx.appcompat.widget.SwitchCompat azimuthSwitch
        , androidx.appcompat.widget.SwitchCompat dateSwitch
        , androidx.appcompat.widget.SwitchCompat lnglatSwitch
        , com.hjq.bar.TitleBar titleBar
        , android.widget.TextView waterSizeTv
        , LinearLayout waterStyleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressSwitch = addressSwitch;
        this.azimuthSwitch = azimuthSwitch;
        this.dateSwitch = dateSwitch;
        this.lnglatSwitch = lnglatSwitch;
        this.titleBar = titleBar;
        this.waterSizeTv = waterSizeTv;
        this.waterStyleLayout = waterStyleLayout;
    }
}
