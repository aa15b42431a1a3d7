// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.SketchEditor (not served on Maven Central).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Multipart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Draws a geometry on its map view. Once started in a mode, each tap on the view adds a vertex at the tapped map
 * point after the selected vertex (which then becomes the new one), or for a point sketch moves the point. Every
 * change can be undone and redone, and is told to the geometry-changed listeners.
 */
public final class SketchEditor {
    private MapView mapView;
    private SketchStyle sketchStyle = new SketchStyle();
    private SketchCreationMode creationMode;
    private Geometry geometry;
    private SketchVertex selectedVertex;
    private final Deque<State> undoStack = new ArrayDeque<>();
    private final Deque<State> redoStack = new ArrayDeque<>();
    private final List<SketchGeometryChangedListener> listeners = new CopyOnWriteArrayList<>();

    /** A sketch's geometry with its selected vertex. */
    private static final class State {
        final Geometry geometry;
        final SketchVertex selectedVertex;

        State(Geometry geometry, SketchVertex selectedVertex) {
            this.geometry = geometry;
            this.selectedVertex = selectedVertex;
        }
    }

    public SketchEditor() {
    }

    void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public SketchStyle getSketchStyle() {
        return sketchStyle;
    }

    public void setSketchStyle(SketchStyle sketchStyle) {
        this.sketchStyle = sketchStyle;
    }

    /** Starts an empty sketch of the mode's geometry, in the map view's spatial reference. */
    public void start(SketchCreationMode creationMode) {
        SpatialReference sr = mapView == null ? null : mapView.getSpatialReference();
        Geometry empty;
        switch (creationMode) {
            case POINT:
                empty = new Point(Double.NaN, Double.NaN, sr);
                break;
            case POLYLINE:
                empty = new PolylineBuilder(sr).toGeometry();
                break;
            default:
                empty = new PolygonBuilder(sr).toGeometry();
                break;
        }
        start(empty, creationMode);
    }

    /** Starts editing the geometry in the mode. */
    public void start(Geometry geometry, SketchCreationMode creationMode) {
        this.creationMode = creationMode;
        this.geometry = geometry;
        this.selectedVertex = lastVertex(geometry);
        undoStack.clear();
        redoStack.clear();
        changed();
    }

    public void stop() {
        creationMode = null;
        geometry = null;
        selectedVertex = null;
        undoStack.clear();
        redoStack.clear();
    }

    public boolean isStarted() {
        return creationMode != null;
    }

    public SketchCreationMode getSketchCreationMode() {
        return creationMode;
    }

    /** The sketch's geometry; null when no sketch is started. */
    public Geometry getGeometry() {
        return geometry;
    }

    /** Whether the geometry is complete for its type: a point, two points for a line, three for a polygon. */
    public boolean isSketchValid() {
        if (geometry == null || geometry.isEmpty()) {
            return false;
        }
        if (geometry instanceof Multipart) {
            int needed = geometry instanceof Polygon ? 3 : 2;
            for (ImmutablePart part : ((Multipart) geometry).getParts()) {
                if (part.getPointCount() < needed) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Replaces the sketch's geometry (an undoable change); false when no sketch is started. */
    public boolean replaceGeometry(Geometry newGeometry) {
        if (!isStarted() || newGeometry == null) {
            return false;
        }
        edit(newGeometry, lastVertex(newGeometry));
        return true;
    }

    /** Empties the sketch (an undoable change). */
    public void clearGeometry() {
        if (!isStarted()) {
            return;
        }
        Geometry empty;
        if (geometry instanceof Polyline) {
            empty = new PolylineBuilder(geometry.getSpatialReference()).toGeometry();
        } else if (geometry instanceof Polygon) {
            empty = new PolygonBuilder(geometry.getSpatialReference()).toGeometry();
        } else {
            empty = new Point(Double.NaN, Double.NaN, geometry == null ? null : geometry.getSpatialReference());
        }
        edit(empty, null);
    }

    public SketchVertex getSelectedVertex() {
        return selectedVertex;
    }

    public void setSelectedVertex(SketchVertex selectedVertex) {
        this.selectedVertex = selectedVertex;
    }

    /**
     * Inserts the point after the selected vertex (at the end of the last part when none is selected) and selects
     * it; for a point sketch the point replaces the geometry.
     */
    public void insertVertexAfterSelectedVertex(Point point) {
        if (!isStarted() || point == null) {
            return;
        }
        if (!(geometry instanceof Multipart)) {
            edit(point, SketchVertex.createVertex(0, 0));
            selectedVertex.setPoint(point);
            return;
        }
        Multipart multipart = (Multipart) geometry;
        Point p = point;
        if (geometry.getSpatialReference() != null && point.getSpatialReference() != null
                && !geometry.getSpatialReference().equals(point.getSpatialReference())) {
            p = (Point) GeometryEngine.project(point, geometry.getSpatialReference());
        }
        List<List<Point>> parts = new ArrayList<>();
        for (ImmutablePart part : multipart.getParts()) {
            List<Point> points = new ArrayList<>();
            for (int i = 0; i < part.getPointCount(); i++) {
                points.add(part.getPoint(i));
            }
            parts.add(points);
        }
        if (parts.isEmpty()) {
            parts.add(new ArrayList<>());
        }
        int partIndex = parts.size() - 1;
        int pointIndex = parts.get(partIndex).size();
        if (selectedVertex != null && selectedVertex.getPartIndex() < parts.size()) {
            partIndex = selectedVertex.getPartIndex();
            pointIndex = Math.min(selectedVertex.getPointIndex() + 1, parts.get(partIndex).size());
        }
        parts.get(partIndex).add(pointIndex, p);
        SketchVertex vertex = SketchVertex.createVertex(partIndex, pointIndex);
        vertex.setPoint(p);
        edit(build(multipart, parts), vertex);
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            redoStack.push(new State(geometry, selectedVertex));
            State state = undoStack.pop();
            geometry = state.geometry;
            selectedVertex = state.selectedVertex;
            changed();
        }
    }

    public void redo() {
        if (canRedo()) {
            undoStack.push(new State(geometry, selectedVertex));
            State state = redoStack.pop();
            geometry = state.geometry;
            selectedVertex = state.selectedVertex;
            changed();
        }
    }

    public void addGeometryChangedListener(SketchGeometryChangedListener listener) {
        listeners.add(listener);
    }

    public boolean removeGeometryChangedListener(SketchGeometryChangedListener listener) {
        return listeners.remove(listener);
    }

    /** A confirmed tap on the map view at screen (x, y): a vertex there. */
    void onTap(float x, float y) {
        if (mapView == null) {
            return;
        }
        Point point = mapView.screenToLocation(new android.graphics.Point(Math.round(x), Math.round(y)));
        if (point != null) {
            insertVertexAfterSelectedVertex(point);
        }
    }

    private void edit(Geometry newGeometry, SketchVertex newSelectedVertex) {
        undoStack.push(new State(geometry, selectedVertex));
        redoStack.clear();
        geometry = newGeometry;
        selectedVertex = newSelectedVertex;
        changed();
    }

    private void changed() {
        SketchGeometryChangedEvent event = new SketchGeometryChangedEvent(this, geometry);
        for (SketchGeometryChangedListener listener : listeners) {
            listener.geometryChanged(event);
        }
    }

    private static Geometry build(Multipart like, List<List<Point>> parts) {
        SpatialReference sr = like.getSpatialReference();
        if (like instanceof Polygon) {
            PolygonBuilder builder = new PolygonBuilder(sr);
            for (List<Point> part : parts) {
                builder.addPart(collection(part, sr));
            }
            return builder.toGeometry();
        }
        PolylineBuilder builder = new PolylineBuilder(sr);
        for (List<Point> part : parts) {
            builder.addPart(collection(part, sr));
        }
        return builder.toGeometry();
    }

    private static PointCollection collection(List<Point> points, SpatialReference sr) {
        PointCollection collection = new PointCollection(sr);
        collection.addAll(points);
        return collection;
    }

    /** The last vertex of the geometry (selected when a geometry is started or replaced); null when empty. */
    private static SketchVertex lastVertex(Geometry geometry) {
        if (geometry == null || geometry.isEmpty()) {
            return null;
        }
        if (geometry instanceof Multipart) {
            List<ImmutablePart> parts = ((Multipart) geometry).getParts();
            for (int p = parts.size() - 1; p >= 0; p--) {
                ImmutablePart part = parts.get(p);
                if (part.getPointCount() > 0) {
                    SketchVertex vertex = SketchVertex.createVertex(p, part.getPointCount() - 1);
                    vertex.setPoint(part.getEndPoint());
                    return vertex;
                }
            }
            return null;
        }
        SketchVertex vertex = SketchVertex.createVertex(0, 0);
        if (geometry instanceof Point) {
            vertex.setPoint((Point) geometry);
        }
        return vertex;
    }
}
