/*
 * Serves as one shared click listener for many screens. Each constructor overload stores its
 * argument as target and fixes a distinct type from 3 to 27. onClick switches on type, casts
 * target back to that class and runs its action. The actions open activities with extras or for a
 * result, show XPopup dialogs, save preferences through SPUtils or send PostRequest calls. Several
 * branches read or cache state on the target, such as a reused confirm popup or track popup, so
 * the target must be fully set up before a click arrives.
 */
package app.ui.callbacks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.talvetor.download.DownloadInfo;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.library_camera.CameraSettingActivity;
import com.dravator.library_compass.LevelActivity;
import com.dravator.map.adapter.GridHttpImageAdapter;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityFirstSelectIndustryBinding;
import com.dravator.map.databinding.ActivityUserIndustrySelectBinding;
import com.dravator.map.dialog.CommonTipsPopup;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.MessagePopup;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.ProjectShareQRCodePopup;
import com.dravator.map.dialog.TraceCreatePopup;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.page.CustomMapActivity;
import com.dravator.map.page.ImportFileActivity;
import com.dravator.map.page.MapSettingActivity;
import com.dravator.map.page.ui.CustomMapFragment;
import com.dravator.map.page.ui.LayersPanelFragment;
import com.dravator.map.project.FormCreateActivity;
import com.dravator.map.project.FormOnlineActivity;
import com.dravator.map.project.FormPreviewActivity;
import com.dravator.map.project.FormTemplateCreateActivity;
import com.dravator.map.project.FormTemplatePreviewActivity;
import com.dravator.map.project.InterestIndustryActivity;
import com.dravator.map.project.IndustrySelectCallback;
import com.dravator.map.project.ProjectJoinTeamActivity;
import com.dravator.map.project.ProjectMemberActivity;
import com.dravator.map.project.ProjectTeamApplyActivity;
import com.dravator.map.project.ProjectTeamSettingActivity;
import com.dravator.map.project.RecordDetailActivity;
import com.dravator.map.project.api.UpdateInterestIndustryApi;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.trace.TraceStartActivity;
import com.dravator.map.user.ChangeBindPhoneActivity;
import com.dravator.map.user.DocumentDownloadedActivity;
import com.dravator.map.user.FirstSelectIndustryActivity;
import com.dravator.map.user.EnterMainCallback;
import com.dravator.map.user.SaveUserCallback;
import com.dravator.map.user.IndustrySelectActivity;
import com.dravator.map.user.LogOffVerifyCodeActivity;
import com.dravator.map.user.PdfDisplayActivity;
import com.dravator.map.user.api.FeedbackApi;
import com.dravator.map.user.api.PostUserUpdateApi;
import com.hjq.http.body.JsonBody;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.qw.curtain.lib.flow.CurtainFlowInterface;
import com.alvelin.core.base.Html5Activity;

import app.draw.listener.MapSettingClickListener;
import app.ui.callback.UiCallback;
import app.dispatch.TeamSettingListener;
import app.popup.DispatchListener;
import app.trace.listeners.TrackStartListener;

import java.util.Iterator;
import java.util.Set;

/**
 * 按 type 分发的点击监听，target 为对应的处理对象。
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Set by the constructor overload and never changed, it alone decides which branch of onClick
     * runs and which class target is cast to.
     */
    public final int type;
    /**
     * Held as Object so one field serves every overload; the cast in each onClick branch only
     * succeeds because type and target are set together by the same constructor.
     */
    public final Object target;

    /**
     * Each overload pairs one target class with one type value, so a new target needs a new
     * overload with an unused value and a matching case in onClick.
     */
    public ViewClickDispatcher(CameraSettingActivity target) {
        this.type = 3;
        this.target = target;
    }

    public ViewClickDispatcher(LevelActivity target) {
        this.type = 4;
        this.target = target;
    }

    public ViewClickDispatcher(CurtainFlowInterface target) {
        this.type = 5;
        this.target = target;
    }

    public ViewClickDispatcher(GridHttpImageAdapter target) {
        this.type = 6;
        this.target = target;
    }

    public ViewClickDispatcher(CommonTipsPopup target) {
        this.type = 7;
        this.target = target;
    }

    public ViewClickDispatcher(MessagePopup target) {
        this.type = 8;
        this.target = target;
    }

    public ViewClickDispatcher(ImportFileActivity target) {
        this.type = 9;
        this.target = target;
    }

    public ViewClickDispatcher(MapSettingActivity target) {
        this.type = 10;
        this.target = target;
    }

    public ViewClickDispatcher(CustomMapFragment target) {
        this.type = 11;
        this.target = target;
    }

    public ViewClickDispatcher(LayersPanelFragment target) {
        this.type = 12;
        this.target = target;
    }

    public ViewClickDispatcher(FormOnlineActivity target) {
        this.type = 13;
        this.target = target;
    }

    public ViewClickDispatcher(FormPreviewActivity target) {
        this.type = 14;
        this.target = target;
    }

    public ViewClickDispatcher(FormTemplatePreviewActivity target) {
        this.type = 15;
        this.target = target;
    }

    public ViewClickDispatcher(InterestIndustryActivity target) {
        this.type = 16;
        this.target = target;
    }

    public ViewClickDispatcher(ProjectJoinTeamActivity target) {
        this.type = 17;
        this.target = target;
    }

    public ViewClickDispatcher(ProjectMemberActivity target) {
        this.type = 18;
        this.target = target;
    }

    public ViewClickDispatcher(ProjectTeamApplyActivity target) {
        this.type = 19;
        this.target = target;
    }

    public ViewClickDispatcher(ProjectTeamSettingActivity target) {
        this.type = 20;
        this.target = target;
    }

    public ViewClickDispatcher(RecordDetailActivity target) {
        this.type = 21;
        this.target = target;
    }

    public ViewClickDispatcher(TraceStartActivity target) {
        this.type = 22;
        this.target = target;
    }

    public ViewClickDispatcher(ChangeBindPhoneActivity target) {
        this.type = 23;
        this.target = target;
    }

    public ViewClickDispatcher(DocumentDownloadedActivity.DownloadViewHolder target) {
        this.type = 24;
        this.target = target;
    }

    public ViewClickDispatcher(FirstSelectIndustryActivity target) {
        this.type = 25;
        this.target = target;
    }

    public ViewClickDispatcher(IndustrySelectActivity target) {
        this.type = 26;
        this.target = target;
    }

    public ViewClickDispatcher(LogOffVerifyCodeActivity target) {
        this.type = 27;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // No constructor sets a value below 3, which is why the switch starts there; an unmatched
        // value would return without doing anything.
        switch (this.type) {
            case 3: {
                CameraSettingActivity this$0 = (CameraSettingActivity) this.target;

                int defaultValue = CameraSettingActivity.DEFAULT_SIZE;
                // The saved list index is read on every click and defaults to 1 when nothing is
                // stored, so on first open the second entry is checked.
                int sizePos = SPUtils.getInstance().getInt("camera_water_size", 1);
                XPopup.Builder builder = new XPopup.Builder(this$0);
                // Because the popup is destroyed on dismiss, a fresh list is built on each click
                // and its checked position always reflects the latest saved value.
                builder.popupInfo.isDestroyOnDismiss = true;
                // The entries come from the activity's data list, and the selection is handed to
                // UiCallback, which is built with the activity.
                CenterListPopupView listPopup = builder.asCenterList("水印大小", this$0.data, new UiCallback(this$0));
                listPopup.setCheckedPosition(sizePos);
                listPopup.show();
                return;
            }
            case 4: {
                LevelActivity this$0 = (LevelActivity) this.target;

                int defaultValue = LevelActivity.DEFAULT_VALUE;
                this$0.finish();
                return;
            }
            case 5: ((CurtainFlowInterface) this.target).push(); return;
            // Delegates straight to the adapter's listener, which must be set before the add tile
            // can be clicked.
            case 6: ((GridHttpImageAdapter) this.target).addPicClickListener.onAddPicClick(); return;
            case 7: {
                CommonTipsPopup this$0 = (CommonTipsPopup) this.target;

                int defaultValue = CommonTipsPopup.defaultIndex;
                // Passing false as the last argument makes SPUtils apply the write asynchronously
                // rather than commit it.
                SPUtils b = SPUtils.getInstance();
                // This stores true under "Common_tips_is_show" on every click, before dismiss() is
                // called.
                b.put("Common_tips_is_show", true, false);
                this$0.dismiss();
                return;
            }
            case 8: {
                MessagePopup this$0 = (MessagePopup) this.target;

                int defaultValue = MessagePopup.DEFAULT_VALUE;
                this$0.dismiss();
                return;
            }
            case 9: {
                ImportFileActivity activity = (ImportFileActivity) this.target;

                int defaultValue = ImportFileActivity.defaultId;
                // Opens the system document picker for a single document of any MIME type, limited
                // to openable documents.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                if (!TextUtils.isEmpty(null)) {
                    intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(null));
                }
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                // The chosen document comes back in the activity's onActivityResult under request
                // code 4096, which must match the code checked there.
                activity.startActivityForResult(intent, 4096);
                return;
            }
            case 10: {
                MapSettingActivity this$0 = (MapSettingActivity) this.target;

                // The confirm popup is built once and cached on the activity, and later clicks
                // reuse it.
                if (this$0.popupView == null) {
                    XPopup.Builder builder = new XPopup.Builder(this$0);
                    PopupInfo popupInfo = builder.popupInfo;
                    // Because the view is not destroyed on dismiss, the cached popup can be shown
                    // again after it closes.
                    popupInfo.isDestroyOnDismiss = false;
                    // MapSettingClickListener with 6 handles the confirm button; the null cancel
                    // listener means cancel only dismisses, and false keeps the cancel button
                    // visible.
                    this$0.popupView = builder.asConfirm("提醒", "您确定要退出登录吗?", "取消", "确定", new MapSettingClickListener(this$0, 6), null, false, 0);
                }
                this$0.popupView.show();
                return;
            }
            case 11: {
                CustomMapFragment this$0 = (CustomMapFragment) this.target;

                int defaultValue = CustomMapFragment.DEFAULT_TAB;
                // Started from the fragment, so the result returns to the fragment's
                // onActivityResult with request code 110.
                this$0.startActivityForResult(new Intent(this$0.getActivity(), CustomMapActivity.class), 110);
                return;
            }
            // Hides the panel through its BottomSheetBehavior; this branch does not remove the
            // fragment.
            case 12: ((LayersPanelFragment) this.target).behavior.setState(BottomSheetBehavior.STATE_HIDDEN); return;
            case 13: {
                FormOnlineActivity this$0 = (FormOnlineActivity) this.target;

                int defaultValue = FormOnlineActivity.DEFAULT_CODE;
                // The result returns to FormOnlineActivity under request code 100.
                this$0.startActivityForResult(new Intent(this$0, InterestIndustryActivity.class), 100);
                return;
            }
            case 14: {
                FormPreviewActivity this$0 = (FormPreviewActivity) this.target;

                // A saved form takes precedence over a template, and with neither set the screen
                // just closes.
                if (this$0.form != null) {
                    // The form's parent id is resolved to its project through ProjectDao, and that
                    // project's id is sent as projectId next to the form id as fid.
                    ProjectBean project = ProjectDao.getInstance().findById(this$0.form.getParentId());
                    Intent intent = new Intent(this$0, FormCreateActivity.class);
                    intent.putExtra("fid", this$0.form.getId());
                    intent.putExtra("projectId", project.getId());
                    ActivityUtils.startActivity(intent);
                } else if (this$0.formTemplate != null) {
                    Intent intent2 = new Intent(this$0, FormTemplateCreateActivity.class);
                    intent2.putExtra("formTemplateBean", this$0.formTemplate);
                    ActivityUtils.startActivity(intent2);
                }
                // Finishing after the editor starts means the create screen replaces the preview
                // rather than stacking on top of it.
                this$0.finish();
                return;
            }
            case 15: {
                FormTemplatePreviewActivity this$0 = (FormTemplatePreviewActivity) this.target;

                int defaultValue = FormTemplatePreviewActivity.NO_INDEX;
                Intent intent = new Intent(this$0, FormTemplateCreateActivity.class);
                // The template bean is sent whole under formTemplateBean, the same key the form
                // preview branch uses, so FormTemplateCreateActivity reads it the same way from
                // both screens.
                intent.putExtra("formTemplateBean", this$0.formTemplateBean);
                ActivityUtils.startActivity(intent);
                this$0.finish();
                return;
            }
            case 16: {
                InterestIndustryActivity this$0 = (InterestIndustryActivity) this.target;

                // Joins the dict values of the chosen industries in list order with commas: values
                // a, b, c give "a,b,c", a single value gives that value alone, and an empty list
                // sends "".
                String str = "";
                for (int i = 0; i < this$0.industries.size(); i++) {
                    if (i == 0) {
                        str = this$0.industries.get(i).getDictValue();
                    } else {
                        str = str + "," + this$0.industries.get(i).getDictValue();
                    }
                }
                // The loading view is shown before the request starts; the request takes the
                // activity as its owner, and IndustrySelectCallback receives the response.
                this$0.loadingView.showLoading();
                PostRequest request = new PostRequest(this$0);
                UpdateInterestIndustryApi api = new UpdateInterestIndustryApi();
                api.setIndustries(str);
                request.api(api);
                request.request(new IndustrySelectCallback(this$0, null));
                return;
            }
            case 17: {
                ProjectJoinTeamActivity this$0 = (ProjectJoinTeamActivity) this.target;

                int defaultValue = ProjectJoinTeamActivity.defaultValue;
                // Opens the collaboration agreement page in Html5Activity; the URL is BASE_URL
                // plus a fixed path, so it follows whichever server ReleaseServer names.
                Intent intent = new Intent(this$0, Html5Activity.class);
                intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/多人协作协议.html");
                intent.putExtra("title", "多人协作服务协议");
                ActivityUtils.startActivity(intent);
                return;
            }
            case 18: {
                ProjectMemberActivity this$0 = (ProjectMemberActivity) this.target;

                int defaultValue = ProjectMemberActivity.DEFAULT_VALUE;
                XPopup.Builder builder = new XPopup.Builder(this$0);
                // Because it is destroyed on dismiss, each click builds a new QR popup for the
                // current project.
                builder.popupInfo.isDestroyOnDismiss = true;
                ProjectShareQRCodePopup popup = new ProjectShareQRCodePopup(this$0);
                // The activity's current project is handed over before show(), so the popup has it
                // from the start.
                popup.project = this$0.project;
                // The popup is constructed directly, so builder.popupInfo only reaches it through this
                // assignment, which must happen before show().
                popup.popupInfo = builder.popupInfo;
                popup.show();
                return;
            }
            case 19: {
                ProjectTeamApplyActivity this$0 = (ProjectTeamApplyActivity) this.target;

                int defaultValue = ProjectTeamApplyActivity.zeroIndex;
                // Uses the same page and title as the join-team branch, so the two must be kept in
                // step if either changes.
                Intent intent = new Intent(this$0, Html5Activity.class);
                intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/多人协作协议.html");
                intent.putExtra("title", "多人协作服务协议");
                ActivityUtils.startActivity(intent);
                return;
            }
            case 20: {
                ProjectTeamSettingActivity this$0 = (ProjectTeamSettingActivity) this.target;

                // Admins get the confirm to dissolve the project and others get the confirm to
                // leave it; the branches differ only in the message and in the int, 9 or 10,
                // passed to TeamSettingListener.
                if (this$0.project.isAdmin()) {
                    XPopup.Builder builder = new XPopup.Builder(this$0);
                    builder.popupInfo.isDestroyOnDismiss = true;
                    builder.asConfirm("提醒", "确定移解散该工程吗？", new TeamSettingListener(this$0, 9)).show();
                } else {
                    XPopup.Builder builder2 = new XPopup.Builder(this$0);
                    builder2.popupInfo.isDestroyOnDismiss = true;
                    builder2.asConfirm("提醒", "确定退出该工程吗？", new TeamSettingListener(this$0, 10)).show();
                }
                return;
            }
            case 21: {
                RecordDetailActivity this$0 = (RecordDetailActivity) this.target;

                // The form's shape string is upper-cased and looked up by enum name, so it may use
                // any letter case but must otherwise match a GeometryType constant; valueOf throws
                // IllegalArgumentException if it does not.
                GeometryStylePopup.GeometryType geometryType = GeometryStylePopup.GeometryType.valueOf(this$0.form.getShape().toUpperCase());
                GeometryStylePopup pop = PopupUtils.createGeometryStylePopup(this$0);
                // The current style and shape type are set before show(), so the popup opens on
                // them.
                pop.setStyle(this$0.style, geometryType);
                // OK presses are routed to a DispatchListener bound to this activity.
                pop.onOkListener = new DispatchListener(this$0);
                pop.show();
                return;
            }
            case 22: {
                TraceStartActivity this$0 = (TraceStartActivity) this.target;

                // The track popup is built once and kept on the activity; because it is
                // constructed directly, its popupInfo comes from a plain builder.
                if (this$0.createPopup == null) {
                    XPopup.Builder builder = new XPopup.Builder(this$0);
                    TraceCreatePopup popup = new TraceCreatePopup(this$0);
                    popup.popupInfo = builder.popupInfo;
                    this$0.createPopup = popup;
                }
                // The style and start listener are reapplied on every click, so a style changed
                // since the last click reaches the reused popup.
                this$0.createPopup.setLineStyle(this$0.geometryStyle);
                this$0.createPopup.setOnStartTrackListener(new TrackStartListener(this$0, 1));
                // The isShow check keeps a repeated click from showing an already visible popup
                // again.
                if (!this$0.createPopup.isShow()) {
                    this$0.createPopup.show();
                }
                return;
            }
            case 23: {
                ChangeBindPhoneActivity this$0 = (ChangeBindPhoneActivity) this.target;

                int defaultValue = ChangeBindPhoneActivity.DEFAULT_ZERO;
                this$0.finish();
                return;
            }
            case 24: {
                DocumentDownloadedActivity.DownloadViewHolder viewHolder = (DocumentDownloadedActivity.DownloadViewHolder) this.target;

                int defaultValue = DocumentDownloadedActivity.DownloadViewHolder.DEFAULT_STATE;
                // The holder's adapter position indexes downloadedList, so that list must stay in
                // the same order as the adapter's items.
                int position = viewHolder.getAdapterPosition();
                DownloadInfo info = viewHolder.activity.downloadedList.get(position);
                Intent intent = new Intent(viewHolder.activity, PdfDisplayActivity.class);
                // The entry's name becomes the viewer's title, and its path is passed to
                // PdfDisplayActivity as path.
                intent.putExtra("title", info.name);
                intent.putExtra("path", info.path);
                viewHolder.activity.startActivity(intent);
                return;
            }
            case 25: {
                FirstSelectIndustryActivity this$0 = (FirstSelectIndustryActivity) this.target;

                // Without the tag adapter, the click sends nothing at all.
                if (this$0.tagAdapter != null) {
                    final Set<Integer> selectedItems = ((ActivityFirstSelectIndustryBinding) this$0.binding).industryFlow.getSelectedList();
                    Iterator<Integer> iterator = selectedItems.iterator();
                    // Only the first position the iterator returns is used, so when several are
                    // selected, the one taken depends on the set's iteration order.
                    if (iterator.hasNext()) {
                        Integer position2 = iterator.next();
                        IndustryBean target = (IndustryBean) this$0.tagAdapter.getItem((int) position2);
                        PostUserUpdateApi postUpdate = new PostUserUpdateApi();
                        // The industry's dict value is sent as the user's industry while the
                        // loading view shows, and SaveUserCallback receives the response.
                        postUpdate.setIndustry(target.getDictValue());
                        this$0.loadingView.showLoading();
                        PostRequest request2 = new PostRequest(this$0);
                        request2.api(postUpdate);
                        request2.request(new SaveUserCallback(this$0, null));
                    } else {
                        // 未选择行业时，把输入的其他行业作为反馈提交
                        String content = ((ActivityFirstSelectIndustryBinding) this$0.binding).otherIndustryEt.getText().toString();
                        // Empty input sends nothing, and unlike the selection branch, this path
                        // does not show the loading view.
                        if (!TextUtils.isEmpty(content)) {
                            FeedbackApi feedback = new FeedbackApi();
                            final FeedbackApi.RequestParam requestParam = new FeedbackApi.RequestParam();
                            requestParam.content = content;
                            // The source is the string "1", and the request param is serialized
                            // with Gson into the JSON body rather than set on the api object.
                            requestParam.source = "1";
                            PostRequest postRequest = new PostRequest(this$0);
                            postRequest.api(feedback);
                            postRequest.body(new JsonBody(GsonUtils.toJson(requestParam)));
                            postRequest.request(new EnterMainCallback(this$0, null));
                        }
                    }
                }
                return;
            }
            case 26: {
                IndustrySelectActivity this$0 = (IndustrySelectActivity) this.target;

                int defaultValue = IndustrySelectActivity.DEFAULT_CODE;
                final Set<Integer> selectedItems2 = ((ActivityUserIndustrySelectBinding) this$0.binding).industryFlow.getSelectedList();
                Iterator<Integer> iterator2 = selectedItems2.iterator();
                // With no selection, the click does nothing and the screen stays open.
                if (iterator2.hasNext()) {
                    Integer position3 = iterator2.next();
                    IndustryBean industry = (IndustryBean) this$0.adapter.getItem((int) position3);
                    Intent intent3 = new Intent();
                    intent3.putExtra("industry", industry);
                    // The chosen IndustryBean is returned under "industry" with result code 200
                    // rather than RESULT_OK, so the caller has to test for 200.
                    this$0.setResult(200, intent3);
                    this$0.finish();
                }
                return;
            }
            case 27: {
                LogOffVerifyCodeActivity this$0 = (LogOffVerifyCodeActivity) this.target;

                int defaultValue = LogOffVerifyCodeActivity.DEFAULT_CODE;
                this$0.finish();
                return;
            }
        }
    }
}
