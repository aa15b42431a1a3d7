/*
 * Routes many unrelated library callbacks (crash exit, alarm wake-up, confirm dialogs,
 * setting-item clicks, project selection, pull-to-refresh, push alias results) through one class.
 * Each instance stores an integer action code, and the callbacks that switch on it pick their
 * branch from that code. Callbacks that don't switch behave the same for every instance. The
 * static fields are shared, ready-made instances, each built with one code for one call site.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.gaodelibrary.KeepLive;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.ProjectAttachPopup;
import com.dravator.map.http.model.RequestHandler;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.umeng.AliasSetResultRunnable;
import com.dravator.map.user.AccountLogOffActivity;
import com.dravator.map.user.AccountManagerActivity;
import com.dravator.map.user.ChangeBindPhoneActivity;
import com.dravator.map.user.LogOffVerifyCodeActivity;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.umcrash.UMCrashCallback;
import com.yang.flowlayoutlibrary.FlowLayout;
import com.alvelin.core.location.LocationController;
import com.alvelin.core.location.LocationMode;
import com.renlaria.widget.setting.CommonSettingItem;
import com.renlaria.widget.setting.OnCommonItemClickListener;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import app.dispatch2.MiscCleanupTask;

public final class ActionDispatcher implements KeepLive.AlarmWakeUpListener, UMCrashCallback, Consumer, OnConfirmListener, OnCommonItemClickListener, ProjectAttachPopup.OnOkListener, FlowLayout.OnItemClickListener, OnRefreshListener, UPushAliasCallback {
    /**
     * Each shared instance's code only matters in a callback that switches on it; for example,
     * code 29 reaches the default logout in onConfirm, and code 26 reaches the default bind-phone
     * screen in onItemClick.
     */
    public static final ActionDispatcher crashExitCallback = new ActionDispatcher(15);
    public static final ActionDispatcher locationWakeUpListener = new ActionDispatcher(14);
    public static final ActionDispatcher intervalConsumer = new ActionDispatcher(16);
    public static final ActionDispatcher selectProjectListener = new ActionDispatcher(20);
    public static final ActionDispatcher refreshGrowthRecord = new ActionDispatcher(28);
    public static final ActionDispatcher confirmLogout = new ActionDispatcher(29);
    public static final ActionDispatcher flowItemClickListener = new ActionDispatcher(21);
    public static final ActionDispatcher openChangeBindPhone = new ActionDispatcher(26);
    public static final ActionDispatcher aliasResultCallback = new ActionDispatcher(23);
    public static final ActionDispatcher confirmRequestPrimary = new ActionDispatcher(17);
    public static final ActionDispatcher confirmRequestSecondary = new ActionDispatcher(18);
    public static final ActionDispatcher delayedFinish = new ActionDispatcher(27);
    public static final ActionDispatcher openAccountLogOff = new ActionDispatcher(25);
    public static final ActionDispatcher openAccountManager = new ActionDispatcher(19);
    public static final ActionDispatcher openLogOffVerify = new ActionDispatcher(24);
    public static final ActionDispatcher refreshIndustryList = new ActionDispatcher(22);

    // Selects which callback body this instance runs.
    public final int action;

    /**
     * The code is not checked, so any value outside the handled cases takes the default branch of
     * each switching callback.
     */
    public ActionDispatcher(int action) {
        this.action = action;
    }

    @Override
    public void accept(Object value) {
        // Emitted values need no handling.
    }

    @Override
    public String onCallback() {
        // Finishes every activity that ActivityUtils tracks and then ends the process; the empty
        // string is returned only to satisfy the signature.
        for (Activity activity : ActivityUtils.getActivityList()) {
            activity.finish();
            // Passing zero for both animations removes the exit transition while all activities
            // close.
            activity.overridePendingTransition(0, 0);
        }
        System.exit(0);
        return "";
    }

    @Override
    public void onConfirm() {
        // Codes 17, 18, 24 and 27 have their own branches, and any other code, such as 29, falls
        // through to the immediate logout below.
        switch (this.action) {
            case 17: 
                RequestHandler.handlePrimaryConfirm();
                return;
            case 18: 
                RequestHandler.handleSecondaryConfirm();
                return;
            case 24: 
                ActivityUtils.startActivity(LogOffVerifyCodeActivity.class);
                return;
            case 27: 
                MiscCleanupTask task = MiscCleanupTask.logoutAccount;
                // The logout task runs one second later on the main thread instead of running
                // right away.
                ThreadUtils.getMainHandler().postDelayed(task, 1000L);
                return;
        }
        DsjApp.instance.logout();
    }

    @Override
    public void onItemClick(String text) {
        // Item clicks need no handling.
    }

    @Override
    public void onMessage(boolean success, String message) {
        // Posts to the main looper so AliasSetResultRunnable runs on the main thread. Only the success flag
        // is forwarded and the message text is dropped.
        new Handler(Looper.getMainLooper()).post(new AliasSetResultRunnable(success));
    }

    @Override
    public void onProjectSelected(ProjectBean projectBean)
    {
        // Loads the forms whose parent id is the selected project's id; removal below needs this
        // list to be mutable.
        List<FormBean> forms = FormDao.getInstance().findByParentId(projectBean.getId());
        // Joint projects keep only joint forms. The i-- after a removal makes the loop re-check
        // the element that shifted into slot i; for [A non-joint, B joint], A is removed at 0, i
        // goes to -1 then 0, and B is checked.
        if (projectBean.isJoint()) {
            for (int i = 0; i < forms.size(); i++) {
                if (!forms.get(i).isJoint())
                {
                    forms.remove(i);
                    i--;
                }
            }
        }
        // When no form is left, only a short toast is shown and the shared current project stays
        // unchanged.
        if (forms.size() == 0)
        {
            ToastUtils.showShort("该工程暂无表单，请添加后使用");
        }
        else
        {
            // Reuses the shared current-project object if one exists, otherwise starts a new one.
            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
            if (current == null) {
                current = new CurrentOperateProject();
            }
            current.projectBean = projectBean;
            // The form is taken from the first entry of the filtered forms list.
            // The record is cleared on both paths.
            if (projectBean.getChildren().size() > 0)
            {
                current.formBean = forms.get(0);
                current.recordBean = null;
            }
            else
            {
                current.formBean = null;
                current.recordBean = null;
            }
            // Writes the updated object back so the shared view model holds the new project and
            // form.
            DsjApp.instance.getSharedViewModel().currentProject.setValue(current);
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Code 22 and every other code end the refresh the same way, after a 1000 ms delay.
        switch (this.action) {
            case 22: 
                layout.finishRefresh(1000);
                return;
        }
        layout.finishRefresh(1000);
    }

    @Override
    public void onItemClick(CommonSettingItem item) {
        // Code 19 opens account management and code 25 opens account log-off; any other code, such
        // as 26, opens the bind-phone change screen.
        switch (this.action) {
            case 19: 
                ActivityUtils.startActivity(AccountManagerActivity.class);
                return;
            case 25: 
                ActivityUtils.startActivity(AccountLogOffActivity.class);
                return;
        }
        ActivityUtils.startActivity(ChangeBindPhoneActivity.class);
    }

    @Override
    public void onWakeUp()
    {
        // Reads the "GPSLocationTrace" preference, defaulting to false; true starts
        // track-recording mode, false starts normal mode.
        LocationMode mode = SPUtils.getInstance().getBoolean("GPSLocationTrace", false) ? LocationMode.RECORD_TRACK
                : LocationMode.NORMAL;
        LocationController.getInstance().startLocation(mode);
    }
}
