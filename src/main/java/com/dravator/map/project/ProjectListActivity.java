/*
 * Shows the current user's projects, each grouping its forms, in a RecyclerView filtered by
 * tabIndex, and also starts project creation, joining, team start, copying a form to another
 * project and .dsj import. refreshList is the single place the list is rebuilt from ProjectDao,
 * and it reads the shared tabIndex and adapter fields. It runs on every onResume, after a
 * successful online sync and after an import. The pendingImportProject field links whatever set it
 * to the file-picker result handled in onActivityResult.
 */
package com.dravator.map.project;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.base.DsjBaseActivity;
import com.dravator.map.databinding.ActivityProjectListBinding;
import com.dravator.map.dialog.ProjectCreatePopup;
import com.dravator.map.export.ImportDsjUtils;
import com.dravator.map.http.ReleaseServer;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.adapter.ProjectGroupAdapter;
import com.dravator.map.project.api.ProjectTeamStartApi;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.utils.SyncDataCallback;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.Html5Activity;
import com.alvelin.library_base.utils.YUriUtils;

import io.objectbox.query.QueryBuilder;

import app.dispatch.ItemClickListener;
import app.dispatch.ProjectListTabListener;
import app.dispatch.ProjectMenuListener;
import app.dispatch2.ActionDispatcher2;
import app.tasks.EventRunnable;
import app.gismap.task.CallbackTask;
import app.popup.DispatchListener;
import app.titlebar.TitleBarListeners;

import java.util.HashMap;
import java.util.List;

public class ProjectListActivity extends DsjBaseActivity<ActivityProjectListBinding, ViewModel> {

    /**
     * refreshList uses findAll for 0, local projects of the current uid for 1 and joint projects
     * for any other value.
     */
    public int tabIndex;
    public static final int DEFAULT_TAB = 0;

    public ProjectGroupAdapter adapter;
    /**
     * onActivityResult imports a picked .dsj file into this project, then clears the field so a
     * later pick is not imported into it again; while it is null, picked files are ignored.
     */
    public ProjectBean pendingImportProject;

    {
        tabIndex = DEFAULT_TAB;
    }

    /**
     * A project without a server pid is refused with a toast before any request is sent. The
     * loading view shown here is hidden by ProjectTeamStartCallback on both success and failure.
     */
    public static void startTeamProject(ProjectListActivity activity, ProjectBean bean) {
        if (TextUtils.isEmpty(bean.getPid())) {
            ToastUtils.showShort("工程还未同步，无法创建协同项目");
        } else {
            // The bean is handed to the callback as well, so the response can be applied to the
            // same project the pid came from.
            ProjectTeamStartApi api = new ProjectTeamStartApi();
            api.setPid(bean.getPid());
            activity.loadingView.showLoading();
            PostRequest request = new PostRequest(activity);
            request.api(api);
            request.request(new ProjectTeamStartCallback(activity, null, bean));
        }
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 开启recyclerView的嵌套滚动功能
        binding.recyclerView.setNestedScrollingEnabled(true);

        // 设置RecyclerView的Adapter
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // initView passes this field to setAdapter, so it must be assigned before initView runs or
        // the RecyclerView gets no adapter.
        adapter = new ProjectGroupAdapter();

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                XPopup.Builder builder = new XPopup.Builder(ProjectListActivity.this);
                TextView rightView = ProjectListActivity.this.binding.titleBar.getRightView();
                PopupInfo popupInfo = builder.popupInfo;
                popupInfo.atView = rightView;
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                popupInfo.isDarkTheme = false;
                popupInfo.hasShadowBg = Boolean.FALSE;
                popupInfo.isCenterHorizontal = true;
                // The two entries are dispatched by position through DispatchListener to
                // ProjectAddMenuTarget, so their order here decides which action each row
                // triggers.
                builder.asAttachList(new String[]{"新建工程", "加入协作"}, null,
                                new DispatchListener(new ProjectAddMenuTarget(ProjectListActivity.this)))
                        .show();
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });

        binding.useGuideBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                Intent intent = new Intent(ProjectListActivity.this, Html5Activity.class);
                // The help page address is the release server base URL plus a fixed path, passed
                // with its title as string extras.
                intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/使用说明/我的工程.html");
                intent.putExtra("title", "我的工程");
                ActivityUtils.startActivity(intent);

            }
        });

        // 列表项点击事件
        adapter.projectProvider.setOnChildClickListener(new ItemClickListener(this, 0));
        // The trailing number tells the shared ItemClickListener type which source fired: 0 for
        // project child views, 1 for form child views, 2 for whole form rows.
        adapter.formProvider.setOnChildClickListener(new ItemClickListener(this, 1));
        adapter.formProvider.setOnClickItemListener(new ItemClickListener(this, 2));

        // 标签事件
        binding.projectAll.setOnClickListener(new ProjectListTabListener(this, 0));
        // The codes 0, 1 and 2 line up with the tabIndex values that refreshList understands.
        binding.projectLocal.setOnClickListener(new ProjectListTabListener(this, 1));
        binding.projectMulti.setOnClickListener(new ProjectListTabListener(this, 2));

        // 同步数据 如果手机开了同步功能
        if(DsjApp.instance.getSharedViewModel().isOnline.getValue()) {
            // Runs only while isOnline holds true. A failed sync leaves the list as it was, and
            // onResume still refreshes it.
            SyncUtils.syncProjectsAndForms(new HttpCallback<HttpData>(null) {
                @Override
                public void onSucceed(HttpData data) {
                    super.onSucceed(data);

                    // 执行线程
                    new Thread(new CallbackTask(ProjectListActivity.this, new SyncDataCallback() {
                        @Override
                        public void onComplete() {
                            refreshList();
                        }
                        @Override
                        public void onFail() { }
                    })).start();
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }
            });
        }
    }



    /**
     * A null editProject opens the popup for a new project; a non-null one marks it as an edit of
     * that project.
     */
    public final void showCreateProjectPopup(ProjectBean editProject) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.popupInfo.isDestroyOnDismiss = true;

        ProjectCreatePopup projectCreatePopup = new ProjectCreatePopup(this);


        if(editProject != null) {
            projectCreatePopup.project = editProject;
            // The prefill is posted to the popup view's message queue rather than run directly, so
            // it runs after the current work on that queue.
            projectCreatePopup.post(new EventRunnable(projectCreatePopup, editProject));
        }
        projectCreatePopup.popupInfo = builder.popupInfo;
        projectCreatePopup.show();
        // The OK listener gets the same editProject, null or not, with action code 1.
        projectCreatePopup.onOkListener = new ProjectMenuListener(this, editProject,1);
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelling, or returning no Intent, leaves path empty, so the extension check below
        // fails and nothing is imported.
        String path = "";
        if(resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            path = YUriUtils.getRealPathFromUri(this, uri);
        }

        // The path is lower-cased first, so both "b.dsj" and "b.DSJ" are accepted.
        if(!TextUtils.isEmpty(path) && path.toLowerCase().endsWith("dsj")) {
            ProjectBean project = pendingImportProject;
            if(project != null)  {
                ImportDsjUtils.importFromZip(path, project);
                // The list is reloaded right after the import so the imported data shows before
                // the background sync starts.
                refreshList();
                pendingImportProject = null;

                SyncUtils.syncInBackground(this);

                HashMap<String, Object> map = new HashMap<>();
                map.put("importType", "dsj");
                // Records a data-import analytics event tagged with the "dsj" import type.
                MobclickAgent.onEventObject(this, "Um_Event_DataImport", map);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up projects changed in other screens while this one was
        // paused.
        refreshList();
    }

    public final void refreshList() {
        ProjectDao dao = ProjectDao.getInstance();
        String uid = DsjApp.instance.getUid();
        List<ProjectBean> list;
        if (tabIndex == 0) {
            list = dao.findAll();
        } else {
            // 标签 1 只查本地工程，标签 2 只查协作工程
            boolean joint = tabIndex != 1;
            QueryBuilder<ProjectBean> builder = dao.box.query(ProjectBean_.uid.equal(uid)
                    .and(ProjectBean_.isJoint.equal(joint))
                    .and(ProjectBean_.delete.equal(0)));
            builder.order(ProjectBean_.createTime);
            list = builder.build().find();
        }

        // Each group's expanded state is taken from its stored isOpen flag, so groups reopen as
        // they were saved.
        for(ProjectBean p : list) {
            p.setExpanded(p.isOpen());
        }

        adapter.setList(list);
        // The empty layout is set only when the new list has no items.
        if(adapter.getData().size() == 0) {
            // 设置了空布局，如果数据size === 0 自行显示
            adapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    public final void showCopyTargetPicker(FormBean form) {
        // 查出所有工程，排除“仅加入协作”的工程
        List<ProjectBean> allProjects = ProjectDao.getInstance().findAll();
        // At most one project exists, which can only be the form's own project, so no copy target
        // is possible.
        if(allProjects.size() <= 1)  {
            ToastUtils.showShort("没有可拷贝的目标文件夹");
            return;
        }

        // The form's project is looked up by its parentId; if none is found, no project is
        // excluded as the source.
        ProjectBean belong = ProjectDao.getInstance().findById(form.getParentId());

        // The form's own project is dropped, and a joint project is kept only when the user is its
        // admin; after each remove, i-- makes the loop revisit the same index, because removing
        // index 2 from [A,B,C,D] moves D to index 2.
        for(int i=0; i<allProjects.size(); i++) {
            if ((belong != null) && (belong.getId() == allProjects.get(i).getId())) {
                // 排除原工程
                allProjects.remove(i);
                i--;
            } else {
                if(allProjects.get(i).isJoint()) {
                    // 排除加入的工程
                    if(!allProjects.get(i).isAdmin()) {
                        allProjects.remove(i);
                        i--;
                    }
                }
            }
        }

        // Names are stored in the same order as allProjects, so the index of the row picked in the
        // sheet also indexes the allProjects list passed to ActionDispatcher2.
        String[] projects = new String[allProjects.size()];
        for(int i=0; i<allProjects.size(); i++) {
            projects[i] = allProjects.get(i).getName();
        }

        XPopup.Builder builder = new XPopup.Builder(this);
        Boolean enabled = Boolean.TRUE;
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.isDismissOnTouchOutside = enabled;
        popupInfo.isDarkTheme = false;
        popupInfo.hasShadowBg = enabled;
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        builder.asBottomList("选择工程", projects, new ActionDispatcher2(this, allProjects, form)).show();
    }
}
