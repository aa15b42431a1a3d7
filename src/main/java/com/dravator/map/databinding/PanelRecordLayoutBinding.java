/*
 * Holds one final, public reference to each of the twelve id-bearing views of panel_record_layout,
 * set once by the constructor and readable by any code holding the binding. Nothing here reads or
 * changes the views. A subclass looks them up and passes them in.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the record bottom sheet (MapRecordPanel): the chosen project, form and record, and the map centre.
 */
public abstract class PanelRecordLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dotBtn;
    @NonNull
    public final android.widget.TextView formSelectText;
    @NonNull
    public final android.widget.TextView formTv;
    @NonNull
    public final android.widget.ImageView ivProjectIcon;
    @NonNull
    public final android.widget.ImageView locationBtn;
    @NonNull
    public final android.widget.ImageView locationEditBtn;
    @NonNull
    public final android.widget.TextView locationText;
    @NonNull
    public final android.widget.TextView navBtn;
    @NonNull
    public final android.widget.LinearLayout projectSelectView;
    @NonNull
    public final android.widget.TextView projectTv;
    @NonNull
    public final android.widget.TextView tvFormRecord;
    @NonNull
    public final android.widget.TextView tvProjectName;
    public PanelRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dotBtn
        , android.widget.TextView formSelectText
        , android.widget.TextView formTv
        , android.widget.ImageView ivProjectIcon
        , android.widget.ImageView locationBtn
        , android.widget.ImageView locationEditBtn
        , android.widget.TextView locationText
        , android.widget.TextView navBtn
        , android.widget.LinearLayout projectSelectView
        , android.widget.TextView projectTv
        , android.widget.TextView tvFormRecord
        , android.widget.TextView tvProjectName
    ) {
        // The super call must come first. _localFieldCount tells ViewDataBinding how many observed
        // fields to track, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.dotBtn = dotBtn;
        this.formSelectText = formSelectText;
        this.formTv = formTv;
        this.ivProjectIcon = ivProjectIcon;
        this.locationBtn = locationBtn;
        this.locationEditBtn = locationEditBtn;
        this.locationText = locationText;
        this.navBtn = navBtn;
        this.projectSelectView = projectSelectView;
        this.projectTv = projectTv;
        this.tvFormRecord = tvFormRecord;
        this.tvProjectName = tvProjectName;
    }
}
