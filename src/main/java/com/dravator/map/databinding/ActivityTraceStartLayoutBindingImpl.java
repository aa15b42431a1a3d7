/*
 * Binds the recording screen layout. mapBindings walks the root into an 18-slot array using the id
 * table, with slot 0 being the root, and the private constructor casts slots 1 to 17 into the base
 * class's alphabetically ordered parameters. After construction the dirty flag is 1 and a rebind
 * is scheduled. With no variables or observed fields, executeBindings only clears that flag, which
 * is all that hasPendingBindings checks.
 */
package com.dravator.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.map.R;

/**
 * Binds layout activity_trace_start_layout. Slot 0 is the root LinearLayout.
 */
public class ActivityTraceStartLayoutBindingImpl extends ActivityTraceStartLayoutBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        // Slot numbers follow this table, not the field names. view_recording sits at 3, between
        // the start point text and the distance text, and the guide views take the last two slots,
        // 16 and 17.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.title_bar, 1);
        sViewIdMap.put(R.id.start_point_text, 2);
        sViewIdMap.put(R.id.view_recording, 3);
        sViewIdMap.put(R.id.distance_text, 4);
        sViewIdMap.put(R.id.distance_unit_text, 5);
        sViewIdMap.put(R.id.duration_text, 6);
        sViewIdMap.put(R.id.speed_text, 7);
        sViewIdMap.put(R.id.avg_speed_text, 8);
        sViewIdMap.put(R.id.max_speed_text, 9);
        sViewIdMap.put(R.id.altitude_text, 10);
        sViewIdMap.put(R.id.max_altitude_text, 11);
        sViewIdMap.put(R.id.view_idle, 12);
        sViewIdMap.put(R.id.start_btn, 13);
        sViewIdMap.put(R.id.view_controls, 14);
        sViewIdMap.put(R.id.stop_btn, 15);
        sViewIdMap.put(R.id.guide_layout, 16);
        sViewIdMap.put(R.id.guide_text, 17);
    }

    public ActivityTraceStartLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17; an id placed at slot 18 would need this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewIdMap));
    }
    private ActivityTraceStartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the first argument, altitudeText, reads slot 10; the second,
        // avgSpeedText, reads slot 8; the last, viewRecording, reads slot 3. Any mismatch between
        // an index here and the table gives the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (com.dravator.map.view.LongClickProgressButton) bindings[15]
            , (com.hjq.bar.TitleBar) bindings[1]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
