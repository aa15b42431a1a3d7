package com.dravator.library_camera.view;

import android.content.Context;
import android.util.AttributeSet;

import com.otaliastudios.cameraview.CameraView;

/**
 * The watermark camera's preview (activity_camera's camera view): the library's CameraView as the
 * layout declares it.
 */
public class YCameraView extends CameraView {

    public YCameraView(Context context) {
        super(context);
    }

    public YCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
