// Stand-in for com.yalantis.ucrop.UCrop (uCrop as forked for PictureSelector, not served; plain stand-in): takes
// the crop request and its options; the crop screen is not stood in for, so start opens nothing and no result
// comes back.
package com.yalantis.ucrop;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The builder calls and the Options setters only store their values, and nothing reads them back.
 * The library writes the same values into the intent extras that its crop activity reads.
 */
public class UCrop {

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();
    private int maxWidth;
    private int maxHeight;
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
    }

    public static class Options {

        private boolean hideBottomControls;
        private boolean freeStyleCropEnabled;
        private boolean showCropFrame = true;
        private boolean showCropGrid = true;
        private boolean circleDimmedLayer;
        private float aspectRatioX;
        private float aspectRatioY;
        private boolean cropDragSmoothToCenter = true;
        private boolean forbidCropGifWebp;
        private boolean forbidSkipMultipleCrop;
        private float maxScaleMultiplier = 10f;

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            freeStyleCropEnabled = enabled;
        }

        public void setShowCropFrame(boolean show) {
            showCropFrame = show;
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setCircleDimmedLayer(boolean circle) {
            circleDimmedLayer = circle;
        }

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            cropDragSmoothToCenter = smooth;
        }

        public void isForbidCropGifWebp(boolean forbid) {
            forbidCropGifWebp = forbid;
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            forbidSkipMultipleCrop = forbid;
        }

        public void setMaxScaleMultiplier(float multiplier) {
            maxScaleMultiplier = multiplier;
        }
    }
}
