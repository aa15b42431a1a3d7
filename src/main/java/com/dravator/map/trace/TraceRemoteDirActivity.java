/*
 * Shows the user's remote trace folders in a list and lets them be created, renamed and deleted.
 * initViews attaches the adapter field to the recycler view and requests the folder list; the
 * reply either fills the adapter or shows the empty layout. initData builds the adapter and wires
 * the title bar, whose right button opens an empty name popup for a new folder. It also registers
 * click listeners on rows and on their buttons. The public adapter field is shared with the
 * separate create, rename and delete callbacks, which add, change or remove folders in it
 * directly.
 */
package com.dravator.map.trace;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.databinding.ActivityTraceRemoteDirBinding;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.trace.api.GetTraceDirsApi;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.alvelin.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.titlebar.TitleBarListeners;
import app.trace.listeners.RemoteDirClickListener;
import app.trace.listeners.RemoteDirMenuListener;

public class TraceRemoteDirActivity extends BaseActivity<ActivityTraceRemoteDirBinding, ViewModel> {
    public static final int DEFAULT_DIR_ID = 0;

    /**
     * RemoteDirCreateCallback, RemoteDirRenameCallback and RemoteDirDeleteConfirmListener read and
     * change this field, so they depend on it being the adapter shown on screen.
     */
    public TraceRemoteDirActivity.TraceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trace_remote_dir;
    }

    @Override
    public void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        // Both reply branches hide this loading view again.
        loadingView.showLoading();
        HttpRequest<GetRequest> request = new GetRequest(TraceRemoteDirActivity.this);
        GetTraceDirsApi getTraceDirsApi = new GetTraceDirsApi();
        request.api(getTraceDirsApi);
        request.request(new HttpCallback<HttpData<List<GetTraceDirsApi.TraceDir>>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSucceed(HttpData<List<GetTraceDirsApi.TraceDir>> result) {
                super.onSucceed(result);
                List<GetTraceDirsApi.TraceDir> lists = result.getData();
                adapter.setList(lists);
                // This check runs after setList, so an empty reply shows the common empty layout.
                if(adapter.getData().size() == 0){
                    adapter.setEmptyView(R.layout.common_empty_layout);
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        adapter = new TraceRemoteDirActivity.TraceAdapter(new ArrayList<>());

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar bar) {
               finish();
            }

            @Override
            public void onRightClick(TitleBar bar) {
               showDirPopup(null);
            }

            @Override
            public void onTitleClick(TitleBar bar) {
                TitleBarListeners.bindRightAction(this,bar);
            }
        });

        // One listener class serves both button clicks and whole-row clicks, and the second
        // argument tells them apart.
        adapter.setOnItemChildClickListener(new RemoteDirClickListener(this, 0));
        adapter.setOnItemClickListener(new RemoteDirClickListener(this, 1));
    }

    /**
     * Opens the single-input popup. A null dir gives an empty field; otherwise the field starts
     * with the folder's current name. The dir is passed on to RemoteDirMenuListener either way.
     */
    public final void showDirPopup(GetTraceDirsApi.TraceDir dir){
        String text = "";
        if(dir!=null){
            text = dir.name;
        }
        SingleInputPopup popup = PopupUtils.createSingleInputPopup(this);
        popup.setInputText(text);
        popup.listener = new RemoteDirMenuListener(this, dir, 0);
        popup.show();
    }

    public  class TraceAdapter extends BatchAdapter<GetTraceDirsApi.TraceDir, BaseViewHolder> {

        public TraceAdapter(List<GetTraceDirsApi.TraceDir> data) {
            super(R.layout.activity_draw_list_item_layout, data);
            // Only these two views in a row report child clicks.
            addChildClickViewIds(R.id.action_btn,R.id.eye_btn);
        }

        @Override
        public void convert(BaseViewHolder holder, GetTraceDirsApi.TraceDir item) {
            holder.setText(R.id.name, item.name);
            ImageView folderIconIv = holder.getView(R.id.folder_iv);
            ImageView eyeBtn = holder.getView(R.id.eye_btn);
            folderIconIv.setImageResource(R.mipmap.folder_icon);
            // The date view is reused to show the folder's count.
            holder.setText(R.id.date, item.count+ "");
            folderIconIv.setPadding(SizeUtils.dp2px(16),0,0,0);
            // The eye button is hidden on every row that is bound.
            eyeBtn.setVisibility(View.GONE);
            holder.getView(R.id.name).setPadding(SizeUtils.dp2px(10),0,0,0);
        }


    }

}
