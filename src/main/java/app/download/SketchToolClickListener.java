/*
 * Dispatches each toolbar button of the sketch editing view by the action number fixed at
 * construction: close, redo, undo, reset, save, add a center vertex, copy coordinates, enter
 * coordinates, or choose a style. Buttons that open popups pass new SketchEditListener instances
 * as callbacks, so dialog results return through that class to the same SketchEditView. Several
 * actions read or write the view's geometry field, which geometryChanged keeps current outside
 * continuous mode. Close and save both branch on whether that field is null. Undo, redo and reset
 * act directly on the controller's sketch editor.
 */
package app.download;

import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.SketchCreationMode;
import com.esri.arcgisruntime.mapping.view.SketchStyle;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.LngLatInputPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.SketchEditController;
import com.dravator.map.tool.view.SketchEditView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

public final class SketchToolClickListener implements View.OnClickListener {
    // Selects which toolbar button of the sketch view this listener serves.
    public final int action;
    public final SketchEditView view;

    public SketchToolClickListener(SketchEditView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Action numbers map as follows: 0 close, 1 redo, 2 undo, 3 reset, 4 save, 5 add center
        // vertex, 6 copy coordinates, 7 coordinate input. Any other value opens the style popup.
        switch (this.action) {
            case 0: {
                // Close: ask whether to save a non-empty sketch first.
                SketchEditView editView = this.view;
                Geometry geometry = editView.geometry;
                if (geometry != null && !geometry.isEmpty()) {
                    XPopup.Builder builder = new XPopup.Builder(editView.getContext());
                    // Taps outside the prompt do not dismiss it, leaving the two buttons as the
                    // way out.
                    builder.popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                    // XPopup calls onConfirm on the first listener and onCancel on the second.
                    // Confirm reports the geometry in WGS84, and cancel clears the sketch. The
                    // button texts are assigned before show, so the popup displays them.
                    ConfirmPopupView confirmView = builder.asConfirm("\u63d0\u9192", "\u5c06\u6807\u7ed8\u4fdd\u5b58",
                            new SketchEditListener(editView, 1), new SketchEditListener(editView, 2));
                    confirmView.confirmText = "\u4fdd\u5b58";
                    confirmView.cancelText = "\u4e0d\u4fdd\u5b58";
                    confirmView.show();
                } else {
                    // A null or empty geometry has nothing to save, so the sketch is cleared
                    // without asking.
                    editView.clearSketch();
                }
                return;
            }
            case 1: {
                SketchEditView editView = this.view;
                // Redo and undo are guarded by canRedo and canUndo, so pressing them with empty
                // history does nothing.
                if (editView.sketchController.sketchEditor.canRedo()) {
                    editView.sketchController.sketchEditor.redo();
                }
                return;
            }
            case 2: {
                SketchEditView editView = this.view;
                if (editView.sketchController.sketchEditor.canUndo()) {
                    editView.sketchController.sketchEditor.undo();
                }
                return;
            }
            case 3: {
                // Reset the sketch to its initial geometry and clear the info text.
                SketchEditView editView = this.view;
                // Clearing the controller first means the initial geometry is restored onto an
                // empty sketch. With no initial geometry, the editor stays empty.
                editView.sketchController.clearAll();
                Geometry initialGeometry = editView.lastGeometry;
                if (initialGeometry != null) {
                    editView.sketchController.sketchEditor.replaceGeometry(initialGeometry);
                }
                // In continuous mode geometryChanged never writes the info text, so there is
                // nothing to reset; a restored geometry has had its text written by geometryChanged.
                if (!editView.continuousMode && initialGeometry == null) {
                    // The placeholder text depends on the creation mode and shows zero length and
                    // area. Other modes keep the previous text.
                    SketchCreationMode mode = editView.creationMode;
                    if (mode == SketchCreationMode.POINT) {
                        editView.binding.measureText.setText("\u6807\u7ed8\u5750\u6807\uff1a\u7a7a");
                    } else if (mode == SketchCreationMode.POLYGON) {
                        editView.binding.measureText.setText("L\uff1a0.00\u5343\u7c73  A\uff1a0.00\u5e73\u65b9\u5343\u7c73");
                    } else if (mode == SketchCreationMode.POLYLINE) {
                        editView.binding.measureText.setText("L\uff1a0.00\u5343\u7c73");
                    }
                }
                // The initial geometry is the current one again. With none, the save button shows
                // a toast and the close button exits without the save prompt.
                editView.geometry = initialGeometry;
                return;
            }
            case 4: {
                SketchEditView editView = this.view;
                if (editView.continuousMode) {
                    // Keep the finished sketch on its own overlay and start a new one.
                    SketchEditController controller = editView.sketchController;
                    // An invalid sketch, such as a line with one vertex, is ignored, so nothing
                    // partial is kept.
                    if (controller.sketchEditor.isSketchValid()) {
                        // Each finished sketch gets its own static overlay, added to the map
                        // before its graphics and recorded in controller.overlays.
                        GraphicsOverlay overlay = new GraphicsOverlay(GraphicsOverlay.RenderingMode.STATIC);
                        controller.mapView.getGraphicsOverlays().add(overlay);
                        Geometry geometry = controller.sketchEditor.getGeometry();
                        SketchStyle sketchStyle = controller.sketchEditor.getSketchStyle();
                        Graphic graphic = new Graphic(geometry);
                        if (geometry.getGeometryType() == GeometryType.POLYGON) {
                            graphic.setSymbol(sketchStyle.getFillSymbol());
                            // Vertex markers are drawn for the points of the first part, using the
                            // sketch's vertex symbol. The shape graphic itself is added to the
                            // overlay after them.
                            ImmutablePart part = ((Polygon) geometry).getParts().get(0);
                            for (int i = 0; i < part.getPointCount(); i++) {
                                Point point = part.getPoint(i);
                                overlay.getGraphics().add(new Graphic(point, sketchStyle.getVertexSymbol()));
                            }
                        } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                            graphic.setSymbol(sketchStyle.getLineSymbol());
                            ImmutablePart part = ((Polyline) geometry).getParts().get(0);
                            for (int i = 0; i < part.getPointCount(); i++) {
                                Point point = part.getPoint(i);
                                overlay.getGraphics().add(new Graphic(point, sketchStyle.getVertexSymbol()));
                            }
                        } else if (geometry.getGeometryType() == GeometryType.POINT
                                || geometry.getGeometryType() == GeometryType.MULTIPOINT) {
                            // Points and multipoints take the vertex symbol and get no separate
                            // vertex markers.
                            graphic.setSymbol(sketchStyle.getVertexSymbol());
                        }
                        overlay.getGraphics().add(graphic);
                        controller.overlays.add(overlay);
                        // Dropping currentGraphic and clearing the editor leaves the copy on its
                        // overlay and starts a fresh sketch.
                        controller.currentGraphic = null;
                        controller.sketchEditor.clearGeometry();
                    }
                } else {
                    Geometry geometry = editView.geometry;
                    // Outside continuous mode, the geometry comes from geometryChanged, or from a
                    // reset that restored an initial geometry. Null means there is nothing to
                    // save, so a toast is shown.
                    if (geometry == null) {
                        ToastUtils.showShort("\u8bf7\u5148\u7ed8\u5236\u56fe\u5f62");
                    } else if (editView.finishListener != null) {
                        // This uses the same projection and callback as the save prompt's confirm,
                        // so both paths report WGS84 geometry with the current style.
                        Geometry projected = GeometryEngine.project(geometry, SpatialReferences.getWgs84());
                        editView.finishListener.onSketchFinished(projected, editView.style);
                    }
                }
                return;
            }
            case 5: {
                // Add a vertex at the center of the map view.
                SketchEditView editView = this.view;
                if (editView.mapView != null) {
                    // Integer halving picks the view's center pixel, which is then converted to a
                    // map location. For example, a 1080 by 1920 view gives (540, 960).
                    android.graphics.Point screenPoint = new android.graphics.Point(editView.mapView.getWidth() / 2,
                            editView.mapView.getHeight() / 2);
                    Point mapPoint = editView.mapView.screenToLocation(screenPoint);
                    SketchEditController controller = editView.sketchController;
                    if (controller != null) {
                        controller.addVertex(mapPoint);
                    }
                }
                return;
            }
            case 6: {
                String text = this.view.binding.coordinateText.getText().toString();
                // Empty coordinate text is skipped, so no blank clip is placed. The app's package
                // name serves as the clip label.
                if (!TextUtils.isEmpty(text)) {
                    ((ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(Utils.getApp().getPackageName(), text));
                    ToastUtils.showShort("\u5df2\u590d\u5236\u5230\u526a\u5207\u677f");
                }
                return;
            }
            case 7: {
                SketchEditView editView = this.view;
                XPopup.Builder builder = new XPopup.Builder(editView.getContext());
                PopupInfo popupInfo = builder.popupInfo;
                // The popup is kept after dismiss and outside taps do not close it. Its info is
                // copied from the builder by hand because the popup is constructed directly.
                popupInfo.isDestroyOnDismiss = false;
                popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                LngLatInputPopup popup = new LngLatInputPopup(editView.getContext(), editView.useLngLat);
                popup.popupInfo = builder.popupInfo;
                popup.show();
                // The input is prefilled with the current map center after show. Confirming routes
                // to onLngLatConfirmed, which centers the map and adds the vertex.
                popup.setPoint(ArcgisMapManager.getInstance().getCenterPoint());
                popup.setOnOkListener(new SketchEditListener(editView, 0));
                return;
            }
            default: {
                SketchEditView editView = this.view;
                SketchCreationMode mode = editView.creationMode;
                // Creation modes other than polygon and polyline fall back to the point style
                // type.
                GeometryStylePopup.GeometryType type = mode == SketchCreationMode.POLYGON
                        ? GeometryStylePopup.GeometryType.POLYGON
                        : mode == SketchCreationMode.POLYLINE ? GeometryStylePopup.GeometryType.POLYLINE
                        : GeometryStylePopup.GeometryType.POINT;
                GeometryStylePopup popup = PopupUtils.createGeometryStylePopup(editView.getContext());
                // The popup starts from the view's current style. Its result goes to
                // onStyleConfirmed, which passes it to SketchEditView.onStyleSelected.
                popup.setStyle(editView.style, type);
                popup.onOkListener = new SketchEditListener(editView, 3);
                popup.show();
                return;
            }
        }
    }
}
