/*
 * Binds the camera screen layout to its view fields. A static table gives 23 view ids the slots 1
 * to 23. The public constructor has mapBindings collect the root and those views into a 24-slot
 * array. The private constructor then casts each slot and passes it to the ActivityCameraBinding
 * superclass. No variables or observable fields are bound, so the only state is mDirtyFlags:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.dravator.library_camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.library_camera.R;

public class ActivityCameraBindingImpl extends ActivityCameraBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is an index into the bindings array, and slot 0 is kept for the root layout.
        // The table therefore needs one more slot than it has entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.camera, 2);
        sViewsWithIds.put(R.id.watermark, 3);
        sViewsWithIds.put(R.id.water_lnglat_layout, 4);
        sViewsWithIds.put(R.id.water_lnglat_title, 5);
        sViewsWithIds.put(R.id.water_lnglat_tv, 6);
        sViewsWithIds.put(R.id.water_azimuth_layout, 7);
        sViewsWithIds.put(R.id.water_azimuth_title, 8);
        sViewsWithIds.put(R.id.water_azimuth_tv, 9);
        sViewsWithIds.put(R.id.water_date_layout, 10);
        sViewsWithIds.put(R.id.water_time_title, 11);
        sViewsWithIds.put(R.id.water_time_tv, 12);
        sViewsWithIds.put(R.id.water_address_layout, 13);
        sViewsWithIds.put(R.id.water_address_title, 14);
        sViewsWithIds.put(R.id.water_address_tv, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
        sViewsWithIds.put(R.id.setting, 17);
        sViewsWithIds.put(R.id.take_picture, 18);
        sViewsWithIds.put(R.id.switcher, 19);
        sViewsWithIds.put(R.id.image, 20);
        sViewsWithIds.put(R.id.preview_menu, 21);
        sViewsWithIds.put(R.id.re_camera, 22);
        sViewsWithIds.put(R.id.ok, 23);
    }

    public ActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 is the array size: the root at slot 0 plus the 23 mapped ids. The null means no
        // included layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order, so bindings[16]
        // (bottom_layout) comes first. Editing the layout's view types means editing these casts
        // too. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (com.dravator.library_camera.view.YCameraView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            );
        // Clears the binding tag on the root layout view now that mapping has read it. setRootTag
        // then stores this binding on the root so it can be looked up from the view later.
        this.cameraLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since there are no variables; any nonzero value means a bind
                // is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing anything, because the layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flags; hasPendingBindings then returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
