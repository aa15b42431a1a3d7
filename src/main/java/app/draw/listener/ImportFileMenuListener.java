/*
 * Acts on choices from the bottom menu built for one imported row, and on the rename dialog that
 * menu opens, using the row position and ImportFileBean captured when it was created. Each menu id
 * leads to its own step: rename, delete confirmation, note visibility, opacity, moving into a
 * folder, zooming after closing the screen, or sharing. Bean changes are saved with
 * ImportDao.insert. The menu is dismissed after any id, unknown ones included, except when opacity
 * or location return early for a switched-off file.
 */
package app.draw.listener;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.bean.ImportFileBean_;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.OpacityChangePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.page.ImportFileActivity;
import com.dravator.map.utils.YFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;

import app.callback.TaskRunnable;
import app.dispatch2.ActionCallback;
import app.dispatch2.ActionDispatcher2;
import app.popup.DispatchListener;
import app.popup.SingleInputTextRunnable;

import java.io.File;
import java.util.List;

public final class ImportFileMenuListener implements BottomMenuPopup.OnClickItemListener, SingleInputPopup.OnOkListener {
    public final ImportFileActivity activity;
    public final int position;
    public final ImportFileBean item;

    @Override
    public void onItemClick(BottomMenuPopup popup, int position, View view) {
        var _this = activity;
        int position2 = this.position;
        ImportFileBean fileItem = this.item;
        int defaultId = ImportFileActivity.defaultId;
        // The position parameter is the menu row, unlike this.position, which is the list row.
        BottomMenuItem item = (BottomMenuItem) popup.menuAdapter.getItem(position);
        if ("edit".equals(item.id)) {
            // The bean is read again from the adapter by list position. A new listener built with
            // the (activity, bean, position) constructor carries it into onInputConfirmed.
            ImportFileBean fileItem2 = (ImportFileBean) _this.adapter.getItem(position2);
            SingleInputPopup inputPopup = PopupUtils.createSingleInputPopup(_this);
            inputPopup.post(new SingleInputTextRunnable(inputPopup, "修改名称", 2));
            inputPopup.listener = new ImportFileMenuListener(_this, fileItem2, position2);
            inputPopup.show();
        } else if ("delete".equals(item.id)) {
            XPopup.Builder builder = new XPopup.Builder(_this);
            builder.popupInfo.isDestroyOnDismiss = true;
            // Only the list position reaches ActionCallback; the bean is not passed.
            builder.asConfirm("提醒", "确定要删除该文件吗?", new ActionCallback(_this, position2)).show();
        } else if ("zhuji".equals(item.id)) {
            // The flag is flipped and saved even when getOverlay returns null; in that case only
            // the stored value changes.
            fileItem.isShowNote = !fileItem.isShowNote;
            ImportDao.getInstance().insert(fileItem);
            YGraphicsOverlay overlay = ArcgisMapManager.getInstance().getOverlay(fileItem.path);
            if (overlay != null) {
                overlay.setScaleVisibilityEnabled(fileItem.isShowNote);
            }
        } else if ("opacity".equals(item.id)) {
            if (!fileItem.select) return;
            OpacityChangePopup opacityPopup = PopupUtils.createOpacityChangePopup(_this);
            opacityPopup.setOpacity(fileItem.opacity);
            // The new opacity is handled by DispatchListener, which receives only the bean.
            opacityPopup.onOkListener = new DispatchListener(fileItem);
            opacityPopup.show();
        } else if ("move".equals(item.id)) {
            ImportDao dao = ImportDao.getInstance();
            String uid = DsjApp.instance.getUid();
            // all folders of the current user
            List<ImportFileBean> dirList = dao.importFileBox.query(ImportFileBean_.isDir.equal(true).and(ImportFileBean_.uid.equal(uid))).build()
                    .find();
            String[] items;
            int selectedPosition = 0;
            // Inside a folder, one extra slot is added at the end for the root. For example, with
            // 3 folders, items has length 4 and index 3 is the root; at the root, items has length
            // 3 and no root entry.
            if (_this.currentDir != null) {
                items = new String[dirList.size() + 1];
                // 根目录
                items[dirList.size()] = "根目录";
            } else {
                items = new String[dirList.size()];
            }
            for (int i = 0; i < dirList.size(); i++) {
                items[i] = dirList.get(i).name;
                // At the root, selectedPosition stays 0, so the first folder is checked; inside a
                // folder, that folder's index is checked.
                if (_this.currentDir != null && _this.currentDir.id == dirList.get(i).id) {
                    selectedPosition = i;
                }
            }
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.popupInfo.isDestroyOnDismiss = true;
            builder.popupInfo.maxHeight = SizeUtils.dp2px(400.0F);
            // Indices below dirList.size() line up with dirList, since items was filled from it in
            // order.
            BottomListPopupView listPopup = builder.asBottomList("选择文件夹", items, new ActionDispatcher2(_this, dirList, fileItem));
            listPopup.setCheckedPosition(selectedPosition);
            listPopup.show();
        } else if ("location".equals(item.id)) {
            if (!fileItem.select) return;
            // The zoom task runs on the main thread 500 ms later, after this screen has been asked
            // to finish and isSyncing has been set to true.
            ThreadUtils.getMainHandler().postDelayed(new TaskRunnable(fileItem), 500L);
            DsjApp.instance.getSharedViewModel().isSyncing.setValue(true);
            _this.finish();
        } else if ("share".equalsIgnoreCase(item.id)) {
            // Share is matched case-insensitively, while every other id must match exactly.
            YFileUtils.shareFile(new File(fileItem.path));
        }
        popup.dismiss();
    }

    @Override
    public void onInputConfirmed(BasePopupView popupView, String text) {
        var _this = activity;
        ImportFileBean fileItem = this.item;
        int position = this.position;
        int defaultId = ImportFileActivity.defaultId;
        // Empty or null text is rejected and the dialog stays open. The duplicate-name check
        // applies only to folders, so files may share a name. On success the bean is saved, the
        // row is refreshed and the dialog closes.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("名字不能为空");
        } else if (fileItem.isDir && ImportDao.getInstance().hasDirNamed(text)) {
            ToastUtils.showShort("名字已经存在");
        } else {
            fileItem.name = text;
            ImportDao.getInstance().insert(fileItem);
            _this.adapter.notifyItemChanged(position);
            popupView.dismiss();
        }
    }

    /**
     * The int is stored as the list position; the other constructor differs only in the order of
     * its parameters.
     */
    public ImportFileMenuListener(ImportFileActivity activity, int mode, ImportFileBean bean) {
        this.activity = activity;
        this.position = mode;
        this.item = bean;
    }

    public ImportFileMenuListener(ImportFileActivity activity, ImportFileBean bean, int position) {
        this.activity = activity;
        this.item = bean;
        this.position = position;
    }
}
