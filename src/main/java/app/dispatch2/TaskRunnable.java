/*
 * Bundles one of six deferred jobs into a single Runnable. The constructor used fixes kind, and
 * run switches on it to pick a branch, then casts its inputs back out of the three untyped fields
 * receiver, argument and payload. The branches fill a geometry style popup or a two-field input
 * popup, or load polygons from a GeoJSON asset into a graphics overlay. Others push a form's
 * stored records and their pending photos, save a recorded route as a GPX file and a database row,
 * or run an ObjectBox transaction and report to a TxCallback. UI results are posted through
 * ThreadUtils.runOnUiThread as small callback tasks, and instances hold nothing beyond kind and
 * their three inputs.
 */
package app.dispatch2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.FeatureCollection;
import com.cocoahero.android.geojson.GeoJSON;
import com.cocoahero.android.geojson.GeoJSONObject;
import com.cocoahero.android.geojson.Geometry;
import com.cocoahero.android.geojson.MultiPolygon;
import com.cocoahero.android.geojson.Polygon;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.adapter.GridDivider;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.TwoInputPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.bean.MarkerBean;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.DZTFOverlayUtils;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.http.exception.InsufficientSpaceException;
import com.dravator.map.project.api.PushRecordApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.bean.RecordBean_;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.project.utils.SyncDataCallback;
import com.dravator.map.project.viewmodel.RecordViewModel;
import com.alvelin.core.base.BaseActivity;
import com.dravator.map.trace.TraceStartActivity;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.trace.utils.GisDouglasUtil;
import com.dravator.map.trace.utils.Utils;
import com.dravator.map.utils.MapJsonObjUtils;
import com.alvelin.core.utils.AssetsUtil;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import io.objectbox.BoxStore;
import io.objectbox.TxCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import me.himanshusoni.gpxparser.GPXWriter;
import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.Track;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.callback.UiCallback;
import app.popup.GeometryStyleClickListener;
import app.gismap.task.CallbackTask;
import app.gismap.task.OverlayLoadTask;
import app.dispatch.CompleteCallbackTask;

public final class TaskRunnable implements Runnable {
    /**
     * Branch selector set once by the constructor. Values 11 to 15 pick the matching case and 26
     * falls to the default branch, so a new job type needs both a constructor and a case.
     */
    public final int kind;

    /**
     * Kind 11 prepares the style popup's layout for the given geometry type and fills it from the
     * passed style.
     */
    public TaskRunnable(GeometryStylePopup receiver, GeometryStylePopup.GeometryType argument, GeometryStyle payload) {
        this.kind = 11;
        this.receiver = receiver;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Kind 12 copies argument and payload into the popup's name and key fields, in that order.
     */
    public TaskRunnable(TwoInputPopup receiver, String argument, String payload) {
        this.kind = 12;
        this.receiver = receiver;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Kind 13 loads the GeoJSON asset named by the layer's URL into the overlay, then reports
     * through the callback.
     */
    public TaskRunnable(LayerInfoBean receiver, YGraphicsOverlay argument, LoadOverlayCallback payload) {
        this.kind = 13;
        this.receiver = receiver;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Kind 14 pushes the current user's records for the form. The callback may be null, in which
     * case nothing is reported.
     */
    public TaskRunnable(RecordViewModel receiver, FormBean argument, SyncDataCallback payload) {
        this.kind = 14;
        this.receiver = receiver;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Kind 15 needs a non-empty list of TrackPoint as payload, because run reads its first and
     * last entries; run also clears the list.
     */
    public TaskRunnable(TraceStartActivity receiver, RouteRecord argument, List payload) {
        this.kind = 15;
        this.receiver = receiver;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Kind 26 runs the runnable inside a transaction of the store. The callback may be null.
     */
    public TaskRunnable(BoxStore receiver, Runnable argument, TxCallback payload) {
        this.kind = 26;
        this.receiver = receiver;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * These inputs are stored untyped and cast back in run by the branch that kind selects. Their
     * run-time types must match the constructor that set kind, or run throws ClassCastException.
     */
    public final Object payload;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void run() {
        // Cases 11 and 12 touch views directly, so those jobs must run on the main thread. The
        // other branches do disk, network or database work and post any UI result with
        // ThreadUtils.runOnUiThread.
        switch (this.kind) {
            case 11:
                GeometryStylePopup simpleFormBottomPop = (GeometryStylePopup) this.receiver;
                GeometryStylePopup.GeometryType geometryType = (GeometryStylePopup.GeometryType) this.argument;
                GeometryStyle style = (GeometryStyle) this.payload;

                // Fails fast with a NullPointerException before any view is touched if the popup
                // is null.
                Objects.requireNonNull(simpleFormBottomPop);
                // Each geometry type shows only the sections that apply to it. A type other than
                // the three handled leaves the popup unchanged.
                if (geometryType == GeometryStylePopup.GeometryType.POLYGON) {
                    simpleFormBottomPop.titleBar.getTitleView().setText("修改样式");
                    simpleFormBottomPop.markerLayout.setVisibility(View.GONE);
                    simpleFormBottomPop.fillColorLayout.setVisibility(View.VISIBLE);
                    simpleFormBottomPop.lineColorLayout.setVisibility(View.VISIBLE);
                    simpleFormBottomPop.lineWidthLayout.setVisibility(View.VISIBLE);
                    simpleFormBottomPop.lineStyleLayout.setVisibility(View.VISIBLE);
                    simpleFormBottomPop.lineColorTitle.setText("描边颜色");
                    simpleFormBottomPop.lineWidthTitle.setText("描边宽度");
                    simpleFormBottomPop.lineStyleTitle.setText("描边样式");
                    {
                        simpleFormBottomPop.fillColorLayout.setVisibility(View.VISIBLE);
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, so the passed style's colors must be valid color strings.
                        simpleFormBottomPop.fillColorView.setBackgroundColor(Color.parseColor(style.getFillColor()));
                        simpleFormBottomPop.lineColorView.setBackgroundColor(Color.parseColor(style.getColor()));
                        simpleFormBottomPop.lineWidthTv.setText(style.getWidth() + "");
                        simpleFormBottomPop.lineStyleIv.setColorFilter(Color.parseColor(style.getColor()));
                        // The icon is picked from the popup's own style field, not from the style
                        // passed in, while colors and width come from the passed style. Matching
                        // ignores case, so "dash" selects index 1, and a name outside the four
                        // leaves the previous icon in place.
                        if ("SOLID".equalsIgnoreCase(simpleFormBottomPop.style.getLineStyle())) {
                            simpleFormBottomPop.lineStyleIv.setImageResource(simpleFormBottomPop.lineStyleIcons[0]);
                        } else if ("DASH".equalsIgnoreCase(simpleFormBottomPop.style.getLineStyle())) {
                            simpleFormBottomPop.lineStyleIv.setImageResource(simpleFormBottomPop.lineStyleIcons[1]);
                        } else if ("DASH_DOT".equalsIgnoreCase(simpleFormBottomPop.style.getLineStyle())) {
                            simpleFormBottomPop.lineStyleIv.setImageResource(simpleFormBottomPop.lineStyleIcons[2]);
                        } else if ("DOT".equalsIgnoreCase(simpleFormBottomPop.style.getLineStyle())) {
                            simpleFormBottomPop.lineStyleIv.setImageResource(simpleFormBottomPop.lineStyleIcons[3]);
                        }
                    }
                } else if (geometryType == GeometryStylePopup.GeometryType.POLYLINE) {
                    // Unlike the polygon case, this hides the fill section and resets only the
                    // line style title; the color and width titles keep whatever text they had.
                    simpleFormBottomPop.markerLayout.setVisibility(View.GONE);
                    simpleFormBottomPop.fillColorLayout.setVisibility(View.GONE);
                    simpleFormBottomPop.lineColorLayout.setVisibility(View.VISIBLE);
                    simpleFormBottomPop.lineWidthLayout.setVisibility(View.VISIBLE);
                    simpleFormBottomPop.lineStyleLayout.setVisibility(View.VISIBLE);
                    simpleFormBottomPop.titleBar.getTitleView().setText("修改样式");
                    simpleFormBottomPop.lineStyleTitle.setText("线样式");
                    {
                        simpleFormBottomPop.lineColorView.setBackgroundColor(Color.parseColor(style.getColor()));
                        simpleFormBottomPop.lineWidthTv.setText(style.getWidth() + "");
                        simpleFormBottomPop.lineStyleIv.setColorFilter(Color.parseColor(style.getColor()));
                        if ("SOLID".equalsIgnoreCase(simpleFormBottomPop.style.getLineStyle())) {
                            simpleFormBottomPop.lineStyleIv.setImageResource(simpleFormBottomPop.lineStyleIcons[0]);
                        } else if ("DASH".equalsIgnoreCase(simpleFormBottomPop.style.getLineStyle())) {
                            simpleFormBottomPop.lineStyleIv.setImageResource(simpleFormBottomPop.lineStyleIcons[1]);
                        } else if ("DASH_DOT".equalsIgnoreCase(simpleFormBottomPop.style.getLineStyle())) {
                            simpleFormBottomPop.lineStyleIv.setImageResource(simpleFormBottomPop.lineStyleIcons[2]);
                        } else if ("DOT".equalsIgnoreCase(simpleFormBottomPop.style.getLineStyle())) {
                            simpleFormBottomPop.lineStyleIv.setImageResource(simpleFormBottomPop.lineStyleIcons[3]);
                        }
                    }
                } else if (geometryType == GeometryStylePopup.GeometryType.POINT) {
                    simpleFormBottomPop.titleBar.getTitleView().setText("修改样式");
                    simpleFormBottomPop.markerLayout.setVisibility(View.VISIBLE);
                    simpleFormBottomPop.fillColorLayout.setVisibility(View.GONE);
                    simpleFormBottomPop.lineColorLayout.setVisibility(View.GONE);
                    simpleFormBottomPop.lineWidthLayout.setVisibility(View.GONE);
                    simpleFormBottomPop.lineStyleLayout.setVisibility(View.GONE);
                    {
                        // The grid uses 6 columns. Decoration, layout manager, adapter and click
                        // listeners are all set up each time this branch runs.
                        simpleFormBottomPop.binding.recyclerView.addItemDecoration(new GridDivider(simpleFormBottomPop.getContext(), 1, simpleFormBottomPop.getResources().getColor(R.color.colorAccent)));
                        GridLayoutManager layoutManager = new GridLayoutManager(simpleFormBottomPop.getContext(), 6);
                        simpleFormBottomPop.binding.recyclerView.setLayoutManager(layoutManager);
                        simpleFormBottomPop.gridItemAdapter = simpleFormBottomPop.new GridItemAdapter(new ArrayList<>());
                        simpleFormBottomPop.binding.recyclerView.setAdapter(simpleFormBottomPop.gridItemAdapter);
                        simpleFormBottomPop.gridItemAdapter.setOnItemClickListener(new UiCallback(simpleFormBottomPop));
                        simpleFormBottomPop.binding.viewColor.setOnClickListener(new GeometryStyleClickListener(simpleFormBottomPop, 4));
                        //初始化图标
                        String markersJSON = AssetsUtil.readAssetText("data/markers.json");
                        // The marker list is parsed with Gson from a bundled asset, stored on the
                        // popup, then handed to the adapter before the selected icon is refreshed.
                        List<MarkerBean> markers = (List<MarkerBean>) GsonUtils.fromJson(markersJSON, GsonUtils.getListType(MarkerBean.class));
                        simpleFormBottomPop.markers = markers;
                        simpleFormBottomPop.gridItemAdapter.setList(simpleFormBottomPop.markers);
                        //更新选中样式
                        simpleFormBottomPop.updateStyleIcon();
                    }
                }
                return;
            case 12:
                TwoInputPopup editInputPopup = (TwoInputPopup) this.receiver;
                String name = (String) this.argument;
                String desc = (String) this.payload;
                editInputPopup.binding.nameEdit.setText(name);
                editInputPopup.binding.keyEdit.setText(desc);
                return;
            case 13:
                LayerInfoBean layerInfoBean = (LayerInfoBean) this.receiver;
                YGraphicsOverlay YGraphicsOverlay = (YGraphicsOverlay) this.argument;
                LoadOverlayCallback loadOverlayCallback = (LoadOverlayCallback) this.payload;
                // An empty or null asset text skips everything. Neither the error task nor the
                // completion task is posted, so the callback gets no call.
                String json = AssetsUtil.readAssetText(layerInfoBean.getUrl());
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        GeoJSONObject geoJSONObject = GeoJSON.parse(jsonObject);
                        // A parsed object that is not a FeatureCollection adds nothing but still
                        // reaches the completion task below.
                        if (geoJSONObject instanceof FeatureCollection) {
                            FeatureCollection featureCollection = (FeatureCollection) geoJSONObject;
                            for (Feature feature : featureCollection.getFeatures()) {
                                JSONObject attributes = feature.getProperties();
                                Geometry geometry = feature.getGeometry();
                                // Only Polygon and MultiPolygon geometries are added; other
                                // geometry types are passed over without notice. Each polygon of a
                                // MultiPolygon is added on its own, carrying the same feature
                                // attributes and layer key.
                                if (geometry instanceof Polygon) {
                                    DZTFOverlayUtils.addPolygonOverlay((Polygon) geometry, attributes, layerInfoBean.getKey(), YGraphicsOverlay);
                                } else if (geometry instanceof MultiPolygon) {
                                    MultiPolygon multiPolygon = (MultiPolygon) geometry;
                                    for (Polygon polygon : multiPolygon.getPolygons()) {
                                        DZTFOverlayUtils.addPolygonOverlay(polygon, attributes, layerInfoBean.getKey(), YGraphicsOverlay);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Only JSONException is caught here. On a parse error only the error task
                        // is posted, and the completion task below is skipped.
                        ThreadUtils.runOnUiThread(new CallbackTask(loadOverlayCallback, e));
                        return;
                    }
                    // Posted only when parsing finished without a JSONException. The overlay is
                    // handed to the callback task together with 0.
                    ThreadUtils.runOnUiThread(new OverlayLoadTask(loadOverlayCallback, YGraphicsOverlay, 0));
                }
                return;
            case 14:
                RecordViewModel recordViewModel = (RecordViewModel) this.receiver;
                FormBean formBean = (FormBean) this.argument;
                SyncDataCallback callback = (SyncDataCallback) this.payload;
                Objects.requireNonNull(recordViewModel);
                RecordDao recordDao = RecordDao.getInstance();
                // The form's id is the parentId that ties stored records to this form in the query
                // below.
                long parentId = formBean.getId();
                Objects.requireNonNull(recordDao);
                String uid = DsjApp.instance.getUid();
                // 当前用户在该表单下未删除(status != 9)的记录
                List<RecordBean> recordBeans = recordDao.box.query(RecordBean_.uid.equal(uid)
                        .and(RecordBean_.parentId.equal(parentId))
                        .and(RecordBean_.status.notEqual(9))).build().find();
                // With no matching records, completion is reported with 1 and nothing is uploaded
                // or pushed. The end of this branch reports 2 instead, after records were
                // processed.
                if (recordBeans == null || recordBeans.size() == 0) {
                    if (callback != null) {
                        ThreadUtils.runOnUiThread(new CompleteCallbackTask(callback, 1));
                    }
                    return;
                }
                // The form template is parsed once and reused below to find the image fields of
                // every photo record.
                StructureEntity structureEntity = GsonUtils.fromJson(formBean.getTemplate(), StructureEntity.class);
                ArrayList<RecordBean> photoFirstList = new ArrayList<>();
                // Moves each record whose status is not -1 and whose size is above 0 into
                // photoFirstList. Removing at i shifts later items left, so i-- makes the next
                // pass read the item that moved into slot i. Example: sizes [0, 2, 1]; at i=1 the
                // 2 is removed, i drops to 0 and returns to 1, where the 1 now sits and is moved
                // too, leaving [0].
                for (int i = 0; i < recordBeans.size(); i++) {
                    if (recordBeans.get(i).getStatus() != -1) {
                        if (recordBeans.get(i).getSize() > 0) {
                            photoFirstList.add(recordBeans.get(i));
                            recordBeans.remove(i);
                            i--;
                        }
                    }
                }
                // Records without photo work are pushed first. An exception from one push,
                // including InsufficientSpaceException, is printed and the loop moves on, so one
                // failure does not stop the rest.
                for (RecordBean bean : recordBeans) {
                    PushRecordApi pushRecordApi = PushRecordApi.fromBeans(formBean, bean);
                    try {
                        recordViewModel.pushRecord(pushRecordApi, bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // For each photo record, images that lack a URL are uploaded before the record
                // itself is pushed.
                for (RecordBean bean : photoFirstList) {
                    boolean isUploadBefore = false;
                    boolean uploadFailed = false;
                    List<FormEntity> entities = structureEntity.getForm();
                    // Record data is held as a map from submit key to string. Image fields hold a
                    // JSON list of PictureEntity.
                    Map map = MapJsonObjUtils.parseToStringMap(bean.getData());
                    for (int i = 0; i < entities.size(); i++) {
                        String key = entities.get(i).getSubmitKey();
                        String value = (String) map.get(key);
                        // Only fields the template marks as image, with a non-empty value, are
                        // processed. All other fields pass through unchanged.
                        if ("image".equalsIgnoreCase(entities.get(i).getType()) && !TextUtils.isEmpty(value)) {
                            List<PictureEntity> list = (List<PictureEntity>) GsonUtils.fromJson(value, GsonUtils.getListType(PictureEntity.class));
                            //上传
                            for (int j = 0; j < list.size(); j++) {
                                // A picture that already has a URL is skipped, so running the sync
                                // again does not send it a second time.
                                if (TextUtils.isEmpty(list.get(j).getUrl())) {
                                    try {
                                        String path = list.get(j).getPath();
                                        File file = new File(path);
                                        //如果此文件不存在，有可能是luban缓存到内存卡，就在内存查询下来
                                        if (!file.exists()) {
                                            // If the file is gone and its path lies under the
                                            // external cache's luban_disk_cache folder, a file of
                                            // the same name in the external files luban_disk_cache
                                            // folder is used instead. When that is missing as
                                            // well, the original path is kept.
                                            File file1 = new File(DsjApp.instance.getExternalCacheDir(), "luban_disk_cache");
                                            if (file.getPath().startsWith(file1.getPath())) {
                                                File file2 = new File(DsjApp.instance.getExternalFilesDir("luban_disk_cache"), file.getName());
                                                if (file2.exists()) {
                                                    path = file2.getPath();
                                                }
                                            }
                                        }
                                        //上传
                                        String url = UploadFileUtils.uploadImage(path, "project");
                                        // An empty URL or any exception counts as a failed upload.
                                        // The loop still continues with the record's other
                                        // pictures, so those that succeed get their URLs.
                                        if (TextUtils.isEmpty(url)) {
                                            uploadFailed = true;
                                        } else {
                                            list.get(j).setUrl(url);
                                            isUploadBefore = true;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        uploadFailed = true;
                                    }
                                }
                            }
                            //保存
                            map.put(key, GsonUtils.toJson(list));
                        }
                    }
                    // The data is rewritten even when nothing was uploaded. It is stored in the
                    // database only if at least one picture got a new URL, which keeps those URLs
                    // even when another picture failed.
                    bean.setData(MapJsonObjUtils.toJsonString(map));
                    if (isUploadBefore) {
                        RecordDao.getInstance().box.put(bean);
                    }
                    // If any picture failed, the record is not pushed in this run. The URLs
                    // already saved mean a later run uploads only the pictures still lacking one.
                    if (!uploadFailed) {
                        //提交服务
                        PushRecordApi pushRecordApi = PushRecordApi.fromBeans(formBean, bean);
                        try {
                            recordViewModel.pushRecord(pushRecordApi, bean);
                        } catch (InsufficientSpaceException e) {
                            // InsufficientSpaceException stops all remaining photo records from
                            // being uploaded or pushed, yet completion is still reported with 2
                            // below.
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new CompleteCallbackTask(callback, 2));
                }
                return;
            case 15:
                RouteRecord record = (RouteRecord) this.argument;
                List<TrackPoint> points = (List<TrackPoint>) this.payload;
                TraceStartActivity traceStartActivity = (TraceStartActivity) this.receiver;
                Objects.requireNonNull(traceStartActivity);
                // Distance is measured on a copy simplified with tolerance 3.0, while the GPX file
                // below keeps every recorded point. The simplified list is cleared once the
                // distance is known.
                List<TrackPoint> filterPoints = GisDouglasUtil.simplify(points, 3.0);
                double distance = Utils.calculateDistance(filterPoints);
                filterPoints.clear();
                record.setDistance(distance);
                // Reading the first and last points requires a non-empty list, or
                // IndexOutOfBoundsException is thrown. Duration runs from the first point's time
                // to the moment this job runs, not to the last point's time.
                record.setStartAddress(points.get(0).address);
                record.setEndAddress(points.get(points.size() - 1).address);
                record.setDuration(System.currentTimeMillis() - points.get(0).time);
                // Builds one GPX track numbered 1 with a single segment. It receives every point
                // in recorded order, with its elevation, time and speed.
                GPX gpx = new GPX();
                Track trk = new Track();
                trk.setNumber(1);
                trk.setName(record.getName());
                trk.setDescription(record.desc);
                trk.setType(record.traceType);
                TrackSegment trkseg = new TrackSegment();
                gpx.addTrack(trk);
                trk.addTrackSegment(trkseg);
                for (int i = 0; i < points.size(); i++) {
                    TrackPoint trackPoint = points.get(i);
                    Waypoint pt = new Waypoint(trackPoint.lat, trackPoint.lon);
                    pt.setElevation(trackPoint.ele);
                    pt.setTime(new Date(trackPoint.time));
                    pt.setSpeed(trackPoint.speed);
                    trkseg.addWaypoint(pt);
                }
                // Empties the caller's list once its points are copied into the GPX model, so the
                // caller must not rely on its contents afterwards.
                points.clear();

                // The millisecond suffix keeps files of the same route name apart. Example: name
                // "a" gives /gpx/a_<millis>.gpx, appended to PathUtils.getExternalAppFilesPath().
                // Path separators in the name are replaced with '_'.
                String path = "/gpx/" + String.valueOf(record.name).replaceAll("[/\\\\]", "_") + "_" + System.currentTimeMillis() + ".gpx";
                File gpxFile = new File(PathUtils.getExternalAppFilesPath() + path);
                // Creates the gpx folder on first use. The result of mkdirs is not checked; a
                // folder that still does not exist surfaces as an IOException when the stream is
                // opened.
                if (!gpxFile.getParentFile().exists()) {
                    gpxFile.getParentFile().mkdirs();
                }
                try {
                    // try-with-resources closes the stream before the record is updated. Any write
                    // error skips the database insert, the route load and clearTrackPoints below.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(gpxFile)) {
                        GPXWriter gpxWriter = new GPXWriter();
                        gpxWriter.writeGPX(gpx, fileOutputStream);
                    }
                    // The record is marked selected and inserted. The returned id is copied back,
                    // so the record passed to loadRoute carries it.
                    record.setRouteGpxPath(gpxFile.getPath());
                    record.setSelect(true);
                    long id = TrackDao.getInstance().insert(record);
                    record.setId(id);
                    ToastUtils.showShort("保存成功");
                    //加载地图
                    ArcgisMapManager.getInstance().loadRoute(record);
                    // clearTrackPoints runs only after the file was written and the record
                    // inserted.
                    TrackDao.getInstance().clearTrackPoints();
                    ThreadUtils.runOnUiThread(new app.callback.TaskRunnable(traceStartActivity));
                } catch (IOException | ParserConfigurationException | TransformerException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("保存失败");
                }
                // Posted after both success and failure, so this UI task always runs once the save
                // attempt ends.
                ThreadUtils.runOnUiThread(new app.callback.TaskRunnable((BaseActivity) traceStartActivity));
                return;
            default:
                // Reached for kind 26 and for any kind value the cases above do not match.
                final BoxStore store = (BoxStore) this.receiver;
                final Runnable txRunnable = (Runnable) this.argument;
                final TxCallback txCallback = (TxCallback) this.payload;
                try {
                    // If the runnable throws, the callback gets the Throwable as its second
                    // argument. On success both arguments are null, so a callback must not expect
                    // a result object.
                    store.runInTx(txRunnable);
                    if (txCallback != null) {
                        txCallback.txFinished(null, null);
                    }
                } catch (Throwable e) {
                    if (txCallback != null) {
                        txCallback.txFinished(null, e);
                    }
                }
                return;
        }
    }
}
