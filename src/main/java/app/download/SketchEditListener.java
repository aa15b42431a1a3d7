/*
 * Connects the sketch editor's callbacks and the popup callbacks back to one SketchEditView,
 * handling geometry changes, typed coordinates, the save prompt's two buttons and the style
 * choice. geometryChanged keeps the view's measurement text and its geometry field current while
 * the user draws. onConfirm later reads that field, so it reports whatever geometryChanged last
 * stored. All state lives on the shared SketchEditView, and each listener instance holds only a
 * reference to it.
 */
package app.download;

import text.StringConcat;
import text.TextBuilder;

import com.blankj.utilcode.util.NumberUtils;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedEvent;
import com.esri.arcgisruntime.mapping.view.SketchGeometryChangedListener;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.LngLatInputPopup;
import com.dravator.map.gismap.SketchEditController;
import com.dravator.map.tool.view.SketchEditView;
import com.dravator.map.utils.LngLatUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class SketchEditListener implements LngLatInputPopup.OnOkListener, OnConfirmListener, OnCancelListener, GeometryStylePopup.OnOkListener, SketchGeometryChangedListener {
    public final SketchEditView editView;

    public SketchEditListener(SketchEditView view, int i) {
        this.editView = view;
    }

    @Override
    public void geometryChanged(SketchGeometryChangedEvent sketchGeometryChangedEvent) {
        String str;
        // Measurement and the stored geometry are updated only outside continuous mode and only
        // while the sketch is valid. An invalid intermediate sketch leaves the previous text and
        // geometry in place, so the save paths never see it.
        if (this.editView.continuousMode || !this.editView.sketchController.sketchEditor.isSketchValid()) {
            return;
        }
        Geometry geometry = sketchGeometryChangedEvent.getGeometry();
        if (geometry.getGeometryType() == GeometryType.POLYLINE) {
            // Geodetic length follows the earth's curve rather than the map plane. No unit is
            // passed, and formatLength turns the raw number into display text.
            double lengthGeodetic = GeometryEngine.lengthGeodetic((Polyline) geometry, null, GeodeticCurveType.SHAPE_PRESERVING);
            this.editView.binding.measureText.setText(TextBuilder.of("L：").append(this.editView.sketchController.formatLength(lengthGeodetic)).toString());
        } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
            Polygon polygon = (Polygon) geometry;
            double areaGeodetic = GeometryEngine.areaGeodetic(polygon, null, GeodeticCurveType.SHAPE_PRESERVING);
            // The perimeter is measured by converting the polygon to a polyline of its rings, so
            // the text shows both perimeter and area.
            double lengthGeodetic2 = GeometryEngine.lengthGeodetic(polygon.toPolyline(), null, GeodeticCurveType.SHAPE_PRESERVING);
            this.editView.binding.measureText.setText(TextBuilder.of("L：").append(this.editView.sketchController.formatLength(lengthGeodetic2)).append("  A：").append(this.editView.sketchController.formatArea(areaGeodetic)).toString());
        } else if (geometry.getGeometryType() == GeometryType.POINT) {
            // The point is projected to WGS84 first, so the shown coordinates are longitude and
            // latitude whatever the map's spatial reference is.
            Point point = (Point) GeometryEngine.project((Point) geometry, SpatialReferences.getWgs84());
            String decimalText = NumberUtils.format(point.getX(), 6) + "," + NumberUtils.format(point.getY(), 6);
            // useLngLat selects degree-minute-second text for each axis instead of the
            // six-fraction-digit decimal form, longitude first in both.
            if (this.editView.useLngLat) {
                str = StringConcat.concat(LngLatUtils.toDms(point.getX()), ",", LngLatUtils.toDms(point.getY()));
            } else {
                str = decimalText;
            }
            this.editView.binding.measureText.setText("标绘坐标：" + str);
        }
        // The geometry is stored for every type, including types that get no measurement text
        // above, so close and save see the latest valid sketch.
        this.editView.geometry = geometry;
    }

    @Override
    public void onLngLatConfirmed(double lng, double lat) {
        // Center the map on the entered WGS84 coordinate and add it as a vertex.
        Point point = (Point) GeometryEngine.project(new Point(lng, lat, SpatialReferences.getWgs84()),
                this.editView.mapView.getSpatialReference());
        // The map is centered before the vertex is added, and the vertex is added only when a
        // controller exists. The point is already projected into the map's spatial reference.
        this.editView.mapView.setViewpointCenterAsync(point);
        SketchEditController controller = this.editView.sketchController;
        if (controller != null) {
            controller.addVertex(point);
        }
    }

    @Override
    public void onCancel() {
        // Runs from the save prompt's cancel button and discards the sketch without reporting it.
        this.editView.clearSketch();
    }

    @Override
    public void onConfirm() {
        // In continuous mode, finished sketches are kept as overlays instead of being reported.
        // Without a finish listener, no one receives the geometry.
        if (this.editView.continuousMode || this.editView.finishListener == null) {
            return;
        }
        // The reported geometry is projected to WGS84 whatever the map's spatial reference, the
        // same as on the toolbar's save path.
        Geometry geometry = GeometryEngine.project(this.editView.geometry, SpatialReferences.getWgs84());
        this.editView.finishListener.onSketchFinished(geometry, this.editView.style);
    }

    @Override
    public void onStyleConfirmed(BasePopupView basePopupView, GeometryStyle geometryStyle) {
        // Style handling is delegated to the view's static helper, which receives the popup and
        // the chosen style.
        SketchEditView.onStyleSelected(this.editView, basePopupView, geometryStyle);
    }
}
