/*
 * Wraps many different popup, list, banner, sensor, upload and Rx callbacks in one listener type.
 * Each constructor stores the object to act on in target and a matching number in kind. Each
 * callback method casts target back to the type it expects. Methods shared by several uses switch
 * on kind, and the default branch takes whichever kind is left. Methods without a switch assume a
 * single constructor was used, so pairing the wrong constructor with a callback fails with a
 * ClassCastException at the cast.
 */
package app.popup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.databinding.ActivityTxtImportParseBinding;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.FormSelectPopup;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.LineStyleSelectListener;
import com.dravator.map.dialog.LineStylePopup;
import com.dravator.map.dialog.LngLatInputPopup;
import com.dravator.map.dialog.MoveLocationPopup;
import com.dravator.map.dialog.NoteFieldSelectPopup;
import com.dravator.map.dialog.OpacityChangePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.ProjectAttachPopup;
import com.dravator.map.dialog.ProjectTeamBannerPopup;
import com.dravator.map.dialog.PzCommentPopup;
import com.dravator.map.dialog.AnnotationDeleteCallback;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.dialog.TraceCreatePopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.download.DownloadListActivity;
import com.dravator.map.download.DownloadConfirmListener;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.gismap.location.ArcgisCustomLocation;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.page.CustomMapActivity;
import com.dravator.map.page.DrawDetailActivity;
import com.dravator.map.page.DrawStyleConfirmListener;
import com.dravator.map.page.DrawDeleteConfirmListener;
import com.dravator.map.page.ExportFileListActivity;
import com.dravator.map.page.ImportFileActivity;
import com.dravator.map.page.ImportDirAddListener;
import com.dravator.map.page.TxtImportParseActivity;
import com.dravator.map.page.CoordSystemSelectListener;
import com.dravator.map.page.CharsetSelectListener;
import com.dravator.map.page.LngFieldSelectListener;
import com.dravator.map.page.LatFieldSelectListener;
import com.dravator.map.page.NameFieldSelectListener;
import com.dravator.map.page.bean.FileBean;
import com.dravator.map.page.bean.FileType;
import com.dravator.map.panel.DynamicFormPanel;
import com.dravator.map.panel.MapRecordPanel;
import com.dravator.map.project.FormTemplateCreateActivity;
import com.dravator.map.project.FormTemplateListActivity;
import com.dravator.map.project.FormTemplateAddMenuTarget;
import com.dravator.map.project.ProjectJoinTeamActivity;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.project.ProjectAddMenuTarget;
import com.dravator.map.project.ProjectMemberActivity;
import com.dravator.map.project.RecordDetailActivity;
import com.dravator.map.project.api.DataAnnotationDeleteApi;
import com.dravator.map.project.bean.AnnotationBean;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.AnnotationDao;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.utils.SensorEventHelper;
import com.dravator.map.utils.YFileUtils;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_yform.entity.FormEntity;

import app.dispatch2.ActionCallback;
import app.dispatch2.ActionDispatcher;
import app.tasks.EventRunnable;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class DispatchListener implements LineStylePopup.OnLineSelectListener, OnSelectListener, OnItemClickListener, BGABanner.Adapter<ImageView, String>, OnItemChildClickListener, GeometryStylePopup.OnOkListener, ObservableOnSubscribe, Consumer, SensorEventHelper.PhoneRotateAngleListener, OSSProgressCallback, OnConfirmListener, OpacityChangePopup.OnOkListener, SingleInputPopup.OnOkListener, FormSelectPopup.OnOkListener, LngLatInputPopup.OnOkListener, NoteFieldSelectPopup.OnOkListener {
    /**
     * The wrapped object whose state each callback reads or changes; its runtime type must be the
     * one the invoked callback casts to.
     */
    public final Object target;
    /**
     * Set once per constructor, so kind and target's type always agree; 0 to 29 are used, each by
     * exactly one constructor, and it only matters in the methods that switch on it.
     */
    public final int kind;

    /**
     * Kind 0 is read by nothing; onLineSelected casts target directly, so only this constructor
     * fits that callback.
     */
    public DispatchListener(LineStyleSelectListener popup) {
        kind = 0;
        target = popup;
    }

    public DispatchListener(MoveLocationPopup l) {
        kind = 1;
        target = l;
    }

    public DispatchListener(ProjectAttachPopup popup) {
        kind = 2;
        target = popup;
    }

    public DispatchListener(ProjectTeamBannerPopup popup) {
        kind = 3;
        target = popup;
    }

    public DispatchListener(PzCommentPopup popup) {
        kind = 4;
        target = popup;
    }

    public DispatchListener(TraceCreatePopup popup) {
        kind = 5;
        target = popup;
    }

    /**
     * Kind 7 pairs with accept, which casts without checking kind.
     */
    public DispatchListener(DownloadConfirmListener activity) {
        kind = 7;
        target = activity;
    }

    /**
     * Kind 6 selects the download-removal branch of subscribe.
     */
    public DispatchListener(DownloadItemBean item) {
        kind = 6;
        target = item;
    }

    public DispatchListener(ArcgisCustomLocation location) {
        kind = 8;
        target = location;
    }

    public DispatchListener(UploadFileUtils.UploadCallback callback) {
        kind = 9;
        target = callback;
    }

    public DispatchListener(TextView tv) {
        kind = 10;
        target = tv;
    }

    public DispatchListener(DrawStyleConfirmListener activity) {
        kind = 11;
        target = activity;
    }

    public DispatchListener(DrawDeleteConfirmListener drawList) {
        kind = 12;
        target = drawList;
    }

    /**
     * Kind 13 reaches the directory-listing default branch of subscribe.
     */
    public DispatchListener(File file) {
        kind = 13;
        target = file;
    }

    public DispatchListener(ImportFileBean importBean) {
        kind = 14;
        target = importBean;
    }

    public DispatchListener(ImportDirAddListener addListener) {
        kind = 15;
        target = addListener;
    }

    public DispatchListener(CoordSystemSelectListener event) {
        kind = 16;
        target = event;
    }

    public DispatchListener(CharsetSelectListener il) {
        kind = 17;
        target = il;
    }

    public DispatchListener(LngFieldSelectListener il) {
        kind = 18;
        target = il;
    }

    public DispatchListener(LatFieldSelectListener il) {
        kind = 19;
        target = il;
    }

    public DispatchListener(NameFieldSelectListener il) {
        kind = 20;
        target = il;
    }

    public DispatchListener(DynamicFormPanel dynamicFormPanel) {
        kind = 21;
        target = dynamicFormPanel;
    }

    public DispatchListener(ProjectBean pb) {
        kind = 22;
        target = pb;
    }

    public DispatchListener(MapRecordPanel mapRecordPanel) {
        kind = 23;
        target = mapRecordPanel;
    }

    public DispatchListener(FormTemplateListActivity activity) {
        kind = 24;
        target = activity;
    }

    public DispatchListener(FormTemplateAddMenuTarget activity) {
        kind = 25;
        target = activity;
    }

    public DispatchListener(FormBean item) {
        kind = 26;
        target = item;
    }

    /**
     * Kind 27 has no case of its own and reaches the default branch of onSelect.
     */
    public DispatchListener(ProjectAddMenuTarget listener) {
        kind = 27;
        target = listener;
    }

    /**
     * Kind 28 reaches the default branch of onItemChildClick.
     */
    public DispatchListener(ProjectMemberActivity activity) {
        kind = 28;
        target = activity;
    }

    /**
     * Kind 29 reaches the default branch of onStyleConfirmed.
     */
    public DispatchListener(RecordDetailActivity activity) {
        kind = 29;
        target = activity;
    }

    @Override
    public void onLineSelected(int position) {
        LineStyleSelectListener line = (LineStyleSelectListener) target;
        // this$0 is the style popup that owns the selector, so the change lands in that popup.
        GeometryStylePopup popup = line.this$0;
        // position indexes lineStyleIcons and lineStyleNames in parallel, so both arrays must hold
        // an entry at that index; the preview icon and the stored style name are updated together
        // so they stay in step.
        popup.lineStyleIv.setImageResource(popup.lineStyleIcons[position]);
        popup.style.setLineStyle(popup.lineStyleNames[position]);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        int i;
        // Kind 6 removes a download entry; every other kind treats target as a File.
        switch (kind) {
            case 6: {
                DownloadItemBean downloadItemBean = (DownloadItemBean) target;
                DownloadTileDao downloadTileDao = DownloadTileDao.getInstance();
                // The bean leaves the box first, so the reload in accept no longer lists it; the
                // new thread is started and not waited for.
                downloadTileDao.downloadItemBox.remove(downloadItemBean);
                Thread thread = new Thread(new EventRunnable(downloadTileDao, downloadItemBean));
                thread.start();
                // The emitted string carries no data and only signals that the removal step ran.
                emitter.onNext("");
                break;
            }
            default: {
                File dir = (File) target;
                int i2 = ExportFileListActivity.DEFAULT_FLAG;
                ArrayList f = new ArrayList();
                // A plain file, or a directory whose listFiles returns null, yields one empty list
                // instead of an error, so subscribers still get a single onNext.
                if (!dir.isDirectory()) {
                    emitter.onNext(f);
                    return;
                }
                File[] fl = dir.listFiles();
                if (fl == null) {
                    emitter.onNext(f);
                    return;
                }
                ArrayList arrayList = new ArrayList();
                Collections.addAll(arrayList, fl);
                // Sorting happens before hidden entries are dropped, so the output keeps the order
                // YFileUtils.fileComparator gives.
                Collections.sort(arrayList, YFileUtils.fileComparator);
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    File dirFile = (File) iterator.next();
                    FileType fileType;
                    if (dirFile.isHidden()) {
                        continue;
                    }
                    FileBean fileBean = new FileBean();
                    fileBean.setName(dirFile.getName());
                    fileBean.setPath(dirFile.getAbsolutePath());
                    if (dirFile.isDirectory()) {
                        fileType = FileType.directory;
                    } else {
                        // Matching uses the lowercased name, so "Song.MP3" counts as music; the
                        // checks run in order, .mp3 first, then the video group, then text,
                        // archives, images and apk.
                        String path = dirFile.getName().toLowerCase();
                        if (path.endsWith(".mp3")) {
                            fileType = FileType.music;
                        } else if (!path.endsWith(".mp4") && !path.endsWith(".avi") && !path.endsWith(".3gp") && !path.endsWith(".mov") && !path.endsWith(".rmvb") && !path.endsWith(".mkv") && !path.endsWith(".flv") && !path.endsWith(".rm")) {
                            if (path.endsWith(".txt") || path.endsWith(".log") || path.endsWith(".xml")) {
                                fileType = FileType.txt;
                            } else if (path.endsWith(".zip") || path.endsWith(".rar")) {
                                fileType = FileType.zip;
                            } else if (path.endsWith(".png") || path.endsWith(".gif") || path.endsWith(".jpeg") || path.endsWith(".jpg")) {
                                fileType = FileType.image;
                            } else if (path.endsWith(".apk")) {
                                fileType = FileType.apk;
                            } else {
                                fileType = FileType.other;
                            }
                        } else {
                            fileType = FileType.video;
                        }
                    }
                    fileBean.setFileType(fileType);
                    // Directories report how many direct children are not hidden; a folder holding
                    // a, b and .cfg gets 2. Plain files get 0.
                    if (dirFile.isDirectory()) {
                        // Count the visible children of the directory
                        int num = 0;
                        File[] fs = dirFile.listFiles();
                        if (fs != null) {
                            for (File hide_file : fs) {
                                if (!hide_file.isHidden()) {
                                    num += 1;
                                }
                            }
                        }
                        i = num;
                    } else {
                        i = 0;
                    }
                    fileBean.setChildCount(i);
                    // For a directory, File.length() has no defined meaning, so a directory's size
                    // here depends on the file system.
                    fileBean.setSize(dirFile.length());
                    f.add(fileBean);
                }
                // The whole list goes out in one emission, after every entry has been built.
                emitter.onNext(f);
            }
        }
    }

    @Override
    public void accept(Object s) {
        // Casts without checking kind, so this consumer only works for kind 7; activity is the
        // owning download list screen.
        DownloadConfirmListener downloadListActivity2 = (DownloadConfirmListener) target;
        String s2 = (String) s;
        int flag = DownloadListActivity.DEFAULT_INDEX;
        downloadListActivity2.activity.loadingView.setVisibility(View.GONE);
        // The list is reloaded from the DAO and the emitted value is ignored, so the screen shows
        // whatever the DAO now holds.
        downloadListActivity2.activity.downloadItems = DownloadTileDao.getInstance().getDownloadItems();
        downloadListActivity2.activity.adapter.setList(downloadListActivity2.activity.downloadItems);
        // The empty layout is only set when the reloaded list has no rows.
        if (downloadListActivity2.activity.adapter.getData().size() == 0) {
            downloadListActivity2.activity.adapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    @Override
    public void onSelect(int position, String text) {
        switch (kind) {
            case 1: {
                MoveLocationPopup l = (MoveLocationPopup) target;
                l.binding.optionTv.setText(text);
                // The chosen index is stored next to the label so the popup keeps both.
                l.selectedIndex = position;
                break;
            }
            case 10: {
                TextView tv = (TextView) target;
                int i2 = CustomMapActivity.DEFAULT_FLAG;
                tv.setText(text);
                break;
            }
            case 16: {
                CoordSystemSelectListener event = (CoordSystemSelectListener) target;
                // Stores the choice on the import screen and mirrors it in its label.
                event.this$0.coordSystem = text;
                ((ActivityTxtImportParseBinding) event.this$0.binding).coordSystemText.setText(text);
                break;
            }
            case 17: {
                CharsetSelectListener il4 = (CharsetSelectListener) target;
                // The charset is assigned before parseCsv so that the new parse uses it; the field
                // choices in kinds 18 to 20 only record a name and do not re-parse.
                il4.this$0.charset = text;
                ((ActivityTxtImportParseBinding) il4.this$0.binding).charsetText.setText(text);
                il4.this$0.parseCsv();
                break;
            }
            case 18: {
                LngFieldSelectListener il = (LngFieldSelectListener) target;
                il.this$0.lngField = text;
                ((ActivityTxtImportParseBinding) il.this$0.binding).lngFieldText.setText(text);
                break;
            }
            case 19: {
                LatFieldSelectListener il2 = (LatFieldSelectListener) target;
                il2.this$0.latField = text;
                ((ActivityTxtImportParseBinding) il2.this$0.binding).latFieldText.setText(text);
                break;
            }
            case 20: {
                NameFieldSelectListener il3 = (NameFieldSelectListener) target;
                il3.this$0.nameField = text;
                ((ActivityTxtImportParseBinding) il3.this$0.binding).nameFieldText.setText(text);
                break;
            }
            case 25: {
                FormTemplateAddMenuTarget listener = (FormTemplateAddMenuTarget) target;
                // Position 0 opens the create screen and position 1 opens a file picker; any other
                // position does nothing.
                if (position == 0) {
                    FormTemplateListActivity activity = listener.this$0;
                    int noIndex = FormTemplateListActivity.NO_INDEX;
                    ActivityUtils.startActivity(new Intent(activity, FormTemplateCreateActivity.class));
                } else if (position == 1) {
                    FormTemplateListActivity activity = listener.this$0;
                    // Pick a form file, starting in the shared Download folder
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    // Any MIME type is allowed and the OPENABLE category limits results to content
                    // that can be opened as a stream.
                    intent.setType("*/*");
                    intent.putExtra("android.provider.extra.INITIAL_URI",
                            Uri.parse("content://com.android.externalstorage.documents/document/primary:Download"));
                    intent.addCategory("android.intent.category.OPENABLE");
                    // Request code 1 is how the activity's result handler recognises the picked
                    // file.
                    activity.startActivityForResult(intent, 1);
                }
                break;
            }
            default: {
                ProjectAddMenuTarget listener2 = (ProjectAddMenuTarget) target;
                // Position 0 opens the create-project popup with null; any other position, not
                // just 1, opens the join-team screen.
                if (position == 0) {
                    ProjectListActivity activity = listener2.this$0;
                    int tab = ProjectListActivity.DEFAULT_TAB;
                    activity.showCreateProjectPopup(null);
                } else {
                    ActivityUtils.startActivity(ProjectJoinTeamActivity.class);
                }
            }
        }
    }

    @Override
    public void onFieldSelected(FormEntity formEntity, int isName) {
        // Kind 26 only; a null formEntity keeps the old note field key but still updates
        // isNoteForName.
        FormBean item = (FormBean) target;
        int i = ProjectListActivity.DEFAULT_TAB;
        if (formEntity != null) {
            item.setNoteFieldKey(formEntity.getSubmitKey());
        }
        item.setIsNoteForName(isName);
        // The bean is saved before any redraw, so the saved state and the map agree.
        FormDao.getInstance().box.put(item);
        // Only a form that is shown on the map is removed and shown again so the change appears;
        // unselected forms are just saved.
        if (item.isSelect()) {
            ArcgisMapManager.getInstance().removeForm(item);
            ArcgisMapManager.getInstance().showForm(item);
        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        // Kind 14 only; the value is a percentage, saved on the bean before the map is updated.
        ImportFileBean m = (ImportFileBean) target;
        int id = ImportFileActivity.defaultId;
        m.opacity = opacity;
        ImportDao.getInstance().insert(m);
        // The layer and the overlay are looked up by file path and either may be missing; the
        // layer takes a fraction, so 60 becomes 0.6f, while the overlay takes the percentage as
        // is.
        Layer layer = ArcgisMapManager.getInstance().getLayer(m.path);
        if (layer != null) {
            layer.setOpacity(opacity / 100f);
        }
        YGraphicsOverlay overlay = ArcgisMapManager.getInstance().getOverlay(m.path);
        if (overlay != null) {
            overlay.setOpacityPercent(opacity);
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView imageView, String s, int i) {
        ProjectTeamBannerPopup popup = (ProjectTeamBannerPopup) target;
        // The picture comes from the resource at index i of bannerImages, so that array must be at
        // least as long as the banner's item count.
        ImageLoader.ofResource(popup.bannerImages[i]).loadIntoContext(popup.getContext(), imageView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 4: {
                PzCommentPopup popup1 = (PzCommentPopup) target;
                int i = PzCommentPopup.DEFAULT_VALUE;
                // Only the delete button reacts; other child views in the row are ignored.
                if (view.getId() == R.id.delete) {
                    AnnotationBean item = (AnnotationBean) popup1.adapter.getItem(position);
                    long id = item.annotationId;
                    // An id of 0 or below is handled only in the local box and the list reloads at
                    // once; a positive id is sent to the server while a loading state shows, and
                    // the callback receives the popup and the item.
                    if (id <= 0) {
                        AnnotationDao.getInstance().box.remove(item);
                        popup1.loadAnnotations();
                    } else {
                        DataAnnotationDeleteApi api = new DataAnnotationDeleteApi();
                        api.setId(id);
                        popup1.stateView.showLoading();
                        PostRequest request = new PostRequest(popup1);
                        request.api(api);
                        request.request(new AnnotationDeleteCallback(popup1, null, item));
                    }
                }
                break;
            }
            case 24: {
                FormTemplateListActivity activity2 = (FormTemplateListActivity) target;
                int i2 = FormTemplateListActivity.NO_INDEX;
                if (view.getId() == R.id.action_btn) {
                    // Only the row's action button opens the menu.
                    BottomMenuPopup menuPopup = PopupUtils.createBottomMenuPopup(activity2);
                    // Each helper call queues the given item and hands back the next one
                    BottomMenuItem item = MenuItemHelper.addMenuItem(menuPopup,
                            MenuItemHelper.addMenuItem(menuPopup,
                                    MenuItemHelper.addMenuItem(menuPopup,
                                            new BottomMenuItem("edit", "表单详情", R.mipmap.menu_detail_info_icon),
                                            "upload", "云端备份", R.mipmap.menu_upload_remote_icon),
                                    "export", "导出表单", R.mipmap.menu_expport_icon),
                            "delete", "删除表单", R.mipmap.menu_delete_icon);
                    // The chain queues edit, upload and export and returns the delete item without
                    // queuing it, so this post adds it as the fourth entry; without it the menu
                    // would lack delete.
                    menuPopup.post(new EventRunnable(menuPopup, item));
                    // The clicked row's position goes with the activity, so the chosen menu action
                    // applies to that row.
                    menuPopup.onClickItemListener = new ActionCallback(activity2, position);
                    menuPopup.show();
                }
                break;
            }
            default: {
                ProjectMemberActivity activity = (ProjectMemberActivity) target;
                int i3 = ProjectMemberActivity.DEFAULT_VALUE;
                int id2 = view.getId();
                // Only the close button acts; removal waits for the confirm dialog, which is
                // destroyed when dismissed, and the dispatcher gets the activity and the member at
                // that position.
                if (id2 == R.id.close_btn) {
                    ProjectMemberBean item2 = (ProjectMemberBean) activity.memberAdapter.getItem(position);
                    XPopup.Builder builder = new XPopup.Builder(activity);
                    builder.popupInfo.isDestroyOnDismiss = true;
                    builder.asConfirm("提醒", "确定移除该成员吗？", new ActionDispatcher(activity, item2)).show();
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Kind 2 only; the popup is dismissed even when no listener is set, and a listener
        // receives the project at the clicked position.
        ProjectAttachPopup popup = (ProjectAttachPopup) target;
        if (popup.onOkListener != null) {
            ProjectBean item = (ProjectBean) popup.adapter.getItem(position);
            popup.onOkListener.onProjectSelected(item);
        }
        popup.dismiss();
    }

    @Override
    public void onLngLatConfirmed(double lng, double lat) {
        MapRecordPanel panel = (MapRecordPanel) target;
        int id = MapRecordPanel.DEFAULT_INDEX;
        // The input is read as WGS84 longitude and latitude and projected into the map's spatial
        // reference before centering, because the map may not use WGS84.
        Point wgs84 = new Point(lng, lat, SpatialReferences.getWgs84());
        Point p = (Point) GeometryEngine.project(wgs84, panel.mapView.getSpatialReference());
        panel.mapView.setViewpointCenterAsync(p);
    }

    /**
     * Kind 9 only; the request object is dropped and just the two sizes are passed on.
     */
    @Override
    public void onProgress(Object o, long currentSize, long totalSize) {
        ((UploadFileUtils.UploadCallback) target).inProgress(currentSize, totalSize);
    }

    @Override
    public void onInputConfirmed(BasePopupView popup, String name) {
        ImportDirAddListener addListener = (ImportDirAddListener) target;
        // A name already used by a folder shows a toast and leaves the popup open; only a new name
        // adds the folder and dismisses it.
        if (ImportDao.getInstance().hasDirNamed(name)) {
            ToastUtils.showShort("文件夹已经存在");
        } else {
            ImportFileActivity activity = addListener.this$0;
            int id = ImportFileActivity.defaultId;
            activity.addImportItem(name, true);
            popup.dismiss();
        }
    }

    @Override
    public void onAngleChanged(float rotateDegree) {
        // Kind 8 only; nothing happens until the location data source exists and has started.
        ArcgisCustomLocation location = (ArcgisCustomLocation) target;
        LocationDataSource lds = location.locationDataSource;
        if (lds != null && lds.getStatus() == LocationDataSource.Status.STARTED) {
            location.locationDataSource.updateHeading(rotateDegree);
            // The marker is turned by the change from lastRotation, which is not updated here; a
            // reading of 90 with lastRotation 30 gives 60.
            float diff = (float) ((double) rotateDegree - location.lastRotation);
            if (location.markerSymbol != null) {
                location.markerSymbol.setAngle(diff);
            }
        }
    }

    @Override
    public void onStyleConfirmed(BasePopupView popup, GeometryStyle style) {
        switch (kind) {
            case 5: {
                // Kind 5 applies the style to the trace popup and keeps it as JSON under
                // defaultTraceStyle; the false argument makes SPUtils save it asynchronously.
                TraceCreatePopup popup2 = (TraceCreatePopup) target;
                int defaultValue = TraceCreatePopup.DEFAULT_VALUE;
                popup2.setLineStyle(style);
                SPUtils.getInstance().put("defaultTraceStyle", GsonUtils.toJson(style), false);
                popup.dismiss();
                break;
            }
            case 11: {
                DrawDetailActivity activity = ((DrawStyleConfirmListener) target).this$0;
                activity.style = style;
                activity.applyStyle();
                popup.dismiss();
                break;
            }
            case 21: {
                DynamicFormPanel dynamicFormPanel = (DynamicFormPanel) target;
                // This branch does not dismiss the popup itself; the popup is passed to
                // confirmStyle.
                DynamicFormPanel.confirmStyle(dynamicFormPanel, popup, style);
                break;
            }
            default: {
                // Kind 29 stores the style on the record screen and redraws the shape with it.
                RecordDetailActivity activity = (RecordDetailActivity) target;
                activity.style = style;
                activity.applyShapeStyle();
                popup.dismiss();
            }
        }
    }

    @Override
    public void onConfirm() {
        // Kind 12 only; getSelectedBeans must return an ArrayList or the cast fails.
        DrawDeleteConfirmListener drawListener = (DrawDeleteConfirmListener) target;

        ArrayList<GeometryBean> selectedGeometries = (ArrayList<GeometryBean>) drawListener.this$0.drawAdapter.getSelectedBeans();
        // With nothing selected a toast asks for a selection and the mode stays as it is.
        if (selectedGeometries.size() == 0) {
            ToastUtils.showShort("请先选择标绘");
        } else {
            for (int i = 0; i < selectedGeometries.size(); i++) {
                drawListener.this$0.deleteGeometry(selectedGeometries.get(i));
            }
            // The list switches to mode 1 only after every selected item has been deleted.
            drawListener.this$0.switchMode(1);
        }
    }

    @Override
    public void onRecordSelected(FormBean formBean, RecordBean recordBean) {
        // Kind 22 only; the project and the picked form and record together become the current
        // project.
        ProjectBean item = (ProjectBean) target;
        int i = MapRecordPanel.DEFAULT_INDEX;

        CurrentOperateProject value = DsjApp.instance.getSharedViewModel().currentProject.getValue();
        // An existing value is reused and its three fields overwritten; a fresh object is made
        // only when none exists yet.
        if (value == null) {
            value = new CurrentOperateProject();
        }
        value.projectBean = item;
        value.formBean = formBean;
        value.recordBean = recordBean;
        // setValue is called even when the same object was changed in place, so observers still
        // see the new selection.
        DsjApp.instance.getSharedViewModel().currentProject.setValue(value);
    }
}
