/*
 * Handles clicks on the map record panel, choosing the behaviour by the action code. 0 opens a
 * project picker, 1 a form picker for the current project, 2 a navigation chooser for the map
 * centre, and 3 starts a new record at the map centre. Any other value opens a coordinate input
 * popup. Actions 1 and 3 read the current project from the app's shared view model and return
 * early when it, or the form they need, is missing. Choices made in the popups go back through
 * listener objects instead of being handled in this class.
 */
package app.panel.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.dialog.FormSelectPopup;
import com.dravator.map.dialog.LngLatInputPopup;
import com.dravator.map.dialog.ProjectAttachPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.panel.MapRecordPanel;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.utils.MapNavUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.callbacks.ActionDispatcher;
import lifecycle.ActionRunnable;
import app.popup.DispatchListener;

public final class MapRecordClickHandler implements View.OnClickListener {
    public final int action;
    public final MapRecordPanel panel;

    @Override
    public final void onClick(View view) {
        int n = this.action;
        if (n == 0) {
            MapRecordPanel recordPanel = this.panel;
            // The project list is reloaded from ProjectDao on each click and kept on the panel for
            // the popup.
            recordPanel.projects = ProjectDao.getInstance().findAll();
            String[] names = new String[recordPanel.projects.size()];
            int[] icons = new int[recordPanel.projects.size()];

            for (int index = 0; index < recordPanel.projects.size(); ++index) {
                names[index] = recordPanel.projects.get(index).getName();
                int icon;
                if (recordPanel.projects.get(index).isJoint()) {
                    icon = R.mipmap.project_team_icon;
                } else {
                    icon = R.mipmap.project_folder_icon;
                }

                icons[index] = icon;
            }

            // The picker sits below projectSelectView and takes that view's width. It closes on an
            // outside touch and shows no shadow background.
            XPopup.Builder builder = new XPopup.Builder(recordPanel.getContext());
            builder.popupInfo.atView = recordPanel.binding.projectSelectView;
            PopupInfo sizeInfo = builder.popupInfo;
            int width = recordPanel.binding.projectSelectView.getWidth();
            sizeInfo.popupWidth = width;
            PopupInfo info = builder.popupInfo;
            info.isDismissOnTouchOutside = Boolean.TRUE;
            info.isDarkTheme = false;
            info.hasShadowBg = Boolean.FALSE;
            info.popupPosition = PopupPosition.Bottom;
            info.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
            ProjectAttachPopup popup = new ProjectAttachPopup(recordPanel.getContext());
            popup.projects = recordPanel.projects;
            // The current project, if one is set, is preselected. The user's choice goes to
            // ActionDispatcher.selectProjectListener.
            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
            if (current != null) {
                popup.selectedProject = current.projectBean;
            }

            popup.onOkListener = ActionDispatcher.selectProjectListener;
            popup.popupInfo = builder.popupInfo;
            popup.show();
        } else if (n == 1) {
            MapRecordPanel recordPanel = this.panel;
            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
            if (current == null) {
                return;
            }
            ProjectBean projectBean = current.projectBean;
            FormBean formBean = current.formBean;
            RecordBean recordBean = current.recordBean;
            if (projectBean != null) {
                List newChildren = projectBean.getNewChildren();
                // shared projects only offer shared forms
                if (projectBean.isJoint()) {
                    for (int index = 0; index < newChildren.size(); index++) {
                        if (!((FormBean) newChildren.get(index)).isJoint()) {
                            newChildren.remove(index);
                            index--;
                        }
                    }
                }

                XPopup.Builder builder = new XPopup.Builder(recordPanel.getContext());
                TextView anchor = recordPanel.binding.formSelectText;
                builder.popupInfo.atView = anchor;
                int width = anchor.getWidth();
                PopupInfo info = builder.popupInfo;
                info.popupWidth = width;
                info.isDismissOnTouchOutside = Boolean.TRUE;
                info.isDarkTheme = false;
                info.hasShadowBg = Boolean.FALSE;
                info.popupPosition = PopupPosition.Bottom;
                info.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
                FormSelectPopup popup = new FormSelectPopup(recordPanel.getContext());
                popup.forms = newChildren;
                popup.post(new ActionRunnable(popup));
                // With a current form, the popup preselects it and the current record. Without a
                // record, it preselects a placeholder RecordBean named for the shape (new point,
                // new line or new polygon) with id 0. The form save path treats that id as not yet
                // stored.
                if (formBean != null) {
                    popup.selectedForm = formBean;
                    popup.selectedRecord = recordBean;
                    if (recordBean == null) {
                        popup.selectedRecord = new RecordBean();
                        if (popup.selectedForm.getShape().equalsIgnoreCase("point")) {
                            popup.selectedRecord.setName("新建点");
                        } else if (popup.selectedForm.getShape().equalsIgnoreCase("polyline")) {
                            popup.selectedRecord.setName("新建线");
                        } else if (popup.selectedForm.getShape().equalsIgnoreCase("polygon")) {
                            popup.selectedRecord.setName("新建面");
                        }
                        popup.selectedRecord.setId(0L);
                    }
                }

                popup.popupInfo = builder.popupInfo;
                popup.show();
                // The listener is attached after show. It carries the project whose forms were
                // listed.
                popup.setOnOkListener(new DispatchListener(projectBean));
            }
        } else if (n == 2) {
            LinearLayout layout = this.panel;
            // Navigation targets the map centre and returns without one. The centre's Y is passed
            // before its X, each as a plain string.
            Point center = ArcgisMapManager.getInstance().getCenterPoint();
            if (center == null) {
                return;
            }
            MapNavUtils.showNavigationChooser(layout.getContext(), center.getY() + "", center.getX() + "");
        } else if (n == 3) {
            MapRecordPanel recordPanel = this.panel;
            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
            if (current == null) {
                return;
            }

            FormBean formBean = current.formBean;
            if (formBean == null) {
                return;
            }

            // A form whose isSelect is false gets a confirmation instead of a record. The message
            // says the layer is hidden and must be shown to record, with cancel "not now" and
            // confirm "turn on display". The dialog ignores outside touches, and its confirm
            // handler receives the panel and the current project.
            if (!formBean.isSelect()) {
                XPopup.Builder builder = new XPopup.Builder(recordPanel.getContext());
                builder.popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                ConfirmPopupView confirmView = builder.asConfirm("温馨提示", "当前工程图层为不可见状态，打点记录需显示该图层", new app.dispatch2.ActionDispatcher(recordPanel, current));
                confirmView.cancelText = "暂不记录";
                confirmView.confirmText = "开启显示";
                confirmView.show();
                return;
            }

            Point center = ArcgisMapManager.getInstance().getCenterPoint();
            // A null or empty centre starts nothing. Otherwise Lat and Lon are the centre's Y and
            // X, rounded to six decimals, and CreateTime and SvyDate both get the current time in
            // the panel's dateFormat. These values prefill showRecordForm on the top activity,
            // which must be a MainActivity, and then the panel collapses.
            if (center != null && !center.isEmpty()) {
                HashMap<String, String> values = new HashMap<>();
                values.put("Lat", NumberUtils.format(center.getY(), 6));
                values.put("Lon", NumberUtils.format(center.getX(), 6));
                values.put("CreateTime", recordPanel.dateFormat.format(new Date(System.currentTimeMillis())));
                values.put("SvyDate", recordPanel.dateFormat.format(new Date(System.currentTimeMillis())));
                ((MainActivity) ActivityUtils.getTopActivity()).showRecordForm(values);
                recordPanel.collapse();
            }
        } else {
            // Coordinate input: the popup is kept after dismissal and follows the panel's useDms
            // flag. After showing, it is seeded with the map centre, and the entered point goes to
            // a DispatchListener holding the panel.
            MapRecordPanel recordPanel = this.panel;
            XPopup.Builder builder = new XPopup.Builder(recordPanel.getContext());
            builder.popupInfo.isDestroyOnDismiss = false;
            LngLatInputPopup popup = new LngLatInputPopup(recordPanel.getContext(), recordPanel.useDms);
            popup.popupInfo = builder.popupInfo;
            popup.show();
            popup.setPoint(ArcgisMapManager.getInstance().getCenterPoint());
            popup.setOnOkListener(new DispatchListener(recordPanel));
        }

    }

    public MapRecordClickHandler(MapRecordPanel panel, final int action) {
        this.action = action;
        this.panel = panel;
    }

}
