/*
 * Validates a project form and turns it into a ProjectBean for the popup's listener. The name is
 * required, while description and code fall back to empty strings. When the popup carries no
 * project, the name is checked against the local ProjectDao store for this user, ignoring deleted
 * rows. Only then does a new bean get a user id, a SnowFlake id and a creation time. Both paths
 * then overwrite code, name, description and update time.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.ProjectCreatePopup;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.utils.SnowFlake;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Mode 0 calls dismiss(). Other modes write the form into a project, either editing the popup's project
 * when one is set or creating a new one.
 */
public final class ProjectCreateClickListener implements View.OnClickListener {
    public final int mode;
    public final ProjectCreatePopup popup;

    public ProjectCreateClickListener(ProjectCreatePopup projectCreatePopup, int i) {
        this.mode = i;
        this.popup = projectCreatePopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int defaultValue = ProjectCreatePopup.DEFAULT_PROJECT_TYPE;
                basePopupView.dismiss();
                return;
            default:
                ProjectCreatePopup projectCreatePopup = this.popup;
                String obj = projectCreatePopup.binding.nameInput.getText().toString();
                String obj2 = projectCreatePopup.binding.descInput.getText().toString();
                String obj3 = projectCreatePopup.binding.codeInput.getText().toString();
                // An empty name stops here with a toast, before any bean is changed or created.
                if (TextUtils.isEmpty(obj)) {
                    ToastUtils.showShort("名字不能为空");
                    return;
                }
                // After these checks, description and code are non-null strings, and empty when
                // left blank.
                if (TextUtils.isEmpty(obj2)) {
                    obj2 = "";
                }
                if (TextUtils.isEmpty(obj3)) {
                    obj3 = "";
                }
                // A single timestamp is taken, so a new project's create time and update time are
                // equal.
                long currentTimeMillis = System.currentTimeMillis();
                ProjectBean projectBean = projectCreatePopup.project;
                if (projectBean != null) {
                    // For an existing project, status 0 is left as it is and any other status is
                    // set to 1 on edit. For example, status 2 becomes 1.
                    if (projectBean.getStatus() != 0) {
                        projectBean.setStatus(1);
                    }
                } else {
                    ProjectDao instance = ProjectDao.getInstance();
                    // The duplicate check matches only the same uid, the exact same name and
                    // delete equal to 0. A name used by a deleted project, or by another user,
                    // therefore does not block creation.
                    if (((ProjectBean) instance.box.query(ProjectBean_.uid.equal(DsjApp.instance.getUid()).and(ProjectBean_.name.equal(obj)).and(ProjectBean_.delete.equal(0))).build().findFirst()) != null) {
                        ToastUtils.showShort("工程已经存在，不能重复创建");
                        return;
                    } else {
                        projectBean = new ProjectBean();
                        projectBean.setUid(DsjApp.instance.getUid());
                        projectBean.setUniqueId(SnowFlake.getInstance().nextId());
                        projectBean.setCreateTime(currentTimeMillis);
                    }
                }
                projectBean.code = obj3;
                projectBean.name = obj;
                projectBean.desc = obj2;
                projectBean.setUpdateTime(currentTimeMillis);
                // Nothing is stored here. The project is only handed to the listener, before dismiss()
                // is called.
                ProjectCreatePopup.OnOkListener onOkListener = projectCreatePopup.onOkListener;
                if (onOkListener != null) {
                    onOkListener.onProjectSubmitted(projectBean);
                }
                projectCreatePopup.dismiss();
                return;
        }
    }
}
