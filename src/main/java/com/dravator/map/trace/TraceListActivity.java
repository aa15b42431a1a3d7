/*
 * Lists recorded routes and route folders from TrackDao in a RecyclerView. initView loads the root
 * folders through listDirs and wires the title bar, row and button listeners. currentFolder is
 * null while the root list is shown and holds the open folder otherwise; onBackPressed and
 * onResume choose between the root rows and that folder's rows from it. showFolderPopup opens a
 * single-input popup to create or rename a folder. uploadTrace sends a route's GPX file, then
 * posts the route's data with the returned URL.
 */
package com.dravator.map.trace;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.databinding.ActivityTraceListBinding;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.trace.api.PostTraceApi;
import com.dravator.map.trace.bean.RouteRecord;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.body.JsonBody;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.BodyRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.alvelin.core.base.BaseActivity;

import app.popup.SingleInputTextRunnable;
import app.titlebar.TitleBarListeners;
import app.trace.listeners.FolderInputListener;
import app.trace.listeners.TraceListClickListener;
import app.trace.listeners.TraceListItemListener;

import java.io.File;
import java.util.List;

public class TraceListActivity extends BaseActivity<ActivityTraceListBinding, ViewModel> {
    public static final int ROOT_ID = 0;
    public TrackAdapter adapter;
    /**
     * The rows currently shown; replaced as a whole whenever the list switches between the root
     * folders and one folder's contents.
     */
    public List<RouteRecord> records;
    /**
     * Null while the root list is shown; otherwise the open folder, whose id selects the rows
     * reloaded in onResume.
     */
    public RouteRecord currentFolder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trace_list;
    }

    @Override
    public void initViews() {
        // setAdapter uses the adapter field, which initView creates, so the list only gets an
        // adapter if initView has run before this.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // The starting rows come from listDirs, the same call used when back returns to the root.
        records = TrackDao.getInstance().listDirs();
        adapter = new TrackAdapter(records);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                onBackPressed();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                showFolderPopup(null);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                // Here this is the anonymous title-bar listener, not the activity.
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });

        // Row clicks and clicks on the registered child views go to the same listener class, told
        // apart by the code 0 or 1.
        adapter.setOnItemClickListener(new TraceListItemListener(this, 0));
        adapter.setOnItemChildClickListener(new TraceListItemListener(this, 1));

        binding.remoteBtn.setOnClickListener(new TraceListClickListener(this, 0));
        binding.useGuideBtn.setOnClickListener(new TraceListClickListener(this, 1));
    }

    public final void showFolderPopup(RouteRecord folder) {
        String title, text;
        // A given folder means rename, with its current name prefilled; null means create,
        // starting from empty text.
        if (folder != null) {
            title = "修改名称";
            text = folder.getName();
        } else {
            title = "新建文件夹";
            text = "";
        }
        SingleInputPopup singleInput = PopupUtils.createSingleInputPopup(this);
        singleInput.setInputText(text);
        singleInput.post(new SingleInputTextRunnable(singleInput, title, 2));
        // The listener is built with the same folder value, null when creating.
        singleInput.listener = new FolderInputListener(this, folder, 0);
        singleInput.show();
    }

    public final void uploadTrace(RouteRecord record, long parentId) {
        // Folders and records without a GPX path return before the loading view is shown, so these
        // paths have nothing to hide.
        if (record.isDir()) {
            return;
        }
        if (TextUtils.isEmpty(record.routeGpxPath)) {
            return;
        }
        loadingView.showLoading();
        File file = new File(record.getRouteGpxPath());
        // A missing file hides the loading view again and stops before any network call.
        if (!file.exists()) {
            ToastUtils.showShort("轨迹文件不存在");
            loadingView.setVisibility(View.GONE);
            return;
        }
        // The upload happens first; only a non-empty returned URL leads to the second request,
        // which posts the trace.
        UploadFileUtils.uploadFile(file.getPath(), "trace", new UploadFileUtils.UploadCallback() {
            @Override
            public void inProgress(long current, long total) {
            }

            @Override
            public void success(String url) {
                if (!TextUtils.isEmpty(url)) {
                    PostTraceApi.Body body = new PostTraceApi.Body();
                    // The body carries the record, the target parentId, the uploaded URL and the
                    // file size in bytes from File.length.
                    body.addTrace(record, parentId, url, file.length());
                    HttpRequest<PostRequest> request = new PostRequest(TraceListActivity.this);
                    request.api(new PostTraceApi());
                    BodyRequest bodyRequest = (PostRequest) request;
                    // The body is serialised with GsonUtils and sent as JSON.
                    bodyRequest.body(new JsonBody(GsonUtils.toJson(body)));
                    // Both outcomes of the post hide the loading view: failure after toasting the
                    // exception message, success after toasting a success message.
                    bodyRequest.request(new HttpCallback<HttpData>(null) {
                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            ToastUtils.showShort(e.getMessage());
                            loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onSucceed(HttpData result) {
                            super.onSucceed(result);
                            ToastUtils.showShort("上传成功");
                            loadingView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // An empty URL ends the upload without a message, only hiding the loading
                    // view.
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // At the root, back leaves the activity; inside a folder, it returns to the root list
        // instead and the activity stays open.
        if (currentFolder == null) {
            super.onBackPressed();
        } else {
            // The root title, the right title-bar action and both buttons are shown again on
            // leaving a folder.
            binding.titleBar.getTitleView().setText("我的轨迹");
            binding.titleBar.getRightView().setVisibility(View.VISIBLE);
            // 显示远程按钮
            binding.remoteBtn.setVisibility(View.VISIBLE);
            // 显示使用方法
            binding.useGuideBtn.setVisibility(View.VISIBLE);
            // The root rows are fetched again from TrackDao, not reused from before the folder was
            // opened.
            records = TrackDao.getInstance().listDirs();
            adapter.setList(records);
            currentFolder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an open folder is reloaded on resume; the root list is left as it is.
        if (currentFolder != null) {
            records = TrackDao.getInstance().listByParentId(currentFolder.getId());
            adapter.setList(records);
            // A folder with no rows gets the common empty layout.
            if (records.size() == 0) {
                adapter.setEmptyView(R.layout.common_empty_layout);
            }
        }
    }
    public class TrackAdapter extends BaseQuickAdapter<RouteRecord, BaseViewHolder> {

        public TrackAdapter(List<RouteRecord> list) {
            super(R.layout.activity_draw_list_item_layout, list);
            // Clicks on action_btn and eye_btn go to the child click listener set in initView.
            addChildClickViewIds(R.id.action_btn, R.id.eye_btn);
        }

        @Override
        public void convert(BaseViewHolder helper, RouteRecord item) {
            helper.setText(R.id.name, item.getName());
            ImageView folderIv = helper.getView(R.id.folder_iv);
            ImageView eyeBtn = helper.getView(R.id.eye_btn);
            // Folders show the folder icon and hide the eye button; routes do the reverse, so the
            // eye toggle is visible only on routes.
            if (item.isDir()) {
                folderIv.setVisibility(View.VISIBLE);
                eyeBtn.setVisibility(View.GONE);
                // The folder icon's padding is converted from dp: 16 on the left and 14 on the
                // right.
                folderIv.setPadding(SizeUtils.dp2px(16.0F), 0, SizeUtils.dp2px(14.0F), 0);
            } else {
                folderIv.setVisibility(View.GONE);
                eyeBtn.setVisibility(View.VISIBLE);
            }
            long createTime = item.getCreateTime();
            // Only positive create times are shown; otherwise the date view is cleared.
            if(createTime > 0){
                helper.setText(R.id.date, TimeUtils.millis2String(createTime));
            } else {
                helper.setText(R.id.date, "");
            }

            // The eye image follows the record's select flag: open when selected, closed
            // otherwise.
            if (item.isSelect()) {
                eyeBtn.setImageResource(R.mipmap.eye_open_icon);
            } else {
                eyeBtn.setImageResource(R.mipmap.eye_close_icon);
            }
        }
    }
}
