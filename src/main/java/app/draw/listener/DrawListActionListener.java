/*
 * Handles the actions offered for one local plot or folder: the bottom-menu choice, the delete
 * confirmation and the folder-name input. Each instance is bound to one activity and one
 * GeometryBean, or to none when a folder is being created. A menu click is routed by the item's
 * string id. Most branches hand the work back to DrawListActivity. The note toggle and the
 * folder-name input write to GeometryDao and the list adapter directly.
 */
package app.draw.listener;

import android.text.TextUtils;
import android.view.View;

import app.callback.TaskRunnable;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.page.DrawListActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;

//标绘列表，列表最右方，更多 的操作
public final class DrawListActionListener implements SingleInputPopup.OnOkListener, BottomMenuPopup.OnClickItemListener, OnConfirmListener {
    /**
     * geometry may be null; onInputConfirmed then creates a new folder instead of renaming this one.
     */
    public final DrawListActivity activity;
    public final GeometryBean geometry;

    /**
     * Callers pass null as geometry to get the create-folder behaviour; the menu and confirm paths
     * need it to be non-null.
     */
    public DrawListActionListener(DrawListActivity activity, GeometryBean geometry) {
        this.activity = activity;
        this.geometry = geometry;
    }


    //处理底部弹出菜单事件
    @Override
    public void onItemClick(BottomMenuPopup menuPopup, int position, View convertView) {
        // Items are matched by id, ignoring case, so these strings must match the ids used when
        // the menu was built in DrawListItemListener.
        BottomMenuItem item = menuPopup.menuAdapter.getItem(position);
        if (item.id.equalsIgnoreCase("delete")) {
            //删除
            new XPopup.Builder(activity)
                    .asConfirm("提醒", "确定要删除吗？",
                            new DrawListActionListener(activity, geometry))
                    .show();
        } else if (item.id.equalsIgnoreCase("edit")) {
            //修改名称
            activity.showFolderNameInput(geometry);
        } else if (item.id.equalsIgnoreCase("move")) {
            //移动到指定文件夹下
            ArrayList<GeometryBean> list = new ArrayList<>();
            // A single plot is wrapped in a list because the move picker works on batches.
            list.add(geometry);
            activity.showMoveFolderPicker(list);
        } else if (item.id.equalsIgnoreCase("zhuji")) {
            //标注显示 隐藏
            if (geometry.isDir) {
                // Only folders react to this item; for a plot the menu just closes below.
                geometry.isShowNote = !geometry.isShowNote;
                //将isShowNote 信息更新到数据库
                GeometryDao.getInstance().insert(geometry);
                // The icon is changed in place and that row alone is redrawn, so the open menu
                // shows the new state without being rebuilt.
                item.iconRes = geometry.isShowNote ? R.mipmap.menu_zhuji_show_icon : R.mipmap.menu_zhuji_hide_icon2;
                if (menuPopup.menuAdapter != null) {
                    menuPopup.menuAdapter.notifyItemChanged(position);
                }
                // The folder's map overlay follows the same flag.
                ArcgisMapManager.getInstance().getGeometryOverlay(geometry).setScaleVisibilityEnabled(geometry.isShowNote);
            }
        } else if (item.id.equalsIgnoreCase("export")) {
            //导出 标绘文件
            ArrayList<GeometryBean> list = new ArrayList<>();
            if (geometry.isDir) {
                // A folder exports its in-memory children, one level deep, with the folder name as
                // the file name; a plot exports itself under its own name.
                for (int i = 0; i < geometry.children.size(); i++) {
                    list.add(geometry.children.get(i));
                }
            } else {
                list.add(geometry);
            }
            activity.exportKml(list, geometry.name);
        } else if (item.id.equalsIgnoreCase("import_project")) {
            //将标绘导入到工程内
            ArrayList<GeometryBean> list = new ArrayList<>();
            //因为导入工程不会导入文件夹
            if (!geometry.isDir) {
                // A folder gives an empty list here, and that empty list is still passed on to the
                // project picker.
                list.add(geometry);
            }
            activity.showProjectFormSelect(list);
        } else if (item.id.equalsIgnoreCase("location")) {
            //定位到标绘
            TaskRunnable runnable = new TaskRunnable(geometry);
            // The locate task runs 500 ms later on the main thread, after finish() has already
            // closed this screen, so it acts on whatever screen is showing by then.
            ThreadUtils.getMainHandler().postDelayed(runnable, 500L);
            DsjApp.instance.getSharedViewModel().isSyncing.setValue(Boolean.TRUE);
            activity.finish();
        } else if (item.id.equalsIgnoreCase("upload")) {
            //上传到云端
            if (geometry.isDir) {
                // Unlike export, upload reloads the folder's children from the database by parent
                // id instead of using the in-memory list.
                activity.showCloudFolderPicker(GeometryDao.getInstance().listByParentId(geometry.id));
            }
        }
        // Reached after every branch, including unknown ids, so the menu always closes.
        menuPopup.dismiss();
    }

    @Override
    public void onConfirm() {
        //删除标绘
        activity.deleteGeometry(geometry);
    }

    @Override
    public void onInputConfirmed(BasePopupView pop, String input) {
        //新增和修改标绘文件夹，输入框
        if (TextUtils.isEmpty(input)) {
            // The input popup is left open so the user can correct the name.
            ToastUtils.showShort("文件夹名字不能为空");
            return;
        }

        // Renaming does not check for duplicate names; only creating a folder does.
        if (null != geometry) {
            //修改名称
            geometry.name = input;
            // The same insert call is used to save the new name for the existing bean.
            GeometryDao.getInstance().insert(geometry);
            activity.drawAdapter.notifyDataSetChanged();
            pop.dismiss();
            return;
        }

        //新增文件夹
        boolean hasSpaceName = GeometryDao.getInstance().hasDirNamed(input);
        // The duplicate test is left to GeometryDao.hasDirNamed.
        if (hasSpaceName) {
            ToastUtils.showShort("文件夹已经存在");
        } else {
            GeometryBean geometryBean = new GeometryBean();
            geometryBean.isDir = true;
            geometryBean.name = input;
            // A new folder starts visible on the map, with its notes shown.
            geometryBean.isSelect = true;
            geometryBean.createTime = System.currentTimeMillis();
            geometryBean.updateTime = System.currentTimeMillis();
            if (geometryBean.isDir) {
                //注记默认显示
                geometryBean.isShowNote = true;
            }
            // A returned id of 0 or less is treated as failure: the popup stays open, no row is
            // added, and no message is shown.
            long id = GeometryDao.getInstance().insert(geometryBean);
            if (id > 0) {
                geometryBean.id = id;
                activity.drawAdapter.addData(geometryBean);
                pop.dismiss();
            }
        }
    }
}
