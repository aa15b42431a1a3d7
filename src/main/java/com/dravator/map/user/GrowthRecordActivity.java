/*
 * Shows the user's growth-value history as a paged list that grows with pull-up and resets with
 * pull-down. Each load sends a GET with the current page and a page size of 10. The callback
 * replaces the list on page 1 and appends to it on later pages, and it advances page only when a
 * response brings items back. The refresh listeners, the first call in initViews and the row
 * adapter all share the page and adapter fields.
 */
package com.dravator.map.user;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityGrowthRecordBinding;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.api.GrowthRecordApi;
import com.dravator.map.user.bean.GrowthRecordBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.alvelin.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GrowthRecordActivity extends BaseActivity<ActivityGrowthRecordBinding, ViewModel> {
    public static final int DEFAULT_CODE = 0;

    /**
     * Created in initData with an empty list and then filled by the request callbacks, which
     * replace or append items; the recycler view is bound to whatever this field holds when
     * initViews runs.
     */
    public RecordAdapter adapter;

    //当前的分页数
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_growth_record;
    }

    @Override
    public void initViews() {
        binding.rvView.setLayoutManager(new LinearLayoutManager(this));
        binding.rvView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.rvView.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more reuses the page number that the last non-empty response already advanced, so
        // it fetches the next page without changing the counter here.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadRecords());
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadRecords();
            // The refresh animation closes after a fixed 2000 ms delay, not when the response
            // arrives, so it can end before or after the data shows.
            refreshLayout.finishRefresh(2000);
        });
        loadRecords();
    }

    @Override
    public void initData() {
        adapter = new RecordAdapter(new ArrayList<>());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }

    public final void loadRecords() {
        // The loading view is shown for every request and hidden again in both callbacks.
        loadingView.showLoading();
        GrowthRecordApi api = new GrowthRecordApi();
        api.setPage(page);
        api.setPageSize(10); //每次拉去数量
        new GetRequest(this).api(api).request(new HttpCallback<HttpData<List<GrowthRecordBean>>>(null) {
            @Override
            public void onFail(Exception e) {
                loadingView.setVisibility(View.GONE);
                // A failed load leaves page unchanged, so the next pull-up asks for the same page
                // again.
                binding.refreshLayout.finishLoadMore(false);
                ToastUtils.showShort("" + e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<List<GrowthRecordBean>> result) {
                loadingView.setVisibility(View.GONE);
                List<GrowthRecordBean> data = result.getData();
                // Example: a first response with 10 items replaces the list and moves page to 2; a
                // pull-up that returns 3 items appends them and moves page to 3; one that returns
                // none keeps page at 3.
                if (page == 1) {
                    adapter.setList(data);
                    if (data.size() > 0) {
                        page++;
                    } else {
                        // An empty first page shows the shared empty layout instead of a blank
                        // list.
                        adapter.setEmptyView(R.layout.common_empty_layout);
                    }
                } else {
                    if (data.size() > 0) {
                        adapter.addData(data);
                        page++;
                    }
                    // Only later pages close the footer here; a page-1 response does not touch the
                    // load-more state.
                    binding.refreshLayout.finishLoadMore(200); //延迟200ms 结束加载更多
                }
            }
        });
    }

    /**
     * Binds each growth record to one row of the item layout.
     */
    public class RecordAdapter extends BaseQuickAdapter<GrowthRecordBean, BaseViewHolder> {
        public RecordAdapter(List<GrowthRecordBean> data) {
            super(R.layout.activity_growth_record_rv_item_layout, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, GrowthRecordBean item) {
            holder.setText(R.id.title, item.getSource());
            // createTime is treated as epoch milliseconds and formatted with TimeUtils' default
            // pattern.
            holder.setText(R.id.time, TimeUtils.millis2String(item.getCreateTime()));
            // The plus sign is prefixed to the value as it stands, so a value of 5 shows as "+5".
            holder.setText(R.id.add_num, "+" + item.getValue());
            holder.setText(R.id.desc, "成长值：" + item.getCurrentSum()); //描述 当前用户的成长值
        }
    }
}
