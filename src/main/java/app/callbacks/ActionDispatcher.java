package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsBridge;
import com.esri.arcgisruntime.internal.concurrent.j;
import com.esri.arcgisruntime.internal.jni.CoreClassBreak;
import com.esri.arcgisruntime.internal.jni.CoreFloorLevel;
import com.esri.arcgisruntime.internal.jni.CoreFloorManager;
import com.esri.arcgisruntime.internal.jni.CoreFloorSite;
import com.esri.arcgisruntime.internal.jni.CoreKMLDataset;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPointSymbol;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPolygonSymbol;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPolylineSymbol;
import com.esri.arcgisruntime.internal.jni.CorePopupExpression;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.jni.CoreTrackingStatus;
import com.esri.arcgisruntime.internal.jni.CoreUniqueValue;
import com.esri.arcgisruntime.internal.jni.CoreUtilityNetwork;
import com.esri.arcgisruntime.internal.jni.CoreWFSFeatureTable;
import com.esri.arcgisruntime.internal.jni.a4_2;
import com.esri.arcgisruntime.mapping.floor.FloorLevel;
import com.esri.arcgisruntime.mapping.floor.FloorManager;
import com.esri.arcgisruntime.mapping.floor.FloorSite;
import com.esri.arcgisruntime.mapping.popup.PopupExpression;
import com.esri.arcgisruntime.navigation.TrackingStatus;
import com.esri.arcgisruntime.ogc.kml.KmlDataset;
import com.esri.arcgisruntime.ogc.wfs.WfsFeatureTable;
import com.esri.arcgisruntime.symbology.ClassBreaksRenderer;
import com.esri.arcgisruntime.symbology.MultilayerPointSymbol;
import com.esri.arcgisruntime.symbology.MultilayerPolygonSymbol;
import com.esri.arcgisruntime.symbology.MultilayerPolylineSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.UniqueValueRenderer;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetwork;
import com.example.gaodelibrary.KeepLive;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.ProjectAttachPopup;
import com.dravator.map.http.model.RequestHandler;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.umeng.UPushAlias$3;
import com.dravator.map.user.AccountLogOffActivity;
import com.dravator.map.user.AccountManagerActivity;
import com.dravator.map.user.ChangeBindPhoneActivity;
import com.dravator.map.user.LogOffVerifyCodeActivity;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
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

/**
 * Each shared instance implements every interface, but only the body selected by its action code
 * does meaningful work, so register an instance only for the interface matching its code.
 */
public final class ActionDispatcher implements j.a_2, KeepLive.AlarmWakeUpListener, UMCrashCallback, Consumer, OnConfirmListener, OnCommonItemClickListener, ProjectAttachPopup.OnOkListener, FlowLayout.OnItemClickListener, OnRefreshListener, UPushAliasCallback {
    public static final ActionDispatcher crashExitCallback = new ActionDispatcher(15);
    public static final ActionDispatcher locationWakeUpListener = new ActionDispatcher(14);
    public static final ActionDispatcher intervalConsumer = new ActionDispatcher(16);
    public static final ActionDispatcher selectProjectListener = new ActionDispatcher(20);
    public static final ActionDispatcher refreshGrowthRecord = new ActionDispatcher(28);
    public static final ActionDispatcher confirmLogout = new ActionDispatcher(29);
    public static final ActionDispatcher flowItemClickListener = new ActionDispatcher(21);
    public static final ActionDispatcher openChangeBindPhone = new ActionDispatcher(26);
    public static final ActionDispatcher aliasResultCallback = new ActionDispatcher(23);
    public static final ActionDispatcher classBreakConverter = new ActionDispatcher(7);
    public static final ActionDispatcher confirmRequestPrimary = new ActionDispatcher(17);
    public static final ActionDispatcher confirmRequestSecondary = new ActionDispatcher(18);
    public static final ActionDispatcher delayedFinish = new ActionDispatcher(27);
    public static final ActionDispatcher floorLevelConverter = new ActionDispatcher(0);
    public static final ActionDispatcher floorManagerConverter = new ActionDispatcher(1);
    public static final ActionDispatcher floorSiteConverter = new ActionDispatcher(2);
    public static final ActionDispatcher kmlDatasetConverter = new ActionDispatcher(5);
    public static final ActionDispatcher multilayerPointSymbolConverter = new ActionDispatcher(8);
    public static final ActionDispatcher multilayerPolygonSymbolConverter = new ActionDispatcher(9);
    public static final ActionDispatcher multilayerPolylineSymbolConverter = new ActionDispatcher(10);
    public static final ActionDispatcher openAccountLogOff = new ActionDispatcher(25);
    public static final ActionDispatcher openAccountManager = new ActionDispatcher(19);
    public static final ActionDispatcher openLogOffVerify = new ActionDispatcher(24);
    public static final ActionDispatcher popupExpressionConverter = new ActionDispatcher(3);
    public static final ActionDispatcher refreshIndustryList = new ActionDispatcher(22);
    public static final ActionDispatcher symbolConverter = new ActionDispatcher(11);
    public static final ActionDispatcher trackingStatusConverter = new ActionDispatcher(4);
    public static final ActionDispatcher uniqueValueConverter = new ActionDispatcher(12);
    public static final ActionDispatcher utilityNetworkConverter = new ActionDispatcher(13);
    public static final ActionDispatcher wfsFeatureTableConverter = new ActionDispatcher(6);

    // Selects which callback body this instance runs.
    public final int action;

    public ActionDispatcher(int action) {
        this.action = action;
    }

    @Override
    public void accept(Object value) {
        // Emitted values need no handling.
    }

    @Override
    public Object a(a4_2 core) {
        // Codes 0 through 12 convert a core object to its wrapper type. Any other code, including
        // 13, falls through to the utility-network conversion. A core object of the wrong type
        // throws ClassCastException at the cast.
        switch (this.action) {
            case 0: 
                return FloorLevel.b((CoreFloorLevel)core);
            case 1: 
                return FloorManager.b((CoreFloorManager)core);
            case 2: 
                return FloorSite.b((CoreFloorSite)core);
            case 3: 
                return PopupExpression.b((CorePopupExpression)core);
            case 4: 
                return TrackingStatus.b((CoreTrackingStatus)core);
            case 5: 
                return KmlDataset.c((CoreKMLDataset)core);
            case 6: 
                return WfsFeatureTable.i((CoreWFSFeatureTable)core);
            case 7: 
                return ClassBreaksRenderer.ClassBreak.b((CoreClassBreak)core);
            case 8: 
                return MultilayerPointSymbol.c((CoreMultilayerPointSymbol)core);
            case 9: 
                return MultilayerPolygonSymbol.c((CoreMultilayerPolygonSymbol)core);
            case 10: 
                return MultilayerPolylineSymbol.c((CoreMultilayerPolylineSymbol)core);
            case 11: 
                return Symbol.b((CoreSymbol)core);
            case 12: 
                return UniqueValueRenderer.UniqueValue.b((CoreUniqueValue)core);
        }
        return UtilityNetwork.b((CoreUtilityNetwork)core);
    }

    @Override
    public String onCallback() {
        // Finishes every activity with no transition animation and then ends the process, so the
        // empty return after System.exit is never reached.
        for (Activity activity : UtilsBridge.c()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        System.exit(0);
        return "";
    }

    @Override
    public void onConfirm() {
        // Only codes 17, 18, 24 and 27 have their own bodies; every other code, including 29, logs
        // out.
        switch (this.action) {
            case 17: 
                RequestHandler.handlePrimaryConfirm();
                return;
            case 18: 
                RequestHandler.handleSecondaryConfirm();
                return;
            case 24: 
                ActivityUtils.g(LogOffVerifyCodeActivity.class);
                return;
            case 27: 
                MiscCleanupTask task = MiscCleanupTask.delayedTask;
                // Runs the cleanup task one second later instead of immediately.
                ThreadUtils.a_5.postDelayed(task, 1000L);
                return;
        }
        DsjApp.instance.logout();
    }

    @Override
    public void b(String text) {
        // Item clicks need no handling.
    }

    @Override
    public void onMessage(boolean success, String message) {
        // Posts to the main looper so UPushAlias$3 runs on the main thread. Only the success flag
        // is forwarded and the message text is dropped.
        new Handler(Looper.getMainLooper()).post(new UPushAlias$3(success));
    }

    @Override
    public void onProjectSelected(ProjectBean projectBean)
    {
        // For a joint project, non-joint forms are removed in place. Decrementing i after each
        // removal rechecks the element that shifted into slot i. For example, [joint, plain,
        // plain, joint] keeps two forms.
        List<FormBean> forms = FormDao.getInstance().findByParentId(projectBean.getId());
        if (projectBean.isJoint()) {
            for (int i = 0; i < forms.size(); i++) {
                if (!forms.get(i).isJoint())
                {
                    forms.remove(i);
                    i--;
                }
            }
        }
        // An empty list, whether returned empty or emptied by the filter, only shows a toast and
        // leaves the current selection untouched.
        if (forms.size() == 0)
        {
            ToastUtils.a("该工程暂无表单，请添加后使用");
        }
        else
        {
            // Reuses the existing selection object when there is one, so its other fields survive;
            // otherwise a fresh one is created.
            CurrentOperateProject current = DsjApp.instance.getSharedViewModel().currentProject.getValue();
            if (current == null) {
                current = new CurrentOperateProject();
            }
            current.projectBean = projectBean;
            // The form is taken from the project's first child, not from the filtered forms list.
            // The record is cleared on both paths.
            if (projectBean.getChildren().size() > 0)
            {
                current.formBean = ((FormBean)projectBean.getChildren().get(0));
                current.recordBean = null;
            }
            else
            {
                current.formBean = null;
                current.recordBean = null;
            }
            DsjApp.instance.getSharedViewModel().currentProject.setValue(current);
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Both branches make the same call with 1000, so code 22 behaves exactly like every other
        // code.
        switch (this.action) {
            case 22: 
                ((SmartRefreshLayout)layout).k(1000);
                return;
        }
        ((SmartRefreshLayout)layout).k(1000);
    }

    @Override
    public void a(CommonSettingItem item) {
        // Codes 19 and 25 open their own screens; any other code, such as 26, opens the
        // change-bind-phone screen.
        switch (this.action) {
            case 19: 
                ActivityUtils.g(AccountManagerActivity.class);
                return;
            case 25: 
                ActivityUtils.g(AccountLogOffActivity.class);
                return;
        }
        ActivityUtils.g(ChangeBindPhoneActivity.class);
    }

    @Override
    public void onWakeUp()
    {
        // Track-recording mode is used only when the stored GPSLocationTrace flag is true; a
        // missing key counts as false.
        LocationMode mode = SPUtils.b().a.getBoolean("GPSLocationTrace", false) ? LocationMode.RECORD_TRACK
                : LocationMode.NORMAL;
        LocationController.getInstance().startLocation(mode);
    }
}
