/*
 * Routes taps on bottom-sheet menus and confirm dialogs to list screens for base maps, map layers,
 * imported files, form templates, form fields, downloads and user messages. Each constructor
 * stores a target, a row index and a kind number. onItemClick and onConfirm switch on that kind,
 * cast the target back to its type and read the item at the stored row. Menu kinds 1, 3, 6 and 7
 * share, open, upload or delete the item and then dismiss the popup. Confirm kinds 2, 4, 5, 8 and
 * 9 remove it locally or send a delete request.
 */
package app.dispatch2;

import android.graphics.Color;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.talvetor.download.DownloadEngine;
import com.talvetor.download.DownloadRecordDeleter;
import com.talvetor.download.DownloadInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.OpacityChangePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.CustomBaseMapListActivity;
import com.dravator.map.page.CustomBaseMapDeleteCallback;
import com.dravator.map.page.CustomMapActivity;
import com.dravator.map.page.ImportFileActivity;
import com.dravator.map.page.api.map.PostMapDeleteApi;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.page.ui.CustomMapFragment;
import map.ui.listeners.OpacityChangeListener;
import app.gismap.task.CallbackTask;
import com.dravator.map.page.ui.CustomLayerDeleteCallback;
import com.dravator.map.project.FormCreateActivity;
import com.dravator.map.project.FormPreviewActivity;
import com.dravator.map.project.FormTemplateCreateActivity;
import com.dravator.map.project.FormTemplateListActivity;
import com.dravator.map.project.FormTemplateUploadCallback;
import com.dravator.map.project.FormTemplateRemoteActivity;
import com.dravator.map.project.FormTemplateDeleteCallback;
import com.dravator.map.project.api.FormTemplateDeleteApi;
import com.dravator.map.project.api.FormTemplateUploadApi;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.user.DocumentDownloadedActivity;
import com.dravator.map.user.UserMessageActivity;
import com.dravator.map.user.MessageDeleteCallback;
import com.dravator.map.user.api.MessageDeleteApi;
import com.dravator.map.user.bean.SyncApplyMsgBean;
import com.dravator.map.utils.ImageUtils;
import com.google.gson.Gson;
import com.google.zxing.client.android.utils.ZXingUtils;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.R;
import com.alvelin.library_yform.entity.FormEntity;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionCallback implements BottomMenuPopup.OnClickItemListener, OnConfirmListener {
    /**
     * Held as Object so one class serves every screen type; the constructor that sets kind fixes
     * its real type, and every cast in the handlers depends on that pairing.
     */
    public final Object target;
    /**
     * Row in the target's adapter or list, captured at construction; the handlers read the item at
     * this row only when the user acts.
     */
    public final int position;
    // selects which target type this callback serves
    public final int kind;

    /**
     * The position parameter is the chosen menu entry and hides the field, so the row is read
     * through this.position throughout.
     */
    @Override
    public void onItemClick(BottomMenuPopup popupWindow, int position, View v) {
        switch (kind) {
            case 1: {
                // Base map list: entry 0 shares a QR image of the map, and entry 1 sends a delete
                // request for it.
                CustomBaseMapListActivity activity = (CustomBaseMapListActivity)target;
                int index = this.position;
                if (position == 0) {
                    BaseMapBean item = (BaseMapBean) activity.adapter.getItem(index);
                    // The QR payload is "dsjMap:" followed by Base64 of the first layer's JSON
                    // only. Base64.DEFAULT wraps lines. A base map with an empty
                    // layer list throws here.
                    Bitmap bitmap = ImageUtils.drawLabeledBitmap(ZXingUtils.createQRCodeImage("dsjMap:"
                            + Base64.encodeToString(new Gson().toJson(item.getLayers().get(0)).getBytes(), Base64.DEFAULT), 400,
                            0, Color.BLACK, Color.WHITE, null, null, null), item.getName(), 10, R.color.black);
                    // insertImage writes the bitmap to the shared image store and returns its
                    // content URI as a string, which the share intent needs because other apps
                    // cannot read an in-memory bitmap.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                            "\u5206\u4eab", ""));
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    activity.startActivity(Intent.createChooser(intent, "\u5206\u4eab"));
                } else if (position == 1) {
                    BaseMapBean item = (BaseMapBean) activity.adapter.getItem(index);
                    PostRequest request = new PostRequest(activity);
                    PostMapDeleteApi api = new PostMapDeleteApi();
                    // The bean holds its id as a string while the API takes a long, so an id that
                    // is not a decimal number throws NumberFormatException before the request is
                    // built.
                    api.setId(Long.parseLong(item.getId()));
                    request.api(api);
                    // The callback receives the activity and the bean; this branch does not touch
                    // the adapter itself.
                    request.request(new CustomBaseMapDeleteCallback(activity, null, item));
                }
                // Dismissed after every entry, including entries this kind does not handle.
                popupWindow.dismiss();
                return;
            }
            case 3: {
                // Layer list: entry 0 opens CustomMapActivity with the layer as the "layerInfo"
                // extra, 1 changes opacity, 2 shares a QR image and 3 sends a delete request.
                CustomMapFragment fragment = (CustomMapFragment)target;
                int index = this.position;
                if (position == 0) {
                    Intent intent = new Intent(fragment.getActivity(), CustomMapActivity.class);
                    intent.putExtra("layerInfo", (Serializable) fragment.adapter.getItem(index));
                    ActivityUtils.startActivity(intent);
                } else if (position == 1) {
                    LayerInfoBean item = (LayerInfoBean) fragment.adapter.getItem(index);
                    OpacityChangePopup opacityPopup = PopupUtils.createOpacityChangePopup(fragment.getContext());
                    // The popup is prefilled with the layer's current opacity, and its OK listener
                    // is built around the same item.
                    opacityPopup.setOpacity(item.getOpacity());
                    opacityPopup.onOkListener = new OpacityChangeListener(item, 0);
                    opacityPopup.show();
                } else if (position == 2) {
                    LayerInfoBean item = (LayerInfoBean) fragment.adapter.getItem(index);
                    // Unlike the base-map branch, the payload is the whole layer bean's JSON. It
                    // keeps the same "dsjMap:" prefix, 400-pixel QR size and name label.
                    Bitmap bitmap = ImageUtils.drawLabeledBitmap(ZXingUtils.createQRCodeImage("dsjMap:"
                            + Base64.encodeToString(new Gson().toJson(item).getBytes(), Base64.DEFAULT), 400, 0, Color.BLACK, Color.WHITE,
                            null, null, null), item.getName(), 10, R.color.black);
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(fragment.getContext().getContentResolver(),
                            bitmap, "\u5206\u4eab", ""));
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    fragment.startActivity(Intent.createChooser(intent, "\u5206\u4eab"));
                } else if (position == 3) {
                    LayerInfoBean item = (LayerInfoBean) fragment.adapter.getItem(index);
                    PostRequest request = new PostRequest(fragment);
                    PostMapDeleteApi api = new PostMapDeleteApi();
                    // The layer id is passed directly, with no string parsing as in the base-map
                    // delete.
                    api.setId(item.getId());
                    request.api(api);
                    request.request(new CustomLayerDeleteCallback(fragment, null, item));
                }
                popupWindow.dismiss();
                return;
            }
            case 6: {
                // Local template list: entry 0 previews, 1 uploads, 2 runs CallbackTask and 3 asks
                // for delete confirmation.
                FormTemplateListActivity listActivity = (FormTemplateListActivity)target;
                int index = this.position;
                if (position == 0) {
                    FormTemplateBean item = (FormTemplateBean) listActivity.formAdapter.getItem(index);
                    Intent intent = new Intent(listActivity, FormPreviewActivity.class);
                    intent.putExtra("formTemplate", item);
                    ActivityUtils.startActivity(intent);
                } else if (position == 1) {
                    // The loading dialog is shown before the request starts; this method never
                    // hides it.
                    listActivity.loadingDialog.show();
                    FormTemplateBean item = (FormTemplateBean) listActivity.formAdapter.getItem(index);
                    FormTemplateUploadApi api = new FormTemplateUploadApi();
                    api.setTemplate(item.getTemplate());
                    // Desc is optional: a null desc leaves the API field unset instead of writing
                    // null into it.
                    if (item.getDesc() != null) {
                        api.setDesc(item.getDesc());
                    }
                    api.setName(item.getName());
                    api.setShape(item.getShape());
                    PostRequest request = new PostRequest(listActivity);
                    request.api(api);
                    request.request(new FormTemplateUploadCallback(listActivity, null));
                } else if (position == 2) {
                    FormTemplateBean item = (FormTemplateBean) listActivity.formAdapter.getItem(index);
                    // CallbackTask runs on a new plain thread, so its work stays off the click
                    // handler.
                    new Thread(new CallbackTask(listActivity, item)).start();
                } else if (position == 3) {
                    FormTemplateBean item = (FormTemplateBean) listActivity.formAdapter.getItem(index);
                    // Nothing is deleted here; the delete only follows if the user confirms,
                    // through ActionDispatcher built with the activity and the item.
                    new XPopup.Builder(listActivity).asConfirm("\u63d0\u9192", "\u786e\u5b9a\u5220\u9664\u5417\uff1f",
                            new ActionDispatcher(listActivity, item)).show();
                }
                popupWindow.dismiss();
                return;
            }
            default: {
                // Remote template list, reached by kind 7. Entry 0 copies the template into the
                // local store, and entry 1 sends a delete request for it. The item is read before
                // the branch because both entries need it.
                FormTemplateRemoteActivity remoteActivity = (FormTemplateRemoteActivity)target;
                int index = this.position;
                FormTemplateBean item = (FormTemplateBean) remoteActivity.formAdapter.getItem(index);
                if (position == 0) {
                    // A new bean is built instead of inserting the remote one. Only name,
                    // template, shape and desc are copied, both timestamps get the same current
                    // time, and industry is set to a fixed label.
                    FormTemplateBean bean = new FormTemplateBean();
                    long currentTimeMillis = System.currentTimeMillis();
                    bean.setCreateTime(currentTimeMillis);
                    bean.setUpdateTime(currentTimeMillis);
                    bean.setName(item.getName());
                    bean.setTemplate(item.getTemplate());
                    bean.setShape(item.getShape());
                    bean.setDesc(item.getDesc());
                    bean.setIndustry("\u81ea\u5b9a\u4e49\u8868\u5355");
                    FormTemplateDao.getInstance().insert(bean);
                    ToastUtils.showShort("\u5bfc\u5165\u6210\u529f");
                    // After the insert and toast, an analytics event records the import with
                    // formLibraryType set to formLibraryTypeDownload.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("formLibraryType", "formLibraryTypeDownload");
                    MobclickAgent.onEventObject(remoteActivity, "Um_Event_form_library", map);
                } else if (position == 1) {
                    FormTemplateDeleteApi api = new FormTemplateDeleteApi();
                    // The API takes ids as text, so the single id is turned into a string; for
                    // example, id 42 becomes "42".
                    api.setIds("" + item.getId());
                    remoteActivity.loadingDialog.show();
                    PostRequest request = new PostRequest(remoteActivity);
                    request.api(api);
                    request.request(new FormTemplateDeleteCallback(remoteActivity, null, item));
                }
                popupWindow.dismiss();
                return;
            }
        }
    }

    /**
     * Runs when the user accepts a confirm dialog. Kinds 2, 4, 5 and 8 change local data, and kind
     * 9 goes through the default branch to send a message delete request.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 2: {
                ImportFileActivity activity = (ImportFileActivity)target;
                int index = this.position;
                ImportFileBean item = (ImportFileBean) activity.adapter.getItem(index);
                // The row, the empty view and the map overlay change only when the stored record
                // was actually removed; if remove returns false, nothing visible changes.
                if (ImportDao.getInstance().importFileBox.remove(item)) {
                    activity.adapter.removeAt(index);
                    if (activity.adapter.getData().size() == 0) {
                        // Once the last row is gone, the shared empty layout replaces the list.
                        activity.adapter.setEmptyView(com.dravator.map.R.layout.common_empty_layout);
                    }
                    ArcgisMapManager manager = ArcgisMapManager.getInstance();
                    // The overlay is looked up by the file's path, so the imported data also
                    // leaves the map.
                    manager.removeOverlay(item.path);
                }
                return;
            }
            case 4: {
                FormCreateActivity createActivity = (FormCreateActivity)target;
                // Form fields are removed by item rather than by index, after looking the item up
                // at the stored row.
                FormEntity item = (FormEntity) createActivity.adapter.getItem(this.position);
                createActivity.adapter.remove(item);
                return;
            }
            case 5: {
                FormTemplateCreateActivity templateActivity = (FormTemplateCreateActivity)target;
                FormEntity item = (FormEntity) templateActivity.paramsAdapter.getItem(this.position);
                templateActivity.paramsAdapter.remove(item);
                return;
            }
            case 8: {
                DocumentDownloadedActivity.DownloadViewHolder holder = (DocumentDownloadedActivity.DownloadViewHolder)target;
                int index = this.position;
                // The list is read by row, and the engine is reached through the activity's
                // download manager.
                DownloadInfo info = holder.activity.downloadedList.get(index);
                DownloadEngine engine = holder.activity.downloadManager.engine;
                // drop the task from the engine if it is still tracked there
                if (info != null && engine.infos.containsValue(info)) {
                    // The entry leaves the engine's map by its key before the deleter task is
                    // queued on the engine's executor, so that task runs off the calling thread.
                    engine.infos.remove(info.key);
                    engine.executor.submit(new DownloadRecordDeleter(engine, info));
                }
                // The list entry and its row are removed whether or not the engine still tracked
                // the task. notifyItemRemoved uses the same stored index, so only that row is
                // updated.
                holder.activity.downloadedList.remove(info);
                holder.activity.adapter.notifyItemRemoved(index);
                return;
            }
            default: {
                // Reached by kind 9.
                UserMessageActivity activity = (UserMessageActivity)target;
                int index = this.position;
                SyncApplyMsgBean item = (SyncApplyMsgBean) activity.adapter.getItem(index);
                activity.loadingDialog.show();
                PostRequest request = new PostRequest(activity);
                MessageDeleteApi api = new MessageDeleteApi();
                api.setId("" + item.getId());
                request.api(api);
                // The callback receives the row index rather than the item, and the loading dialog
                // shown above is not hidden here.
                request.request(new MessageDeleteCallback(activity, null, index));
                return;
            }
        }
    }

    /**
     * Each constructor pairs one target type with a fixed kind number for the two handlers. Kinds
     * 1, 3, 6 and 7 are handled only in onItemClick, and kinds 2, 4, 5, 8 and 9 only in onConfirm.
     */
    public ActionCallback(CustomBaseMapListActivity target, int position) {
        kind = 1;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(ImportFileActivity target, int position) {
        kind = 2;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(CustomMapFragment target, int position) {
        kind = 3;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(FormCreateActivity target, int position) {
        kind = 4;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(FormTemplateCreateActivity target, int position) {
        kind = 5;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(FormTemplateListActivity target, int position) {
        kind = 6;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(FormTemplateRemoteActivity target, int position) {
        // Kind 7 has no case label; onItemClick handles it in its default branch, the
        // remote-template code.
        kind = 7;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(DocumentDownloadedActivity.DownloadViewHolder target, int position) {
        kind = 8;
        this.target = target;
        this.position = position;
    }

    public ActionCallback(UserMessageActivity target, int position) {
        // Kind 9 likewise has no label; onConfirm handles it in its default branch, the message
        // delete.
        kind = 9;
        this.target = target;
        this.position = position;
    }

}
