/*
 * Abstract holder for the picture preview screen's ImageView, its okView and reCameraView text
 * views, and its TitleBar. The constructor initialises the ViewDataBinding base first and then
 * stores each view in a public final field. ActivityPicturePreviewLayoutBindingImpl supplies the
 * views.
 */
package com.dravator.library_camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPicturePreviewLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView okView;
    @NonNull
    public final android.widget.TextView reCameraView;
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;

    public ActivityPicturePreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView okView
        , android.widget.TextView reCameraView
        , com.hjq.bar.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.okView = okView;
        this.reCameraView = reCameraView;
        this.titleBar = titleBar;
    }
}
