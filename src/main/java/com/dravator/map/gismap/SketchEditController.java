/*
 * Wraps the MapView's SketchEditor for drawing points, lines and polygons, adds vertices from code
 * and can label the sketch with geodetic measurements. startSketch starts the editor and registers
 * this object as its geometry listener; each change redraws labels into a lazily created overlay
 * and then forwards the event to externalListener. stopSketch unregisters, stops the editor and
 * detaches every tracked overlay, while clearAll does the same overlay cleanup but only clears the
 * geometry, leaving the editor running. Labels and the format helpers use lengthUnit and areaUnit
 * as they stand at the time of each change.
 */
package com.dravator.map.gismap;

import text.TextBuilder;

import android.graphics.Color;

import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.SketchCreationMode;
import com.esri.arcgisruntime.mapping.view.SketchEditor;
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedEvent;
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedListener;
import com.esri.arcgisruntime.mapping.view.SketchStyle;
import com.esri.arcgisruntime.mapping.view.SketchVertex;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.dravator.map.gismap.measure.Utils;
import com.dravator.map.gismap.measure.Variable;

import java.util.ArrayList;
import java.util.List;

/**
 * 草图编写控制器
 */
public class SketchEditController implements SketchGeometryChangedListener {

    public MapView mapView;

    public SketchEditor sketchEditor;

    /**
     * This class never adds to this list itself; clearAll and stopSketch empty and detach every
     * overlay it holds.
     */
    public List<GraphicsOverlay> overlays = new ArrayList<>();
    /**
     * Every label overlay created in geometryChanged is recorded here, so cleanup can still remove
     * it from the map after labelOverlay has been reset to null.
     */
    public List<GraphicsOverlay> labelOverlays = new ArrayList<>();

    /**
     * Reset to null by clearAll and stopSketch, so the next labelled change creates and registers
     * a fresh overlay.
     */
    public GraphicsOverlay labelOverlay;
    /**
     * When false, geometryChanged draws no labels but still forwards events to externalListener.
     */
    public boolean showLabels = false;

    /**
     * The graphic whose geometry the sketch is editing, if any; null once a sketch is committed.
     */
    public Graphic currentGraphic;

    /**
     * Called after the label handling on every geometry change, whether or not the sketch is
     * valid.
     */
    public SketchGeometryChangedListener externalListener;

    /**
     * Units applied to the geodetic results through Utils.convertLength and Utils.convertArea, for
     * labels and for formatLength and formatArea alike.
     */
    public Variable.Measure lengthUnit = Variable.Measure.KM;
    public Variable.Measure areaUnit = Variable.Measure.KM2;


    /**
     * Reuses the map's editor when one exists, otherwise creates one and attaches it, so both this
     * class and the map work on the same editor. Here only the vertex and selected-vertex symbols
     * are set; applySketchStyle sets the full style.
     */
    public SketchEditController(MapView mapView) {
        this.mapView = mapView;
        sketchEditor = mapView.getSketchEditor();
        if (sketchEditor == null) {
            sketchEditor = new SketchEditor();
            this.mapView.setSketchEditor(sketchEditor);
        }
        SketchStyle sketchStyle = sketchEditor.getSketchStyle();

        SimpleMarkerSymbol redCircleSymbol = new SimpleMarkerSymbol(
                SimpleMarkerSymbol.Style.CIRCLE, Color.parseColor("#0069E6"), 10);
        SimpleLineSymbol line = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 2.0f);
        SimpleLineSymbol outline = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.YELLOW, 2.0f);
        SimpleMarkerSymbol midCircleSymbol = new SimpleMarkerSymbol(
                SimpleMarkerSymbol.Style.DIAMOND, Color.GREEN, 6);
        SimpleFillSymbol symbolSold = new SimpleFillSymbol(
                SimpleFillSymbol.Style.SOLID, Color.parseColor("#66FF0000"), line);
        SimpleFillSymbol symbolCross = new SimpleFillSymbol(
                SimpleFillSymbol.Style.SOLID, Color.parseColor("#66FF0000"), outline);

        sketchStyle.setSelectedVertexSymbol(redCircleSymbol);
        sketchStyle.setVertexSymbol(redCircleSymbol);
    }

    /**
     * 清空所有编辑的内容
     */
    public void clearAll() {
        // Clears the geometry but neither stops the editor nor removes the listener, so drawing
        // can go on after the labels are gone.
        sketchEditor.clearGeometry();
        labelOverlay = null;
        for (int i = 0; i < labelOverlays.size(); i++) {
            GraphicsOverlay overlay = labelOverlays.get(i);
            // Graphics are cleared before each overlay leaves the map, and the list is emptied
            // only after the loop so the indexes stay stable.
            overlay.getGraphics().clear();
            mapView.getGraphicsOverlays().remove(overlay);
        }
        labelOverlays.clear();
        for (int i = 0; i < overlays.size(); i++) {
            GraphicsOverlay overlay = overlays.get(i);
            overlay.getGraphics().clear();
            mapView.getGraphicsOverlays().remove(overlay);
        }
        overlays.clear();
    }

    /**
     * Each label gets its own symbol because its text differs: 12-point white text with a 1-pixel
     * black halo, anchored by its left and bottom edges at the label point.
     */
    public final TextSymbol createLabelSymbol() {
        TextSymbol textSymbol = new TextSymbol(12, "", Color.WHITE, TextSymbol.HorizontalAlignment.LEFT, TextSymbol.VerticalAlignment.BOTTOM);
        textSymbol.setHaloColor(Color.BLACK);
        textSymbol.setHaloWidth(1);
        return textSymbol;
    }

    /**
     * 设置草图样式
     */
    public void applySketchStyle() {
        // Edits the editor's current style and sets it back; mid vertices are transparent so they
        // are hidden, and the fill is semi-transparent red outlined in red.
        SketchStyle sketchStyle = sketchEditor.getSketchStyle();
        SimpleMarkerSymbol redCircleSymbol = new SimpleMarkerSymbol(
                SimpleMarkerSymbol.Style.CIRCLE, Color.parseColor("#0069E6"), 10);
        SimpleLineSymbol redLineSymbol = new SimpleLineSymbol(
                SimpleLineSymbol.Style.SOLID, Color.RED, 2.0f);
        SimpleMarkerSymbol midVertexSymbol = new SimpleMarkerSymbol(
                SimpleMarkerSymbol.Style.DIAMOND, Color.TRANSPARENT, 6);
        SimpleFillSymbol fillSymbol = new SimpleFillSymbol(
                SimpleFillSymbol.Style.SOLID, Color.parseColor("#66FF0000"), redLineSymbol);

        sketchStyle.setSelectedVertexSymbol(redCircleSymbol);
        sketchStyle.setMidVertexSymbol(midVertexSymbol);
        sketchStyle.setVertexSymbol(redCircleSymbol);
        sketchStyle.setLineSymbol(redLineSymbol);
        sketchStyle.setFillSymbol(fillSymbol);
        sketchEditor.setSketchStyle(sketchStyle);
    }

    public void startSketch(SketchCreationMode incidentPoint) {
        // The listener is added after the editor starts; stopSketch removes it again.
        sketchEditor.start(incidentPoint);
        sketchEditor.addGeometryChangedListener(this);
    }

    /**
     * 在选中的顶点后插入新的顶点
     */
    public void addVertex(Point point) {
        // Two cases. An empty sketch is seeded with a geometry of the same type holding just the
        // point, and that vertex is selected so later calls insert after it; unsupported types are
        // ignored. A non-empty sketch with nothing selected first selects its last vertex, so for
        // example a three-point polyline selects index 2 and the new point becomes index 3.
        Geometry geometry = sketchEditor.getGeometry();

        if (geometry.isEmpty()) {
            if (geometry instanceof Polyline) {
                PolylineBuilder polylineBuilder = new PolylineBuilder(geometry.getSpatialReference());
                polylineBuilder.addPoint(point);
                geometry = polylineBuilder.toGeometry();
            } else if (geometry instanceof Polygon) {
                PolygonBuilder polygonBuilder = new PolygonBuilder(geometry.getSpatialReference());
                polygonBuilder.addPoint(point);
                geometry = polygonBuilder.toGeometry();
            } else if (geometry instanceof Point) {
                geometry = point;
            } else {
                geometry = null;
            }

            if (geometry == null) {
                return;
            }
            sketchEditor.replaceGeometry(geometry);

            // Part 0, index 0 is the single point just placed.
            SketchVertex currentVertex = SketchVertex.createVertex(0, 0);
            currentVertex.setPoint(point);
            sketchEditor.setSelectedVertex(currentVertex);
        } else {
            if (sketchEditor.getSelectedVertex() == null) {
                SketchVertex currentVertex = null;
                if (geometry instanceof Polyline) {
                    Polyline polyline = (Polyline)geometry;
                    // Only the first part is used; the last vertex index is the point count minus
                    // one.
                    int indexOfvertex = polyline.getParts().get(0).getPointCount() - 1;
                    Point lastPoint = polyline.getParts().get(0).getPoint(indexOfvertex);
                    currentVertex = SketchVertex.createVertex(0, indexOfvertex);
                    currentVertex.setPoint(lastPoint);
                } else if (geometry instanceof Polygon) {
                    Polygon polygon = (Polygon)geometry;
                    int indexOfvertex = polygon.getParts().get(0).getPointCount() - 1;
                    Point lastPoint = polygon.getParts().get(0).getPoint(indexOfvertex);
                    currentVertex = SketchVertex.createVertex(0, indexOfvertex);
                    currentVertex.setPoint(lastPoint);
                } else {
                    // Any geometry that is neither polyline nor polygon is treated as a single
                    // Point here.
                    currentVertex = SketchVertex.createVertex(0, 0);
                    currentVertex.setPoint((Point) geometry);
                }
                sketchEditor.setSelectedVertex(currentVertex);
            }
            sketchEditor.insertVertexAfterSelectedVertex(point);
        }
    }

    @Override
    public void geometryChanged(SketchGeometryChangedEvent e) {
        // Labels are drawn only for a valid sketch; invalid ones still reach externalListener
        // below.
        if (sketchEditor.isSketchValid()) {
            Geometry geometry = sketchEditor.getGeometry();
            if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                Polyline polyline = (Polyline)geometry;
                if (showLabels) {
                    if (labelOverlay == null) {
                        labelOverlay = new GraphicsOverlay(GraphicsOverlay.RenderingMode.STATIC);
                        mapView.getGraphicsOverlays().add(labelOverlay);
                        labelOverlays.add(labelOverlay);
                    }
                    // Labels are rebuilt from scratch on each change, and only the first part is
                    // measured.
                    labelOverlay.getGraphics().clear();
                    ImmutablePart part = polyline.getParts().get(0);
                    double totalLength = 0;
                    // Each point is paired with the one before it, so n points give n−1 segment
                    // labels plus one total label; for four points that is three segment labels
                    // and a total at the end point.
                    for (int i = 1; i < part.getPointCount(); i++) {
                        Point fromPoint = part.getPoint(i - 1);
                        Point toPoint = part.getPoint(i);

                        PolylineBuilder builder = new PolylineBuilder(polyline.getSpatialReference());
                        builder.addPoint(fromPoint);
                        builder.addPoint(toPoint);
                        Polyline sub = (Polyline)builder.toGeometry();

                        // Each segment is measured on its own as a two-point line, and the segment
                        // lengths add up to the total.
                        double length = GeometryEngine.lengthGeodetic(sub, null, GeodeticCurveType.SHAPE_PRESERVING);
                        totalLength += length;
                        // Math.abs keeps the shown value non-negative; the text is the two-decimal
                        // number followed by the unit name.
                        String lengthText = Utils.formatTwoDecimals(Math.abs(Utils.convertLength(length, lengthUnit)));
                        TextSymbol textSymbol = createLabelSymbol();
                        textSymbol.setText(TextBuilder.from(lengthText).append(Utils.getUnitName(lengthUnit)).toString());
                        // For a two-point segment the centre of its extent is the segment's
                        // midpoint in map coordinates.
                        Graphic graphic = new Graphic(sub.getExtent().getCenter(), textSymbol);
                        labelOverlay.getGraphics().add(graphic);
                    }
                    //为最后的顶点添加累计长度的label
                    String totalLengthText = Utils.formatTwoDecimals(Math.abs(Utils.convertLength(totalLength, lengthUnit)));
                    TextSymbol textSymbol = createLabelSymbol();
                    textSymbol.setText(TextBuilder.from(totalLengthText).append(Utils.getUnitName(lengthUnit)).toString());
                    // The running total sits at the last vertex of the first part.
                    Graphic graphic = new Graphic(part.getEndPoint(), textSymbol);
                    labelOverlay.getGraphics().add(graphic);
                }
            } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
                Polygon polygon = (Polygon)geometry;
                if (showLabels) {
                    if (labelOverlay == null) {
                        labelOverlay = new GraphicsOverlay(GraphicsOverlay.RenderingMode.STATIC);
                        mapView.getGraphicsOverlays().add(labelOverlay);
                        labelOverlays.add(labelOverlay);
                    }
                    labelOverlay.getGraphics().clear();
                    // One area label is placed at the extent centre, which for a concave polygon
                    // can fall outside the shape.
                    double area = GeometryEngine.areaGeodetic(polygon, null, GeodeticCurveType.SHAPE_PRESERVING);
                    String areaText = Utils.formatTwoDecimals(Math.abs(Utils.convertArea(area, areaUnit)));

                    TextSymbol textSymbol = createLabelSymbol();
                    textSymbol.setText(TextBuilder.from(areaText).append(Utils.getUnitName(areaUnit)).toString());
                    Graphic graphic = new Graphic(polygon.getExtent().getCenter(), textSymbol);
                    labelOverlay.getGraphics().add(graphic);
                }
            }
        }
        // Forwarded after the labels are updated, so the external listener sees labels that
        // already match the geometry.
        if (externalListener != null) {
            externalListener.geometryChanged(e);
        }
    }

    /**
     * Same formatting as the labels, so values shown elsewhere match what is drawn on the map.
     */
    public String formatLength(double length) {
        String lengthText = Utils.formatTwoDecimals(Math.abs(Utils.convertLength(length, lengthUnit)));
        return TextBuilder.from(lengthText).append(Utils.getUnitName(lengthUnit)).toString();
    }

    public String formatArea(double area) {
        String areaText = Utils.formatTwoDecimals(Math.abs(Utils.convertArea(area, areaUnit)));
        return TextBuilder.from(areaText).append(Utils.getUnitName(areaUnit)).toString();
    }

    public void stopSketch() {
        // Unregistering before stopping means later geometry events no longer reach the label code
        // or externalListener.
        sketchEditor.removeGeometryChangedListener(this);
        sketchEditor.stop();

        // Same overlay cleanup as clearAll, done after the editor has stopped.
        labelOverlay = null;
        for (int i = 0; i < labelOverlays.size(); i++) {
            GraphicsOverlay overlay = labelOverlays.get(i);
            overlay.getGraphics().clear();
            mapView.getGraphicsOverlays().remove(overlay);
        }
        labelOverlays.clear();
        for (int i = 0; i < overlays.size(); i++) {
            GraphicsOverlay overlay = overlays.get(i);
            overlay.getGraphics().clear();
            mapView.getGraphicsOverlays().remove(overlay);
        }
        overlays.clear();
    }
}
