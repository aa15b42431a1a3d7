// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.GeoView (not served on Maven Central).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.util.ListenableList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the map view: an Android view holding the graphics overlays shown over the map (bottom first). The
 * stand-in renders nothing: the view shows a plain background and hosts the callout.
 */
public abstract class GeoView extends FrameLayout {
    private final OverlayList graphicsOverlays = new OverlayList();
    private boolean attributionTextVisible = true;

    GeoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEEEEEE);
    }

    public ListenableList<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    /** The overlays as they are now (for iterating while other threads change the list). */
    List<GraphicsOverlay> graphicsOverlaysSnapshot() {
        synchronized (graphicsOverlays) {
            return new ArrayList<>(graphicsOverlays.list);
        }
    }

    public boolean isAttributionTextVisible() {
        return attributionTextVisible;
    }

    public void setAttributionTextVisible(boolean attributionTextVisible) {
        this.attributionTextVisible = attributionTextVisible;
    }

    /**
     * The attribution bar lies along the view's bottom edge and has no view of its own here: its bounds change
     * exactly when the view's do, so the listener hears of the view's layout changes.
     */
    public void addAttributionViewLayoutChangeListener(View.OnLayoutChangeListener listener) {
        addOnLayoutChangeListener(listener);
    }

    public void removeAttributionViewLayoutChangeListener(View.OnLayoutChangeListener listener) {
        removeOnLayoutChangeListener(listener);
    }

    private static final class OverlayList extends AbstractList<GraphicsOverlay>
            implements ListenableList<GraphicsOverlay> {
        final List<GraphicsOverlay> list = new ArrayList<>();

        @Override
        public synchronized GraphicsOverlay get(int index) {
            return list.get(index);
        }

        @Override
        public synchronized int size() {
            return list.size();
        }

        @Override
        public synchronized void add(int index, GraphicsOverlay overlay) {
            if (overlay == null) {
                throw new IllegalArgumentException("Parameter graphicsOverlay must not be null");
            }
            list.add(index, overlay);
        }

        @Override
        public synchronized GraphicsOverlay set(int index, GraphicsOverlay overlay) {
            return list.set(index, overlay);
        }

        @Override
        public synchronized GraphicsOverlay remove(int index) {
            return list.remove(index);
        }
    }
}
