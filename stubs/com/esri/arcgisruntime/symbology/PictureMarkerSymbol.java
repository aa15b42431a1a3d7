// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.symbology.PictureMarkerSymbol (not served on Maven
// Central).
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.loadable.LoadableSupport;

/**
 * A marker drawn as an image. Width and height (dp) start as the image's size; loading takes the image's size
 * when none was set and fails without an image.
 */
public final class PictureMarkerSymbol extends MarkerSymbol implements Loadable {
    private final BitmapDrawable image;
    private float width;
    private float height;
    private final LoadableSupport loadable = new LoadableSupport(this, () -> {
        if (getImage() == null || getImage().getBitmap() == null) {
            throw new ArcGISRuntimeException("The picture marker symbol has no image");
        }
    });

    /**
     * Only a BitmapDrawable can be given here, while the SDK's class can also be built from an
     * image URL.
     */
    public PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
        if (image != null && image.getBitmap() != null) {
            width = image.getIntrinsicWidth();
            height = image.getIntrinsicHeight();
        }
    }

    public BitmapDrawable getImage() {
        return image;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    @Override
    public LoadStatus getLoadStatus() {
        return loadable.getLoadStatus();
    }

    @Override
    public ArcGISRuntimeException getLoadError() {
        return loadable.getLoadError();
    }

    @Override
    public void loadAsync() {
        loadable.loadAsync();
    }

    @Override
    public void retryLoadAsync() {
        loadable.retryLoadAsync();
    }

    @Override
    public void cancelLoad() {
        loadable.cancelLoad();
    }

    @Override
    public void addDoneLoadingListener(Runnable listener) {
        loadable.addDoneLoadingListener(listener);
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable listener) {
        return loadable.removeDoneLoadingListener(listener);
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        loadable.addLoadStatusChangedListener(listener);
    }

    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
        return loadable.removeLoadStatusChangedListener(listener);
    }
}
