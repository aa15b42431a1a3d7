// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.GraphicsOverlay (not served on Maven Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A layer of graphics over the map, with its own opacity and visibility. Graphics may be added from any thread.
 */
public final class GraphicsOverlay {
    public enum RenderingMode {
        STATIC,
        DYNAMIC
    }

    private final RenderingMode renderingMode;
    private final GraphicList graphics = new GraphicList();
    private float opacity = 1;
    private boolean visible = true;

    public GraphicsOverlay() {
        this(RenderingMode.DYNAMIC);
    }

    public GraphicsOverlay(RenderingMode renderingMode) {
        // The rendering mode is only stored and returned here; in the SDK it decides how the
        // overlay's graphics are drawn, as static images or dynamically.
        this.renderingMode = renderingMode;
    }

    public RenderingMode getRenderingMode() {
        return renderingMode;
    }

    public ListenableList<Graphic> getGraphics() {
        return graphics;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void clearSelection() {
        for (Graphic graphic : graphics.snapshot()) {
            graphic.setSelected(false);
        }
    }

    /**
     * The extent of the graphics' geometries, in the spatial reference of the first one (the others are projected
     * into it); empty when there is no geometry.
     */
    public Envelope getExtent() {
        SpatialReference spatialReference = null;
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        for (Graphic graphic : graphics.snapshot()) {
            Geometry geometry = graphic.getGeometry();
            if (geometry == null || geometry.isEmpty()) {
                continue;
            }
            if (spatialReference == null) {
                spatialReference = geometry.getSpatialReference();
            } else if (geometry.getSpatialReference() != null) {
                geometry = GeometryEngine.project(geometry, spatialReference);
            }
            Envelope e = geometry.getExtent();
            xmin = Double.isNaN(xmin) ? e.getXMin() : Math.min(xmin, e.getXMin());
            ymin = Double.isNaN(ymin) ? e.getYMin() : Math.min(ymin, e.getYMin());
            xmax = Double.isNaN(xmax) ? e.getXMax() : Math.max(xmax, e.getXMax());
            ymax = Double.isNaN(ymax) ? e.getYMax() : Math.max(ymax, e.getYMax());
        }
        return new Envelope(xmin, ymin, xmax, ymax, spatialReference);
    }

    /** The graphics list: each graphic added learns its overlay. */
    private final class GraphicList extends AbstractList<Graphic> implements ListenableList<Graphic> {
        private final List<Graphic> list = new ArrayList<>();

        synchronized List<Graphic> snapshot() {
            return new ArrayList<>(list);
        }

        @Override
        public synchronized Graphic get(int index) {
            return list.get(index);
        }

        @Override
        public synchronized int size() {
            return list.size();
        }

        @Override
        public synchronized void add(int index, Graphic graphic) {
            if (graphic == null) {
                throw new IllegalArgumentException("Parameter graphic must not be null");
            }
            if (graphic.getGraphicsOverlay() != null && graphic.getGraphicsOverlay() != GraphicsOverlay.this) {
                throw new IllegalArgumentException("Graphic already belongs to another graphics overlay");
            }
            list.add(index, graphic);
            graphic.setGraphicsOverlay(GraphicsOverlay.this);
        }

        @Override
        public synchronized Graphic set(int index, Graphic graphic) {
            Graphic old = list.set(index, graphic);
            old.setGraphicsOverlay(null);
            graphic.setGraphicsOverlay(GraphicsOverlay.this);
            return old;
        }

        @Override
        public synchronized Graphic remove(int index) {
            Graphic old = list.remove(index);
            if (!list.contains(old)) {
                old.setGraphicsOverlay(null);
            }
            return old;
        }

        @Override
        public synchronized void clear() {
            for (Graphic graphic : list) {
                graphic.setGraphicsOverlay(null);
            }
            list.clear();
        }
    }

    /** The graphics as they are now (for iterating while other threads add). */
    List<Graphic> graphicsSnapshot() {
        return graphics.snapshot();
    }
}
