/*
 * Concrete binding for the main map screen: it finds the screen's views, hands them to
 * ActivityMainBinding and tracks whether a rebind is pending. The static sViewIdMap gives each
 * view id a slot from 1 to 37. The public constructor asks mapBindings to walk the view tree under
 * root and fill a 38-slot array, with slot 0 being the root itself, and the private constructor
 * casts each slot to its field type. No variables or observables are bound, so binding reduces to
 * a dirty flag: it starts at all ones, drops to 1 when the constructor calls invalidateAll, and
 * returns to 0 in executeBindings.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Static and shared by every instance, built once when the class loads. Within this class it
     * is only passed to mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new android.util.SparseIntArray();
        // The slot numbers here are the indices the private constructor reads. For example,
        // R.id.async_project_iv maps to 7, so asyncProjectIv is cast from bindings[7]. Changing a
        // number means changing the matching cast.
        sViewIdMap.put(R.id.webview, 1);
        sViewIdMap.put(R.id.gis_map, 2);
        sViewIdMap.put(R.id.location_text, 3);
        sViewIdMap.put(R.id.location_text_icon, 4);
        sViewIdMap.put(R.id.compass, 5);
        sViewIdMap.put(R.id.question_btn, 6);
        sViewIdMap.put(R.id.async_project_iv, 7);
        sViewIdMap.put(R.id.async_setting_iv, 8);
        sViewIdMap.put(R.id.map_controller_layout, 9);
        sViewIdMap.put(R.id.map_tag, 10);
        sViewIdMap.put(R.id.dsj_text, 11);
        sViewIdMap.put(R.id.zoom_view, 12);
        sViewIdMap.put(R.id.scale_bar, 13);
        sViewIdMap.put(R.id.trace_running_iv, 14);
        sViewIdMap.put(R.id.location_btn, 15);
        sViewIdMap.put(R.id.layer_btn, 16);
        sViewIdMap.put(R.id.share_location_layout, 17);
        sViewIdMap.put(R.id.project_name, 18);
        sViewIdMap.put(R.id.share_switch, 19);
        sViewIdMap.put(R.id.map_my_view, 20);
        sViewIdMap.put(R.id.map_tool_view, 21);
        sViewIdMap.put(R.id.map_record_view, 22);
        sViewIdMap.put(R.id.bottom_menu_btn_layout, 23);
        sViewIdMap.put(R.id.bottom_tool_btn, 24);
        sViewIdMap.put(R.id.bottom_tool_left_icon, 25);
        sViewIdMap.put(R.id.bottom_dot_btn, 26);
        sViewIdMap.put(R.id.bottom_dot_left_icon, 27);
        sViewIdMap.put(R.id.bottom_my_btn, 28);
        sViewIdMap.put(R.id.bottom_my_left_icon, 29);
        sViewIdMap.put(R.id.msg_badge, 30);
        sViewIdMap.put(R.id.dynamic_form_panel, 31);
        sViewIdMap.put(R.id.map_center_red_marker, 32);
        sViewIdMap.put(R.id.sketch_edit_view, 33);
        sViewIdMap.put(R.id.download_tile_view, 34);
        sViewIdMap.put(R.id.gc_cpj_view, 35);
        sViewIdMap.put(R.id.lock_mask_view, 36);
        sViewIdMap.put(R.id.main_tips, 37);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array size: 37 mapped ids plus slot 0 for the root. The null argument means no
        // included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewIdMap));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the indices jump around.
        // coordinatorLayout comes from bindings[0], the root, and 0 is passed as the
        // observable-field count.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.dravator.map.gismap.view.Compass) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.dravator.map.tool.view.DownloadTileView) bindings[34]
            , (android.widget.ImageView) bindings[11]
            , (com.dravator.map.panel.DynamicFormPanel) bindings[31]
            , (com.dravator.map.tool.view.GcAndCpjView) bindings[35]
            , (com.esri.arcgisruntime.mapping.view.MapView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.dravator.map.panel.MyDataPanel) bindings[20]
            , (com.dravator.map.panel.MapRecordPanel) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (com.dravator.map.panel.MapToolPanel) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (com.dravator.map.gismap.view.scalebar.Scalebar) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (com.suke.widget.SwitchButton) bindings[19]
            , (com.dravator.map.tool.view.SketchEditView) bindings[33]
            , (android.widget.ImageView) bindings[14]
            , (android.webkit.WebView) bindings[1]
            , (com.dravator.map.gismap.view.MapZoomView) bindings[12]
            );
        // Clears the root's plain view tag before setRootTag stores this binding on the root, so
        // the binding can later be looked up from the view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones; it lowers the flag to
        // 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock because hasPendingBindings and
        // executeBindings read and reset it. requestRebind runs outside the lock, so the lock is
        // held only for the write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true whenever any bit is set: 1 after construction or invalidateAll, and 0 once
        // executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true, because there are no variable
        // fields to store into.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observable-field count is 0, so no field change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the dirty flag, which makes
        // hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
