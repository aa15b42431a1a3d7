/*
 * Resolves data binding objects for this module's three layouts: a layout resource ID is first
 * mapped to a local ID from 1 to 3, then the root view's tag is checked before the matching
 * generated binding class is built. getLayoutId and convertBrIdToString do the reverse lookups
 * through the nested tables. Layouts this mapper does not know yield null or 0, so the mappers
 * returned by collectDependencies can resolve them instead.
 */
package com.dravator.library_camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravator.library_camera.databinding.ActivityCameraBindingImpl;
import com.dravator.library_camera.databinding.ActivityCameraSettingBindingImpl;
import com.dravator.library_camera.databinding.ActivityPicturePreviewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
     * one of this module's layouts".
     */
    private static final int LAYOUT_ACTIVITYCAMERA = 1;
    
    private static final int LAYOUT_ACTIVITYCAMERASETTING = 2;
    
    private static final int LAYOUT_ACTIVITYPICTUREPREVIEWLAYOUT = 3;
    
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_setting, LAYOUT_ACTIVITYCAMERASETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_preview_layout, LAYOUT_ACTIVITYPICTUREPREVIEWLAYOUT);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_camera maps to 1, so a root tagged "layout/activity_camera_0"
        // builds ActivityCameraBindingImpl, while any other tag throws IllegalArgumentException.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root view has no tag is rejected with a RuntimeException
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCAMERA: {
                    if ("layout/activity_camera_0".equals(tag)) {
                        return new ActivityCameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCAMERASETTING: {
                    if ("layout/activity_camera_setting_0".equals(tag)) {
                        return new ActivityCameraSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_camera_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPICTUREPREVIEWLAYOUT: {
                    if ("layout/activity_picture_preview_layout_0".equals(tag)) {
                        return new ActivityPicturePreviewLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_picture_preview_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a multi-root inflation the tag is checked on the first view only, and the method
        // then returns null for all three layouts after that check.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Maps a root-view tag back to its layout resource ID; a null or unknown tag gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR ID 0 ("_all") is registered here; any other ID returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The framework's base adapters and two library modules provide further mappers that are
        // consulted for layouts outside this module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.alvelin.core.DataBinderMapperImpl());
        result.add(new com.alvelin.library_base.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
            sKeys.put("layout/activity_camera_setting_0", R.layout.activity_camera_setting);
            sKeys.put("layout/activity_picture_preview_layout_0", R.layout.activity_picture_preview_layout);
        }
    }
}
