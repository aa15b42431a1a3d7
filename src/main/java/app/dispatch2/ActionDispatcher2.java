/*
 * Adapts one object to four callback interfaces (option select, list select, tile-download confirm
 * and ObjectBox transaction finished) by storing three untyped arguments and an integer tag chosen
 * by the constructor overload. Each constructor fixes the tag, and the callback that later fires
 * casts the three fields back to the types that overload accepted. onSelect switches on the tag to
 * one private handler per action: moving items between folders, importing remote plots or traces,
 * uploading to a remote directory, copying or renaming a form, or launching a navigation app. Most
 * handlers persist through the DAO singletons and then update the calling screen's adapter or the
 * shared ArcgisMapManager.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.dialog.DownloadParamSetPopup;
import com.dravator.map.dialog.MoveLocationPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.dialog.TraceCreatePopup;
import com.dravator.map.export.ImportDsjUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.DrawListActivity;
import com.dravator.map.page.SwitchModeCallback;
import com.dravator.map.page.DrawRemoteListActivity;
import com.dravator.map.page.ImportFileActivity;
import com.dravator.map.page.api.dto.PlotDto;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.dravator.map.page.api.plot.PostAddPlotApi;
import com.dravator.map.page.viewmodel.DrawViewModel;
import com.dravator.map.page.viewmodel.UploadSuccessCallback;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.project.SyncUtils;
import com.dravator.map.project.api.PullRecordApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.project.utils.SyncDataCallback;
import com.dravator.map.tool.view.DownloadTileView;
import com.dravator.map.trace.TraceListActivity;
import com.dravator.map.trace.RemoteDirListCallback;
import com.dravator.map.trace.TraceRemoteListActivity;
import com.dravator.map.trace.RemoteTraceDownloadListener;
import com.dravator.map.trace.api.GetTraceApi;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.utils.SnowFlake;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.request.PostRequest;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.core.utils.GPSUtil;

import helper.FileNameHelper;
import io.objectbox.TxCallback;
import app.download.DownloadTileTask;
import app.popup.DialogActionListener;
import app.popup.SingleInputTextRunnable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Which interface method is meaningful depends on the constructor used: onOptionSelected expects
 * the tag 4 fields, onOk expects tag 13, txFinished expects tag 12, and onSelect handles the rest
 * through its switch.
 */
public final class ActionDispatcher2
        implements
        MoveLocationPopup.OnOkListener, OnSelectListener,
        TxCallback, DownloadParamSetPopup.OnOkListener {
    /**
     * The three argument fields are typed Object so every overload can share them; each reader
     * must cast them back to the exact types its constructor received, or a ClassCastException
     * follows.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Selects the branch in onSelect; values are fixed per constructor (4 to 17, with 13 and 12
     * set further down).
     */
    public final int tag;

    /**
     * Tag 4: the activity for analytics, the project list the user picks from, and the path of the
     * zip to import.
     */
    public ActionDispatcher2(MainActivity firstArg,
                             List secondArg,
                             String thirdArg) {
        this.tag = 4;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onOptionSelected(BasePopupView basePopupView, int p) {
        MainActivity activity = (MainActivity) firstArg;
        List<ProjectBean> projects = (List) secondArg;
        String filePath = (String) thirdArg;
        // p indexes the project list directly, so the popup's options must be listed in the same
        // order as projects.
        ImportDsjUtils.importFromZip(filePath, projects.get(p));
        HashMap<String, Object> map = new HashMap<>();
        map.put("importType", "dsj");
        MobclickAgent.onEventObject(activity, "Um_Event_DataImport", map);
        ToastUtils.showShort("导入成功");
        // Dismissal comes last, so a failure in the import leaves the popup open.
        basePopupView.dismiss();
    }

    /**
     * Tag 5: the trace-create popup, the route options shown to the user, and the text view that
     * displays the chosen route.
     */
    public ActionDispatcher2(TraceCreatePopup firstArg,
                             List secondArg,
                             ShapeTextView thirdArg) {
        this.tag = 5;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 6: move the selected geometries (third) into one of the local folders (second).
     */
    public ActionDispatcher2(DrawListActivity firstArg,
                             List secondArg,
                             List thirdArg) {
        this.tag = 6;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 7: upload the selected plots (third) to a remote directory taken from the HTTP response
     * (second).
     */
    public ActionDispatcher2(DrawListActivity firstArg,
                             HttpData secondArg,
                             List thirdArg) {
        this.tag = 7;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 8: import remote plot DTOs (third) into a local geometry folder (second).
     */
    public ActionDispatcher2(DrawRemoteListActivity firstArg,
                             List secondArg,
                             List thirdArg) {
        this.tag = 8;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 9: move one imported file (third) into a folder from the list (second), or to the top
     * level.
     */
    public ActionDispatcher2(ImportFileActivity firstArg,
                             List secondArg,
                             ImportFileBean thirdArg) {
        this.tag = 9;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 10: copy a form (third) into a project chosen from the list (second).
     */
    public ActionDispatcher2(ProjectListActivity firstArg,
                             List secondArg,
                             FormBean thirdArg) {
        this.tag = 10;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 11: rename a form (second) that belongs to a project (third).
     */
    public ActionDispatcher2(ProjectListActivity firstArg,
                             FormBean secondArg,
                             ProjectBean thirdArg) {
        this.tag = 11;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 14: move a trace (third) into a local trace folder (second).
     */
    public ActionDispatcher2(TraceListActivity firstArg,
                             List secondArg,
                             RouteRecord thirdArg) {
        this.tag = 14;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 15: upload a trace or a whole trace folder (third) to a remote directory from the
     * response (second).
     */
    public ActionDispatcher2(RemoteDirListCallback firstArg,
                             HttpData secondArg,
                             RouteRecord thirdArg) {
        this.tag = 15;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 16: download remote traces (third) into a local trace folder (second).
     */
    public ActionDispatcher2(TraceRemoteListActivity firstArg,
                             List secondArg,
                             List thirdArg) {
        this.tag = 16;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Tag 17: open a navigation app at a latitude (second) and longitude (third) given as strings.
     */
    public ActionDispatcher2(Context firstArg,
                             String secondArg,
                             String thirdArg) {
        this.tag = 17;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onSelect(int position, String text) {
        // position is the row the user tapped and text its label; each case passes both on,
        // although most handlers only use position.
        switch (this.tag) {
            case 5:
                TraceCreatePopup popup = (TraceCreatePopup) this.firstArg;
                List<RouteRecord> options = (List) this.secondArg;
                ShapeTextView textView = (ShapeTextView) this.thirdArg;
                RouteRecord route = options.get(position);
                // Both the popup's chosen route and the label shown to the user are updated, so
                // the two stay in sync.
                popup.route = route;
                textView.setText(text);
                return;
            case 6:
                this.moveGeometriesToFolder((DrawListActivity) this.firstArg,
                        (List) this.secondArg, (List) this.thirdArg,
                        position, text);
                return;
            case 7:
                this.uploadPlotsToDir((DrawListActivity) this.firstArg,
                        (HttpData) this.secondArg, (List) this.thirdArg, position, text);
                return;
            case 8:
                this.importRemotePlots((DrawRemoteListActivity) this.firstArg,
                        (List) this.secondArg, (List) this.thirdArg,
                        position, text);
                return;
            case 9:
                this.moveImportFile((ImportFileActivity) this.firstArg,
                        (List) this.secondArg, (ImportFileBean) this.thirdArg,
                        position, text);
                return;
            case 10:
                this.copyFormToProject((ProjectListActivity) this.firstArg,
                        (List) this.secondArg, (FormBean) this.thirdArg,
                        position, text);
                return;
            case 11:
                this.showRenameFormPopup((ProjectListActivity) this.firstArg,
                        (FormBean) this.secondArg, (ProjectBean) this.thirdArg,
                        position, text);
                return;
            case 14:
                this.moveTraceToFolder((TraceListActivity) this.firstArg,
                        (List) this.secondArg, (RouteRecord) this.thirdArg,
                        position, text);
                return;
            case 15:
                this.uploadTraceToDir((RemoteDirListCallback) this.firstArg,
                        (HttpData) this.secondArg, (RouteRecord) this.thirdArg,
                        position, text);
                return;
            case 16:
                this.downloadRemoteTraces((TraceRemoteListActivity) this.firstArg,
                        (List) this.secondArg, (List) this.thirdArg,
                        position, text);
                return;
            // Reached for tag 17 and for any tag without its own case, so only the Context
            // overload should route selections here.
            default:
                Context context = (Context) this.firstArg;
                String lat = (String) this.secondArg;
                String lng = (String) this.thirdArg;
                this.openNavigation(context, lat, lng, position, text);
                return;
        }
    }

    /**
     * Reparents an imported file. A position past the end of the folder list clears the parent.
     * For example, with 3 folders, position 3 moves the item to the top level, which means the
     * selector can offer one extra row after the folders.
     */
    private final void moveImportFile(ImportFileActivity activity,
                                      List folders,
                                      ImportFileBean item,
                                      int position,
                                      String text) {
        if (position >= folders.size()) {
            item.parent.setTarget(null);
        } else {
            ImportFileBean importFileBean = (ImportFileBean) folders.get(position);
            item.parent.setTarget(importFileBean);
        }
        // Saves the changed parent relation, then drops the item from the current list because it
        // no longer belongs to the folder being shown.
        ImportDao.getInstance().insert(item);
        activity.adapter.remove(item);
        // Shows the shared empty layout once the last item has been moved out.
        if (activity.adapter.getData().size() == 0) {
            activity.adapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    /**
     * Creates one local GeometryBean for each remote PlotDto under the chosen folder, copying its
     * shape, text, measures, geometry and style fields.
     */
    private final void importRemotePlots(DrawRemoteListActivity activity,
                                         List folders,
                                         List data,
                                         int position,
                                         String text) {
        GeometryBean geometryDir = (GeometryBean) folders.get(position);
        int index = 0;
        int size = data.size();
        while (index < size) {
            PlotDto dto = (PlotDto) data.get(index);
            GeometryBean bean = new GeometryBean();
            bean.shape = dto.shape;
            bean.des = dto.desc;
            bean.name = dto.name;
            bean.area = dto.area;
            bean.geometry = dto.geometry;
            bean.style = dto.style;
            bean.length = dto.length;
            bean.parentId = geometryDir.id;
            bean.updateTime = System.currentTimeMillis();
            // createTime reuses updateTime, so a new bean's two timestamps are identical.
            bean.createTime = bean.updateTime;

            // Only a positive id from the insert counts as stored; the bean then takes that id
            // before it is drawn, so beans that failed to insert never appear on the map.
            long geometryId = GeometryDao.getInstance().insert(bean);
            if (geometryId > 0) {
                bean.id = geometryId;
                ArcgisMapManager.getInstance().addGeometry(bean);
            }
            index++;
        }

        ToastUtils.showShort("导入成功");
        // Leaves batch mode after all DTOs are processed, even if some inserts failed.
        activity.adapter.setBatchMode(false);
    }

    /**
     * Sets each selected geometry's parentId to the chosen folder, saves it and removes it from
     * the list; data is read by index on every pass, so it must not be the adapter's own list that
     * remove() shrinks.
     */
    private final void moveGeometriesToFolder(DrawListActivity activity,
                                              List folders,
                                              List data,
                                              int position,
                                              String text) {
        GeometryBean parentBean = (GeometryBean) folders.get(position);
        int index = 0;
        while (index < data.size()) {
            GeometryBean bean = (GeometryBean) data.get(index);
            bean.parentId = parentBean.id;
            GeometryDao.getInstance().insert(bean);
            activity.drawAdapter.remove(bean);
            // The empty check runs after each removal, so the empty layout appears as soon as the
            // last row is gone.
            if (activity.drawAdapter.getData().size() == 0) {
                activity.drawAdapter.setEmptyView(R.layout.common_empty_layout);
            }
            ++index;
        }

    }

    /**
     * Builds a RouteRecord for each remote result, copying its metadata under the chosen folder
     * and marking it selected, then starts one download per result. Each record goes to its
     * download's listener, which handles it after the file arrives.
     */
    private final void downloadRemoteTraces(TraceRemoteListActivity activity,
                                            List folders,
                                            List results,
                                            int position,
                                            String text) {
        RouteRecord parentBean = (RouteRecord) folders.get(position);
        // The folder popup is closed before the downloads start, because each download only starts
        // here and runs in the background.
        activity.popup.dismiss();
        int index = 0;
        int size = results.size();
        while (index < size) {
            GetTraceApi.Result result = (GetTraceApi.Result) results.get(index);
            long parentId = parentBean.getId();
            RouteRecord track = new RouteRecord();
            track.setParentId(parentId);
            track.setName(result.name);
            track.setDesc(result.desc);
            track.setStartAddress(result.startAddress);
            track.setEndAddress(result.endAddress);
            track.setDistance(result.distance);
            track.setDuration(result.duration);
            track.setMaxAltitude(result.maxAltitude);
            track.setMaxSpeed(result.maxSpeed);
            track.setTraceType(result.traceType);
            track.setStyle(result.style);
            track.setSelect(true);
            track.setCreateTime(System.currentTimeMillis());
            String fileUrl = result.file;
            // Base directory under the app's external files area; the gpx subfolder is appended
            // below.
            String filePath = PathUtils.getExternalAppFilesPath();

            // Files land in a gpx folder under the PathUtils base path, named after the trace plus
            // the current millisecond. For example, name "walk" at time 1234 gives
            // "walk_1234.gpx". Path separators in the name are replaced with '_'.
            File traceFile = new File(FileNameHelper.join(filePath, "/gpx/"),
                    String.valueOf(track.name).replaceAll("[/\\\\]", "_") + "_" + System.currentTimeMillis() + ".gpx");
            // The download runs asynchronously and is bound to the activity; the loop continues at
            // once, so several downloads can run together.
            EasyHttp.download(activity).method(HttpMethod.GET).file(traceFile).url(fileUrl)
                    .listener(new RemoteTraceDownloadListener(activity, track)).start();
            index++;
        }
    }

    /**
     * Posts the selected plots to the remote directory at position in the response list, using the
     * screen's DrawViewModel as the request owner.
     */
    private final void uploadPlotsToDir(DrawListActivity callback,
                                        HttpData responseDirs,
                                        List data,
                                        int position,
                                        String text) {
        // The response data must be a list of DirData in the same order as the options shown,
        // since position indexes it directly.
        long dirId = ((GetPlotDirApi.DirData) ((List) responseDirs.getData()).get(position)).id;
        BaseActivity activity = callback;
        DrawViewModel viewModel = (DrawViewModel) activity.viewModel;
        // Wraps the activity so the upload-success handler can switch the screen's mode afterward;
        // the second argument is passed as null.
        SwitchModeCallback resultCallback = new SwitchModeCallback(callback, null);
        PostAddPlotApi.Data body = new PostAddPlotApi.Data();
        // Adds every selected geometry to the body under dirId before it is serialized to JSON.
        body.addGeometries(data, dirId);
        PostRequest request = new PostRequest(viewModel);
        request.api(new PostAddPlotApi());
        request.body(new JsonBody(GsonUtils.toJson(body)));
        request.request(new UploadSuccessCallback(viewModel, resultCallback));
    }

    /**
     * Copies a form into the chosen project together with the current user's records, then starts
     * a background sync and shows the copy on the map.
     */
    private final void copyFormToProject(ProjectListActivity activity,
                                         List projects,
                                         FormBean form,
                                         int position,
                                         String text) {
        ProjectBean projectBean = (ProjectBean) projects.get(position);
        // The clone takes the target project's parent id, pid and joint flag, so the copy belongs
        // wholly to the new project.
        FormBean copyForm = form.clone();
        copyForm.setParentId(projectBean.getId());
        copyForm.setPid(projectBean.getPid());
        copyForm.setJoint(projectBean.isJoint());
        // put on a box returns the stored id; the records are copied only when that id is
        // positive.
        long newFormId = FormDao.getInstance().box.put(copyForm);
        copyForm.setId(newFormId);
        if (newFormId > 0) {
            List<RecordBean> records = RecordDao.getInstance()
                    .findByParentIdForCurrentUser(form.getId());
            for (RecordBean record : records) {
                // ObjectBox treats id 0 as a new object, so every record is inserted as a copy
                // rather than overwriting the source.
                record.setId(0L);
                // Each copy gets a fresh snowflake unique id and has status and annotation
                // counters reset, so it is not mistaken for the original on sync.
                record.setUniqueId(SnowFlake.getInstance().nextId());
                record.setPid(copyForm.getPid());
                record.setFid(copyForm.getRemoteId());
                record.setParentId(newFormId);
                record.setStatus(0);
                record.setAnnotationCount(0);
                record.setAnnotationUnreadCount(0);
                long createTime = System.currentTimeMillis();
                record.setCreateTime(createTime);
                // Create and update times share one timestamp read per record.
                record.setUpdateTime(createTime);
            }
            RecordDao recordDao = RecordDao.getInstance();
            // All copied records are stored in one batch put before the sync starts, so the sync
            // sees the whole copy.
            recordDao.box.put(records);
            SyncUtils.syncInBackground(activity);
            ArcgisMapManager.getInstance().showForm(copyForm);
        }
        // The toast and list refresh run even when the form insert did not return a positive id.
        ToastUtils.showShort("拷贝完成");
        activity.refreshList();
    }

    /**
     * Opens a single-input popup prefilled with the form's name; the chosen position and the
     * form's project go to the listener, which acts when the user confirms.
     */
    private final void showRenameFormPopup(ProjectListActivity activity,
                                           FormBean form,
                                           ProjectBean parent,
                                           int position,
                                           String text) {
        SingleInputPopup inputPopup = PopupUtils.createSingleInputPopup(activity);
        // The two text runnables are posted to the popup's view queue, so they run after this
        // method returns, while the input text is set right away.
        inputPopup.post(new SingleInputTextRunnable(inputPopup, "文件名", 2));
        inputPopup.setInputText(form.getName());
        inputPopup.post(new SingleInputTextRunnable(inputPopup, "请输入文件名", 0));
        inputPopup.listener = new DialogActionListener(activity, parent,
                form, position);
        inputPopup.show();
    }

    /**
     * Sets the trace's parent to the folder at position, saves it and removes it from the list now
     * being shown.
     */
    private final void moveTraceToFolder(TraceListActivity activity,
                                         List routes,
                                         RouteRecord item,
                                         int position,
                                         String text) {
        long parentId = ((RouteRecord) routes.get(position)).getId();
        item.setParentId(parentId);
        TrackDao.getInstance().insert(item);
        activity.adapter.remove(item);
    }

    /**
     * Uploads to the remote directory at position. For a folder it uploads each child trace found
     * locally, and nothing at all when the folder is empty or the lookup returns null.
     */
    private final void uploadTraceToDir(RemoteDirListCallback callback,
                                        HttpData responseDirs,
                                        RouteRecord item,
                                        int position,
                                        String text) {
        // The response data must list TraceDir entries in the same order as the options shown.
        GetTraceDirsApi.TraceDir dir = (GetTraceDirsApi.TraceDir) ((List) responseDirs.getData()).get(position);
        TraceListActivity activity = callback.activity;
        long remoteId = dir.id;
        if (item.isDir()) {
            List<RouteRecord> records = TrackDao.getInstance().listByParentId(item.getId());
            if (records != null && records.size() > 0) {
                for (RouteRecord record : records) {
                    activity.uploadTrace(record, remoteId);
                }
            }
        } else {
            activity.uploadTrace(item, remoteId);
        }
    }

    /**
     * Launches a navigation app chosen by the option label. Labels starting with the "not
     * detected" prefix do nothing, and any label that matches none of the three known ones is
     * ignored as well.
     */
    private final void openNavigation(Context context,
                                      String lat,
                                      String lon,
                                      int position,
                                      String text) {
        if (!text.startsWith("未识别到")) {
            if ("百度地图".equals(text)) {
                // The route is requested by driving mode with coord_type=wgs84, so the raw
                // coordinates are passed without conversion.
                Intent intent2 = new Intent();
                String uriString = "baidumap://map/direction?destination=latlng:" +
                        lat + "," + lon + "|name:" +
                        "" + "&mode=driving&coord_type=wgs84";
                intent2.setData(Uri.parse(uriString));
                context.startActivity(intent2);
            } else if ("高德地图".equals(text)) {
                Intent intent = new Intent();
                // This branch uses an explicit VIEW action and DEFAULT category; the raw
                // coordinates go in dlat and dlon.
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                String uriString = "amapuri://route/plan/?dlat=" +
                        lat + "&dlon=" + lon + "&dname=" +
                        "" + "&dev=1&t=0";
                intent.setData(Uri.parse(uriString));
                context.startActivity(intent);
            } else if ("腾讯地图".equals(text)) {
                // Non-numeric coordinate strings make parseDouble throw, so this branch needs lat
                // and lon to be valid decimals.
                double cLat = Double.parseDouble(lat);
                double cLng = Double.parseDouble(lon);
                double[] latlng;
                // Points outside the region the offset applies to keep their raw coordinates.
                if (GPSUtil.isOutOfChina(cLat, cLng)) {
                    latlng = new double[]{cLat, cLng};
                } else {
                    // WGS-84 to GCJ-02 offset
                    double dLon = cLng - 105.0;
                    double dLat = cLat - 35.0;
                    double arLat2 = GPSUtil.transformLatitude(dLon, dLat);
                    double arLon3 = GPSUtil.transformLongitude(dLon, dLat);
                    // Latitude in radians, used for the sine and cosine terms below.
                    double radLat = cLat / 180.0 * 3.141592653589793D;
                    double magic = Math.sin(radLat);
                    magic = 1.0D - 0.006693421622965943 * magic * magic;
                    double sqrtMagic = Math.sqrt(magic);
                    // The latitude and longitude offsets are scaled from the transform results to
                    // degrees and then added to the input point.
                    double arLat = arLat2 * 180.0 / ((6.335552717000426E06 / (magic * sqrtMagic)) *
                            3.141592653589793D);
                    double arLon = arLon3 * 180.0 / ((Math.cos(radLat) * (6.378245E06 /
                            sqrtMagic)) * 3.141592653589793D);
                    latlng = new double[]{cLat + arLat, cLng + arLon};
                }

                // Only the destination coordinates go into the URI; the start and destination name
                // fields are left empty.
                Intent viewIntent = IntentUtils.newActionIntent("android.intent.action.VIEW");
                double[] findLatLng = latlng;
                String uriString = "qqmap://map/routeplan?type=drive&from=" +
                        "&fromcoord=&to=" +
                        "" + "&tocoord=" +
                        findLatLng[0] + "," + findLatLng[1] +
                        "&policy=0&referer=appName";
                viewIntent.setData(Uri.parse(uriString));
                context.startActivity(viewIntent);
            }
        }
    }

    /**
     * Tag 13: the tile view, the bounds to download, and the parameter popup that confirmed them.
     */
    public ActionDispatcher2(DownloadTileView firstArg,
                             Geometry secondArg,
                             DownloadParamSetPopup thirdArg) {
        this.tag = 13;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onOk(String key, String url, ImageCacheTileLayer layer) {
        DownloadTileView tileView = (DownloadTileView) this.firstArg;
        Geometry currentBound = (Geometry) this.secondArg;
        DownloadParamSetPopup pop = (DownloadParamSetPopup) this.thirdArg;
        XPopup.Builder builder = new XPopup.Builder(tileView.getContext());
        builder.popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        BasePopupView loadingView = builder.asLoading();
        // The loading view is kept on tileView, so code holding the view can reach and close it
        // later.
        tileView.popupView = loadingView;
        tileView.popupView.show();

        (new Thread(new DownloadTileTask(tileView, url, currentBound,
                pop, key, layer))).start();
    }

    /**
     * Tag 12: the form being refreshed, the pulled record data whose timestamp is saved, and an
     * optional sync callback.
     */
    public ActionDispatcher2(FormBean firstArg,
                             PullRecordApi.ResponseData secondArg,
                             SyncDataCallback thirdArg) {
        this.tag = 12;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void txFinished(Object param, Throwable throwable) {
        FormBean form = (FormBean) this.firstArg;
        PullRecordApi.ResponseData recordData = (PullRecordApi.ResponseData) this.secondArg;
        SyncDataCallback callback = (SyncDataCallback) this.thirdArg;
        if (throwable == null) {
            // The server timestamp is saved only after a successful transaction, so a failed pull
            // leaves the old refresh time and can be repeated.
            form.setRefreshDataTime(recordData.getTimeStamp());
            FormDao.getInstance().box.put(form);
            // The callback is optional; both paths check it for null.
            if (callback != null) {
                callback.onComplete();
            }

            if (form.isSelect()) {
                // Removing and then showing the form redraws it with the newly written records;
                // unselected forms are not drawn.
                ArcgisMapManager.getInstance().removeForm(form);
                ArcgisMapManager.getInstance().showForm(form);
            }

        } else {
            if (callback != null) {
                callback.onFail();
            }

        }


    }

}
