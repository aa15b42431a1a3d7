/*
 * Handles clicks on the form panel's buttons, choosing the behaviour by the action code given at
 * construction: close the panel, save the form into a record, or open a style popup for the form's
 * geometry. Saving first checks the visible required fields. It then creates a RecordBean, or
 * extends the stored one, from the submitted values, the panel's location and its geometry style,
 * writes it through RecordDao and draws it with ArcgisMapManager. Line and polygon records gain
 * one vertex per save from the panel's locationValues, so a shape grows across repeated saves.
 * Both close and save end by clearing the panel's overlay and hiding the panel.
 */
package app.panel.handlers;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.panel.DynamicFormPanel;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.utils.MapJsonObjUtils;
import com.dravator.map.utils.SnowFlake;
import com.alvelin.library_yform.FormManager;
import com.alvelin.library_yform.entity.FormEntity;

import java.util.HashMap;

import app.popup.DispatchListener;

public final class FormPanelClickHandler implements View.OnClickListener {
    /**
     * action picks the behaviour in onClick. panel is the DynamicFormPanel whose formManager,
     * formBean, recordBean, locationValues, geometryStyle and editing flag are read and updated.
     */
    public final int action;
    public final DynamicFormPanel panel;

    @Override
    public final void onClick(View view) {
        int n = this.action;
        // action 0 closes the panel, action 1 saves the form, any other action opens the style popup
        stylePopup: {
            if (n != 0) {
                if (n != 1) {
                    break stylePopup;
                }
            } else {
                // Close: the panel's overlay graphics are dropped. When editing, the record is
                // drawn again from recordBean so it stays on the map after the panel hides.
                DynamicFormPanel formPanel = this.panel;
                formPanel.graphicsOverlay.clearAll();
                if (formPanel.editing) {
                    ArcgisMapManager.getInstance().updateRecord(formPanel.recordBean);
                }

                formPanel.hidePanel();
                return;
            }

            DynamicFormPanel formPanel = this.panel;
            FormManager formManager = formPanel.formManager;
            // Without a formManager there are no fields to save, so the click falls through to the
            // plain return below and the panel stays open.
            if (formManager != null) {
                // Required-field check: only fields whose view is VISIBLE count, so a hidden
                // required field never blocks saving. Entities and views are matched by index, so
                // views needs an entry for each entity. TextUtils.isEmpty treats null and ""
                // alike, and the first empty required field ends the loop.
                int allFilled = 1;

                boolean valid;
                for (int index = 0; index < formManager.entities.size(); ++index) {
                    if (formManager.views.get(index).getVisibility() == View.VISIBLE) {
                        FormEntity entity = formManager.entities.get(index);
                        if (entity.isRequired() && TextUtils.isEmpty(entity.getValue())) {
                            allFilled = 0;
                            break;
                        }
                    }
                }

                valid = allFilled != 0;
                if (!valid) {
                    // The short toast asks the user to check the required fields, and nothing is
                    // saved.
                    ToastUtils.showShort("请检查必填项");
                    return;
                }

                // Not editing: a point becomes a new record in one save, while a line or polygon
                // either gets its first record or extends the stored one. Shape names are compared
                // ignoring case.
                if (!formPanel.editing) {
                    // The submitted values are serialised once into the record's data JSON. Name,
                    // Lat and Lon are also read from this map below.
                    HashMap<String, String> values = (HashMap) formPanel.formManager.getSubmitValues();
                    String data = MapJsonObjUtils.toJsonString(values);
                    boolean isPoint = formPanel.formBean.getShape().equalsIgnoreCase("point");
                    String empty = "";
                    RecordBean record;
                    Point point;
                    // Point records are complete after one save. The coordinates come from the
                    // form's Lon and Lat when Lon is filled, otherwise from locationValues. Both
                    // strings must parse as doubles, or parseDouble throws. X is longitude, and
                    // the point is in WGS84.
                    if (isPoint) {
                        record = new RecordBean();
                        record.setParentId(formPanel.formBean.getId());
                        record.setFid(formPanel.formBean.getRemoteId());
                        record.setPid(formPanel.formBean.getPid());
                        record.setData(data);
                        record.setShape("POINT");
                        String name = values.get("Name");
                        if (TextUtils.isEmpty(name)) {
                            name = empty;
                        }

                        record.setName(name);
                        if (!TextUtils.isEmpty(values.get("Lon"))) {
                            point = new Point(Double.parseDouble(values.get("Lon")), Double.parseDouble(values.get("Lat")), SpatialReferences.getWgs84());
                        } else {
                            point = new Point(Double.parseDouble(formPanel.locationValues.get("Lon")), Double.parseDouble(formPanel.locationValues.get("Lat")), SpatialReferences.getWgs84());
                        }

                        record.setGeometry(point.toJson());
                        record.setStyle(GsonUtils.toJson(formPanel.geometryStyle));
                        // Create and update time share one timestamp. uniqueId comes from
                        // SnowFlake and is separate from the database id.
                        long now = System.currentTimeMillis();
                        record.setCreateTime(now);
                        record.setUpdateTime(now);
                        record.setUniqueId(SnowFlake.getInstance().nextId());
                        record.setSize(record.getImageSize(formPanel.formBean));
                        record.setUid(DsjApp.instance.getUid());
                        // The record is stored through the box, then drawn on the map. After that,
                        // saveAutoIncrementValues receives the form and the submitted values.
                        RecordDao.getInstance().box.put(record);
                        ArcgisMapManager.getInstance().updateRecord(record);
                        formPanel.saveAutoIncrementValues(formPanel.formBean, values);
                    } else if (formPanel.formBean.getShape().equalsIgnoreCase("polyline")) {
                        // A recordBean with a nonzero id is already stored, so this save adds a
                        // vertex to its geometry. With no recordBean or an id of 0, the else
                        // branch creates a new record instead.
                        if (formPanel.recordBean != null && formPanel.recordBean.getId() != 0L) {
                            formPanel.recordBean.setData(data);
                            formPanel.recordBean.setShape("POLYLINE");
                            String name = values.get("Name");
                            if (TextUtils.isEmpty(name)) {
                                name = empty;
                            }

                            formPanel.recordBean.setName(name);
                            // The stored geometry decides the step. A single point becomes a
                            // two-vertex polyline from that point to the current location. An
                            // existing polyline gets the location appended as its last vertex.
                            // Example: saves at A, then B, then C give point A, line A-B, then
                            // line A-B-C.
                            Geometry geometry = Geometry.fromJson(formPanel.recordBean.getGeometry());
                            Polyline polyline;
                            Point vertex;
                            if (geometry.getGeometryType() == GeometryType.POINT) {
                                vertex = (Point) geometry;
                                Point location = new Point(Double.parseDouble(formPanel.locationValues.get("Lon")), Double.parseDouble(formPanel.locationValues.get("Lat")), SpatialReferences.getWgs84());
                                PolylineBuilder builder = new PolylineBuilder(SpatialReferences.getWgs84());
                                builder.addPoint(vertex);
                                builder.addPoint(location);
                                formPanel.recordBean.setGeometry(builder.toGeometry().toJson());
                            } else {
                                polyline = (Polyline) geometry;
                                vertex = new Point(Double.parseDouble(formPanel.locationValues.get("Lon")), Double.parseDouble(formPanel.locationValues.get("Lat")), SpatialReferences.getWgs84());
                                PolylineBuilder builder = new PolylineBuilder(polyline);
                                builder.addPoint(vertex);
                                formPanel.recordBean.setGeometry(builder.toGeometry().toJson());
                            }

                            formPanel.recordBean.setStyle(GsonUtils.toJson(formPanel.geometryStyle));
                            long now = System.currentTimeMillis();
                            formPanel.recordBean.setUpdateTime(now);
                            // A nonzero status is set to 1. Status 0 is left unchanged.
                            if (formPanel.recordBean.getStatus() != 0) {
                                formPanel.recordBean.setStatus(1);
                            }

                            formPanel.recordBean.setSize(formPanel.recordBean.getImageSize(formPanel.formBean));
                            // insert persists the changed record. The old graphic is removed
                            // before the new one is drawn, so the map does not show both versions.
                            RecordDao.getInstance().insert(formPanel.recordBean);
                            ArcgisMapManager.getInstance().removeRecord(formPanel.recordBean);
                            ArcgisMapManager.getInstance().updateRecord(formPanel.recordBean);
                            // The unchanged current project is written back into currentProject,
                            // publishing it again after the record changed.
                            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                            DsjApp.instance.getSharedViewModel().currentProject.setValue(current);
                        } else {
                            // First save of a line: the record holds only the current location, as
                            // a point geometry. The next save turns it into a two-vertex line as
                            // above.
                            record = new RecordBean();
                            record.setParentId(formPanel.formBean.getId());
                            record.setFid(formPanel.formBean.getRemoteId());
                            record.setPid(formPanel.formBean.getPid());
                            record.setData(data);
                            record.setShape("POLYLINE");
                            String name = values.get("Name");
                            if (TextUtils.isEmpty(name)) {
                                name = empty;
                            }

                            record.setName(name);
                            point = new Point(Double.parseDouble(formPanel.locationValues.get("Lon")), Double.parseDouble(formPanel.locationValues.get("Lat")), SpatialReferences.getWgs84());
                            record.setGeometry(point.toJson());
                            record.setStyle(GsonUtils.toJson(formPanel.geometryStyle));
                            long now = System.currentTimeMillis();
                            record.setCreateTime(now);
                            record.setUpdateTime(now);
                            record.setUniqueId(SnowFlake.getInstance().nextId());
                            record.setSize(record.getImageSize(formPanel.formBean));
                            record.setUid(DsjApp.instance.getUid());
                            // The id returned by put is copied onto the record, and the record
                            // becomes current.recordBean, so the shared project refers to the
                            // stored record with its nonzero id. current must not be null here.
                            long id = RecordDao.getInstance().box.put(record);
                            record.setId(id);
                            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                            current.recordBean = record;
                            DsjApp.instance.getSharedViewModel().currentProject.setValue(current);
                            ArcgisMapManager.getInstance().updateRecord(record);
                            formPanel.saveAutoIncrementValues(formPanel.formBean, values);
                        }
                    } else if (formPanel.formBean.getShape().equalsIgnoreCase("polygon")) {
                        if (formPanel.recordBean != null && formPanel.recordBean.getId() != 0L) {
                            formPanel.recordBean.setData(data);
                            formPanel.recordBean.setShape("POLYGON");
                            String name = values.get("Name");
                            if (TextUtils.isEmpty(name)) {
                                name = empty;
                            }

                            formPanel.recordBean.setName(name);
                            // Polygons grow through four stages: point, then two-vertex polyline,
                            // then a polygon from the polyline's vertices plus the new one, then
                            // one more vertex per save. Example: saves at A, B, C and D give point
                            // A, line A-B, polygon A-B-C, then polygon A-B-C-D.
                            Geometry geometry = Geometry.fromJson(formPanel.recordBean.getGeometry());
                            Point vertex;
                            PolylineBuilder lineBuilder;
                            if (geometry.getGeometryType() == GeometryType.POINT) {
                                point = (Point) geometry;
                                vertex = new Point(Double.parseDouble(formPanel.locationValues.get("Lon")), Double.parseDouble(formPanel.locationValues.get("Lat")), SpatialReferences.getWgs84());
                                lineBuilder = new PolylineBuilder(SpatialReferences.getWgs84());
                                lineBuilder.addPoint(point);
                                lineBuilder.addPoint(vertex);
                                formPanel.recordBean.setGeometry(lineBuilder.toGeometry().toJson());
                            } else if (geometry.getGeometryType() == GeometryType.POLYLINE) {
                                Polyline polyline = (Polyline) geometry;
                                vertex = new Point(Double.parseDouble(formPanel.locationValues.get("Lon")), Double.parseDouble(formPanel.locationValues.get("Lat")), SpatialReferences.getWgs84());
                                PolygonBuilder polygonBuilder = new PolygonBuilder(SpatialReferences.getWgs84());
                                // Only the polyline's first part is copied, vertex by vertex, into
                                // the new polygon.
                                ImmutablePart part = polyline.getParts().get(0);

                                for (int index = 0; index < part.getPointCount(); ++index) {
                                    polygonBuilder.addPoint(part.getPoint(index));
                                }

                                polygonBuilder.addPoint(vertex);
                                formPanel.recordBean.setGeometry(polygonBuilder.toGeometry().toJson());
                            } else {
                                Polygon polygon = (Polygon) geometry;
                                vertex = new Point(Double.parseDouble(formPanel.locationValues.get("Lon")), Double.parseDouble(formPanel.locationValues.get("Lat")), SpatialReferences.getWgs84());
                                // The builder starts from the stored polygon, and the location is
                                // appended after its existing vertices.
                                PolygonBuilder polygonBuilder = new PolygonBuilder(polygon);
                                polygonBuilder.addPoint(vertex);
                                formPanel.recordBean.setGeometry(polygonBuilder.toGeometry().toJson());
                            }

                            formPanel.recordBean.setStyle(GsonUtils.toJson(formPanel.geometryStyle));
                            long now = System.currentTimeMillis();
                            formPanel.recordBean.setUpdateTime(now);
                            if (formPanel.recordBean.getStatus() != 0) {
                                formPanel.recordBean.setStatus(1);
                            }

                            formPanel.recordBean.setSize(formPanel.recordBean.getImageSize(formPanel.formBean));
                            RecordDao.getInstance().insert(formPanel.recordBean);
                            ArcgisMapManager.getInstance().removeRecord(formPanel.recordBean);
                            ArcgisMapManager.getInstance().updateRecord(formPanel.recordBean);
                            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                            DsjApp.instance.getSharedViewModel().currentProject.setValue(current);
                        } else {
                            // First save of a polygon stores a single point, just like a new line.
                            // The polygon takes shape over the following saves.
                            record = new RecordBean();
                            record.setParentId(formPanel.formBean.getId());
                            record.setFid(formPanel.formBean.getRemoteId());
                            record.setPid(formPanel.formBean.getPid());
                            record.setData(data);
                            record.setShape("POLYGON");
                            String name = values.get("Name");
                            if (TextUtils.isEmpty(name)) {
                                name = empty;
                            }

                            record.setName(name);
                            point = new Point(Double.parseDouble(formPanel.locationValues.get("Lon")), Double.parseDouble(formPanel.locationValues.get("Lat")), SpatialReferences.getWgs84());
                            record.setGeometry(point.toJson());
                            record.setStyle(GsonUtils.toJson(formPanel.geometryStyle));
                            long now = System.currentTimeMillis();
                            record.setCreateTime(now);
                            record.setUpdateTime(now);
                            record.setUniqueId(SnowFlake.getInstance().nextId());
                            record.setSize(record.getImageSize(formPanel.formBean));
                            record.setUid(DsjApp.instance.getUid());
                            long id = RecordDao.getInstance().box.put(record);
                            record.setId(id);
                            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                            current.recordBean = record;
                            DsjApp.instance.getSharedViewModel().currentProject.setValue(current);
                            ArcgisMapManager.getInstance().updateRecord(record);
                            formPanel.saveAutoIncrementValues(formPanel.formBean, values);
                        }
                    }
                } else {
                    // Editing an existing record changes only its data, update time, status, name
                    // and size, and for a POINT record with a filled Lon also its geometry. The
                    // record keeps its id and is written with insert. Name is taken as submitted
                    // here, even when it is empty or null, unlike the new-record paths.
                    HashMap<String, String> values = (HashMap) formPanel.formManager.getSubmitValues();
                    String data = MapJsonObjUtils.toJsonString(values);
                    formPanel.recordBean.setData(data);
                    long now = System.currentTimeMillis();
                    formPanel.recordBean.setUpdateTime(now);
                    if (formPanel.recordBean.getStatus() != 0) {
                        formPanel.recordBean.setStatus(1);
                    }

                    String name = values.get("Name");
                    formPanel.recordBean.setName(name);
                    formPanel.recordBean.setSize(formPanel.recordBean.getImageSize(formPanel.formBean));
                    if (formPanel.recordBean.getShape().equalsIgnoreCase("POINT") && !TextUtils.isEmpty(values.get("Lon"))) {
                        Point point = new Point(Double.parseDouble(values.get("Lon")), Double.parseDouble(values.get("Lat")), SpatialReferences.getWgs84());
                        formPanel.recordBean.setGeometry(point.toJson());
                    }

                    RecordDao.getInstance().insert(formPanel.recordBean);
                }

                // Both save paths end like the close action: clear the overlay, redraw the edited
                // record, and hide the panel.
                formPanel.graphicsOverlay.clearAll();
                if (formPanel.editing) {
                    ArcgisMapManager.getInstance().updateRecord(formPanel.recordBean);
                }

                formPanel.hidePanel();
                return;
            }

            return;
        }

        // Style popup: the form's shape, upper-cased, must name a GeometryStylePopup.GeometryType
        // constant, or valueOf throws. The popup starts from the panel's current geometryStyle,
        // which later saves serialise with Gson, and its OK goes to a DispatchListener holding the
        // panel.
        DynamicFormPanel formPanel = this.panel;
        FormBean formBean = formPanel.formBean;
        if (formBean != null) {
            GeometryStylePopup.GeometryType type = GeometryStylePopup.GeometryType.valueOf(formBean.getShape().toUpperCase());
            GeometryStylePopup popup = PopupUtils.createGeometryStylePopup(formPanel.getContext());
            popup.setStyle(formPanel.geometryStyle, type);
            popup.onOkListener = new DispatchListener(formPanel);
            popup.show();
        }

    }

    public FormPanelClickHandler(DynamicFormPanel panel, final int action) {
        this.action = action;
        this.panel = panel;
    }

}
