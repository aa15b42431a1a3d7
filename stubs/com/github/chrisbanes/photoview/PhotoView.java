// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library, JitPack only): an image view that
// shows the whole picture fitted to the view (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
