/*
 * Holds 22 final, public view references, mostly TextViews plus image, text-entry, list,
 * flow-layout and container views, each set once by the constructor and never reassigned. Fields
 * and constructor parameters share the same alphabetical order by name. Nothing here reads or
 * writes the views' content.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the tool bottom sheet (MapToolPanel): the place search box, its results and history, and the tool buttons.
 */
public abstract class PanelToolLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView altitudeBtn;
    @NonNull
    public final android.widget.TextView cameraBtn;
    @NonNull
    public final android.widget.ImageView clearBtn;
    @NonNull
    public final android.widget.TextView clearHistoryBtn;
    @NonNull
    public final android.widget.TextView compassBtn;
    @NonNull
    public final android.widget.TextView declinationBtn;
    @NonNull
    public final android.widget.LinearLayout historyContainer;
    /**
     * Its type comes from the external flow-layout library, so the layout must use that class for
     * history_flow or the subclass cast fails.
     */
    @NonNull
    public final com.yang.flowlayoutlibrary.FlowLayout historyFlow;
    @NonNull
    public final android.widget.TextView levelBtn;
    @NonNull
    public final android.widget.ImageView locateBtn;
    @NonNull
    public final android.widget.TextView lockScreenBtn;
    @NonNull
    public final android.widget.TextView measureBtn;
    @NonNull
    public final android.widget.TextView plotBtn;
    @NonNull
    public final android.widget.TextView searchBtn;
    @NonNull
    public final android.widget.EditText searchEdit;
    @NonNull
    public final android.widget.ImageView searchIcon;
    /**
     * The RecyclerView still needs an adapter and a layout manager from its user, and nothing in
     * this class sets them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchRecycler;
    @NonNull
    public final android.widget.LinearLayout searchResultPanel;
    @NonNull
    public final android.widget.TextView tileDownloadBtn;
    @NonNull
    public final android.widget.LinearLayout toolbarGroup;
    @NonNull
    public final android.widget.TextView toolbarHint;
    @NonNull
    public final android.widget.TextView traceBtn;
    /**
     * Takes 22 views after the three ViewDataBinding arguments, in alphabetical order of name.
     * Swapping two parameters of the same type would compile yet bind the wrong views, so the
     * subclass call must match this list exactly.
     */
    public PanelToolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView altitudeBtn
        , android.widget.TextView cameraBtn
        , android.widget.ImageView clearBtn
        , android.widget.TextView clearHistoryBtn
        , android.widget.TextView compassBtn
        , android.widget.TextView declinationBtn
        , android.widget.LinearLayout historyContainer
        , com.yang.flowlayoutlibrary.FlowLayout historyFlow
        , android.widget.TextView levelBtn
        , android.widget.ImageView locateBtn
        , android.widget.TextView lockScreenBtn
        , android.widget.TextView measureBtn
        , android.widget.TextView plotBtn
        , android.widget.TextView searchBtn
        , android.widget.EditText searchEdit
        , android.widget.ImageView searchIcon
        , androidx.recyclerview.widget.RecyclerView searchRecycler
        , android.widget.LinearLayout searchResultPanel
        , android.widget.TextView tileDownloadBtn
        , android.widget.LinearLayout toolbarGroup
        , android.widget.TextView toolbarHint
        , android.widget.TextView traceBtn
    ) {
        // Must run before the assignments. _localFieldCount is the number of observable fields
        // ViewDataBinding will track, and 0 is passed for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.altitudeBtn = altitudeBtn;
        this.cameraBtn = cameraBtn;
        this.clearBtn = clearBtn;
        this.clearHistoryBtn = clearHistoryBtn;
        this.compassBtn = compassBtn;
        this.declinationBtn = declinationBtn;
        this.historyContainer = historyContainer;
        this.historyFlow = historyFlow;
        this.levelBtn = levelBtn;
        this.locateBtn = locateBtn;
        this.lockScreenBtn = lockScreenBtn;
        this.measureBtn = measureBtn;
        this.plotBtn = plotBtn;
        this.searchBtn = searchBtn;
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
        this.searchRecycler = searchRecycler;
        this.searchResultPanel = searchResultPanel;
        this.tileDownloadBtn = tileDownloadBtn;
        this.toolbarGroup = toolbarGroup;
        this.toolbarHint = toolbarHint;
        this.traceBtn = traceBtn;
    }
}
