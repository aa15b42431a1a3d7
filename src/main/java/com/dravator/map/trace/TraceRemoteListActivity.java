/*
 * Lists the remote traces of one folder and lets them be picked in batch mode. initData reads the
 * folder id and name from the launching intent, builds the adapter and wires the title bar. It
 * then routes row button clicks through CallbackRouter and requests the folder's traces with the
 * loading view shown. initViews attaches the adapter field to the recycler view. The public
 * adapter and loadingView are used by the separate delete and download callbacks, which remove
 * rows or hide the loading view.
 */
package com.dravator.map.trace;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.databinding.ActivityTraceRemoteListBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.trace.api.GetTraceApi;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.alvelin.core.base.BaseActivity;

import app.dispatch.CallbackRouter;
import app.titlebar.TitleBarListeners;

import java.util.ArrayList;
import java.util.List;

public class TraceRemoteListActivity extends BaseActivity<ActivityTraceRemoteListBinding, ViewModel> {
    public static final int DEFAULT_LIST_ID = 0;
    /**
     * This is the id of the shown folder, taken from the remoteDirId extra; it is 0 when the extra
     * is missing.
     */
    public long dirId;
    public TraceRemoteListActivity.TraceRemoteAdapter adapter;
    /** The folder picker of a download, dismissed once a folder is chosen. */
    public BasePopupView popup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trace_remote_list;
    }

    @Override
    public void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        dirId = getIntent().getLongExtra("remoteDirId", 0L);
        String remoteDirName = getIntent().getStringExtra("remoteDirName");
        // Without a folder name the title bar keeps the title from its layout.
        if (!TextUtils.isEmpty(remoteDirName)) {
            binding.titleBar.getTitleView().setText(remoteDirName);
        }
        adapter = new TraceRemoteListActivity.TraceRemoteAdapter(new ArrayList<>());


        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar bar) {
               finish();
            }

            @Override
            public void onRightClick(TitleBar bar) {
              TitleBarListeners.bindLeftAction(this,bar);
            }

            @Override
            public void onTitleClick(TitleBar bar) {
                TitleBarListeners.bindRightAction(this,bar);
            }
        });

        // Clicks on the action and eye buttons registered by the adapter go to CallbackRouter
        // along with this activity.
        adapter.setOnItemChildClickListener(new CallbackRouter(this));

        long dirId = this.dirId;
        loadingView.showLoading();
        HttpRequest<GetRequest> request = new GetRequest(TraceRemoteListActivity.this);
        GetTraceApi getTraceApi = new GetTraceApi();
        getTraceApi.setId(dirId);
        request.api(getTraceApi);
        request.request(new HttpCallback<HttpData<List<GetTraceApi.Result>>>(null) {
            @Override
            public void onFail(Exception e) {
                // A failure only toasts and hides the loading view; the list keeps whatever it
                // held.
                ToastUtils.showShort(e.getMessage());
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSucceed(HttpData<List<GetTraceApi.Result>> result) {
                super.onSucceed(result);
                // Null data leaves the list unchanged. The size check below then shows the empty
                // layout if the list is still empty.
                if (result.getData() != null) {
                    adapter.setList(result.getData());
                }
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.common_empty_layout);
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }




    /**
     * Rows show a name and a date; in batch mode each row shows a checkbox in place of its action
     * button.
     */
    public class TraceRemoteAdapter extends BatchAdapter<GetTraceApi.Result, BaseViewHolder> {

        public TraceRemoteAdapter(List<GetTraceApi.Result> data) {
            super(R.layout.activity_trace_remote_list_item_layout, data);
            addChildClickViewIds(R.id.action_btn, R.id.eye_btn);
        }

        @Override
        public void convert(BaseViewHolder holder, GetTraceApi.Result result) {
            holder.setText(R.id.name, result.name);

            ImageView moreBtn = holder.getView(R.id.action_btn);
            // The eye button is hidden on every row.
            holder.setGone(R.id.eye_btn, true);
            holder.getView(R.id.name).setPadding(SizeUtils.dp2px(10), 0, 0, 0);
            long createTime = result.createTime;
            // A createTime of zero or less shows no date.
            if (createTime > 0) {
                // The time is formatted by TimeUtils.millis2String with its default pattern.
                holder.setText(R.id.date, TimeUtils.millis2String(createTime));
            } else {
                holder.setText(R.id.date, "");
            }
            // batchMode comes from BatchAdapter. The checkbox state is looked up by the row's
            // layout position, so selection is keyed by position.
            if (batchMode) {
                holder.setGone(R.id.checkbox, false);
                boolean isChecked = isSelected(holder.getLayoutPosition());
                ((CheckBox) holder.getView(R.id.checkbox)).setChecked(isChecked);
                moreBtn.setVisibility(View.GONE);
            } else {
                // Outside batch mode the checkbox is hidden and the action button comes back,
                // since recycled views may still carry the batch state.
                holder.setGone(R.id.checkbox, true);
                moreBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
