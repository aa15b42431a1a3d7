/*
 * Handles events on the local plot list: the shape-filter choice, the select-all toggle in batch
 * mode, the row's eye and action buttons, and row taps. Every callback reads and writes state
 * owned by DrawListActivity, such as beans, cachedBeans, folderFilter, currentFolder and
 * drawAdapter. The action button builds a bottom menu whose item ids are dispatched by a
 * DrawListActionListener bound to the tapped bean.
 */
package app.draw.listener;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.page.DrawDetailActivity;
import com.dravator.map.page.DrawListActivity;
import com.lxj.xpopup.interfaces.OnSelectListener;

import app.popup.BottomMenuOps;
import app.popup.MenuItemHelper;
import app.tasks.EventRunnable;

//标绘列表，每一项，item，eye，action，btn 尤其是点击事件
public final class DrawListItemListener implements OnSelectListener, BatchAdapter.onSelectAllListener, OnItemClickListener, OnItemChildClickListener {
    public final DrawListActivity activity;

    public DrawListItemListener(DrawListActivity activity) {
        this.activity = activity;
    }

    // The flag the callers pass is not used: one instance serves every callback it implements.
    public DrawListItemListener(DrawListActivity activity, int flag) {
        this(activity);
    }


    //标绘绘制类型过滤选择回调
    @Override
    public void onSelect(int position, String text) {
        // Reset first, so any position other than 0, 1 or 2 leaves the filter at "all".
        activity.folderFilter = "all";
        if (position == 0) {
            activity.folderFilter = "point";
        } else if (position == 1) {
            activity.folderFilter = "polyline";
        } else if (position == 2) {
            activity.folderFilter = "polygon";
        }

        // For example, position 1 sets "polyline". cachedBeans is then refilled with the beans
        // whose shape equals that text, ignoring case, so "Polyline" also matches.
        String filter = activity.folderFilter;
        if (!"all".equalsIgnoreCase(filter)) {
            //筛选的文件夹总分类，点击筛选后，根据GeometryBean的shape字段进指定的筛选
            activity.cachedBeans.clear();
            for (int i = 0; i < activity.beans.size(); i++) {
                if (activity.beans.get(i).shape.equalsIgnoreCase(filter)) {
                    activity.cachedBeans.add(activity.beans.get(i));
                }
            }
            // With "all" the adapter is left as it was; only switchMode(2) runs.
            activity.drawAdapter.setNewInstance(activity.cachedBeans);
        }
        activity.switchMode(2);
    }

    //批量选择。改变全选按钮的文字描述
    @Override
    public void onSelectAllChanged(boolean selected) {
        // The button text is only updated while the right title is not "编辑"; it flips between
        // "取消全选" and "全选" according to the flag.
        if (!"编辑".equalsIgnoreCase(activity.binding.titleBar.getRightTitle().toString())) {
            if (selected) {
                activity.binding.titleBar.getRightView().setText("取消全选");
            } else {
                activity.binding.titleBar.getRightView().setText("全选");
            }
        }
    }

    //item的子控件点击，切换eye的开和关，点击action_btn弹出操作菜单
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.eye_btn) {
            //eye_btn 是一个图片标识，用于眼睛图标显示和隐藏，默认显示
            GeometryBean bean = (GeometryBean) activity.drawAdapter.getItem(position);
            // Toggling visibility saves to the database and then adds or removes the bean on the
            // map, so the stored flag and the map stay in step.
            bean.isSelect = !bean.isSelect;
            //存到数据库
            GeometryDao.getInstance().insert(bean);
            activity.drawAdapter.notifyItemChanged(position);
            if (bean.isSelect) {
                ArcgisMapManager.getInstance().addGeometry(bean);
            } else { //地图上清除掉
                ArcgisMapManager.getInstance().removeGeometry(bean);
            }
        } else if (view.getId() == R.id.action_btn) {
            // Assigned in each branch below, then titled, wired and shown after the branch.
            BottomMenuPopup menuPopup;
            GeometryBean bean = (GeometryBean) activity.drawAdapter.getItem(position);
            //若bean是文件夹，则不需要添加到工程的选项
            int count = bean.children.size();  //子元素

            // count is read before this check, so every bean, folders and plots alike, must have a
            // non-null children list.
            if (bean.isDir) {
                //定位到图标需要当前子元素数量大于0，并且当前文件夹eye_btn的显示图标
                boolean enableLocation = count > 0 && bean.isSelect;
                //文件夹的操作菜单
                if ("默认文件夹".equalsIgnoreCase(bean.name)) {
                    //默认文件夹

                    menuPopup = PopupUtils.createBottomMenuPopup(activity);
                    // The label and icon describe what the item does next: when notes are shown it
                    // offers to hide them.
                    String zhujiTitle = bean.isShowNote ? "隐藏注记" : "显示注记";
                    int iconRes = bean.isShowNote ? R.mipmap.menu_zhuji_show_icon : R.mipmap.menu_zhuji_hide_icon2;
                    //注记菜单项，状态取决于eye_btn是否打开
                    BottomMenuItem item1 = new BottomMenuItem("zhuji", zhujiTitle, iconRes, !bean.isSelect);

                    // The default folder gets no rename or delete entries, only notes, locate,
                    // export and upload.
                    menuPopup.post(new EventRunnable(menuPopup, item1));

                    BottomMenuOps.postItemClick(menuPopup,
                            MenuItemHelper.addMenuItem(menuPopup,
                                    MenuItemHelper.addMenuItem(menuPopup,
                                            new BottomMenuItem("location", "缩放至图层", R.mipmap.move_geometry_location, !enableLocation),
                                            "export", "导出文件夹", R.mipmap.menu_expport_icon),
                                    "upload", "云端备份", R.mipmap.menu_upload_remote_icon));
                } else {
                    //普通文件夹
                    //修改文件夹名称
                    menuPopup = PopupUtils.createBottomMenuPopup(activity);

                    // Renaming leads to activity.showFolderNameInput, which is given this bean.
                    BottomMenuItem item1 = new BottomMenuItem("edit", "修改名称", R.mipmap.menu_edit_icon);
                    menuPopup.post(new EventRunnable(menuPopup, item1));

                    String zhujiTitle = bean.isShowNote ? "隐藏注记" : "显示注记";

                    //注记菜单项，状态取决于eye_btn是否打开
                    item1 = new BottomMenuItem("zhuji", zhujiTitle,
                            bean.isShowNote ? R.mipmap.menu_zhuji_show_icon : R.mipmap.menu_zhuji_hide_icon2,
                            !bean.isSelect);
                    menuPopup.post(new EventRunnable(menuPopup, item1));

                    // The fourth constructor argument for location is !enableLocation. For
                    // example, with 3 children and the eye off, enableLocation is false, so true
                    // is passed.
                    BottomMenuOps.postItemClick(menuPopup,
                            MenuItemHelper.addMenuItem(menuPopup,
                                    MenuItemHelper.addMenuItem(menuPopup,
                                            MenuItemHelper.addMenuItem(menuPopup,
                                                    new BottomMenuItem("location", "缩放至图层", R.mipmap.move_geometry_location, !enableLocation),
                                                    "export", "导出文件夹", R.mipmap.menu_expport_icon),
                                            "upload", "云端备份", R.mipmap.menu_upload_remote_icon),
                                    "delete", "删除文件夹", R.mipmap.menu_delete_icon));
                }
            } else {
                //bean 是一个item标绘元素，非文件夹,采用item标绘进行处理
                menuPopup = PopupUtils.createBottomMenuPopup(activity);
                // The ids used for plots are import_project, move and delete; none of them is a
                // folder-only action.
                BottomMenuOps.postItemClick(menuPopup,
                        MenuItemHelper.addMenuItem(menuPopup,
                                MenuItemHelper.addMenuItem(menuPopup,
                                        new BottomMenuItem("import_project", "添加至工程", R.mipmap.menu_data_to_project_icon),
                                        "move", "移动至", R.mipmap.menu_move_icon),
                                "delete", "删除标绘", R.mipmap.menu_delete_icon));
            }
            //top
            menuPopup.setItemTitle(bean.name);
            // A fresh action listener holds this bean, so the menu's later clicks act on the row
            // that opened it and not on the current adapter position.
            DrawListActionListener clickItemListener = new DrawListActionListener(activity, bean);
            menuPopup.onClickItemListener = clickItemListener;
            //show
            menuPopup.show();
        }
    }

    //点击item：文件夹则进入文件夹，标绘在批量模式下切换选中，否则进入详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For a folder, the adapter's contents are replaced with that folder's children loaded
        // from the database, and the activity stays on this screen.
        GeometryBean bean = (GeometryBean) activity.drawAdapter.getItem(position);
        if (bean.isDir) {
            activity.currentFolder = bean;
            //修改标题
            activity.binding.titleBar.getTitleView().setText(bean.name);
            // activity.beans now holds only this folder's children, and the shape filter later
            // reads from it.
            activity.beans = GeometryDao.getInstance().listByParentId(bean.id);
            activity.drawAdapter.setList(activity.beans);
            // The empty view is set only when the folder has no children; it is not cleared in
            // this method.
            if (activity.beans.size() == 0) {
                activity.drawAdapter.setEmptyView(R.layout.common_empty_layout);
            }
            activity.switchMode(1);
        } else {
            // For plots, batch mode turns a tap into a selection toggle; otherwise the plot's id
            // is passed to the detail screen as "drawId".
            if (activity.drawAdapter.batchMode) {
                activity.drawAdapter.toggleSelection(position);
            } else {
                //普通模式
                Intent intent = new Intent(activity, DrawDetailActivity.class);
                intent.putExtra("drawId", bean.id);
                ActivityUtils.startActivity(intent);
            }
        }
    }
}
