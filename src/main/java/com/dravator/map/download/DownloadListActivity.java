/*
 * Lists the saved download items and keeps a one-second interval running while the activity
 * lifecycle allows. initData takes the list from DownloadTileDao, builds DownloadAdapter over it
 * and wires the title-bar and click handlers. initView then attaches that adapter, so initData has
 * to run first. DownloadItemClickHandler serves as interval subscriber, row-click listener and
 * child-click listener.
 */
package com.dravator.map.download;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityDownloadListBinding;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_base.rx.life.RxLifeProvider;
import com.alvelin.library_base.rx.scheduler.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.titlebar.TitleBarListeners;

import downloads.DownloadItemClickHandler;

public class DownloadListActivity extends BaseActivity<ActivityDownloadListBinding, ViewModel> {
    public static final int DEFAULT_INDEX=0;
    public DownloadAdapter adapter;
    public List<DownloadItemBean> downloadItems = new ArrayList<>();

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // A null adapter here, if initData has not run yet, would make the getData call on the
        // next line throw.
        binding.recyclerView.setAdapter(adapter);
        // The empty view is set once, from the item count at this moment.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.common_empty_layout);
        }
        // Ticks once per second for as long as the activity's lifecycle allows
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMainThread())
                .compose(new RxLifeProvider(this).bindToLifecycle())
                .subscribe(new DownloadItemClickHandler(this, 0));
    }

    @Override
    public void initData() {
        downloadItems = DownloadTileDao.getInstance().getDownloadItems();
        adapter = new DownloadAdapter(downloadItems);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Inside this anonymous class, this is the OnTitleBarListener, not the activity; a
                // right click goes to bindLeftAction and a title click to bindRightAction.
                TitleBarListeners.bindLeftAction(this, titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });

        // The second argument tells the three DownloadItemClickHandler instances apart: 0 for the
        // timer, 1 for row clicks, 2 for clicks on the registered child views.
        adapter.setOnItemClickListener(new DownloadItemClickHandler(this, 1));
        adapter.setOnItemChildClickListener(new DownloadItemClickHandler(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    public class DownloadAdapter extends BaseQuickAdapter<DownloadItemBean, BaseViewHolder> {

        public DownloadAdapter(List<DownloadItemBean> data) {
            super(R.layout.activity_download_list_item_layout, data);
            // Only these two views report child clicks to the listener set in initData.
            addChildClickViewIds(R.id.action_btn, R.id.status);
        }

        @Override
        public void convert(BaseViewHolder holder, DownloadItemBean bean) {
            // Float division, then truncation: 37 of 120 tiles gives 0.3083 × 100 = 30.83, shown
            // as 30.
            int downloadProgress = (int) (((float) bean.getDownloadCount() / bean.getTileCount()) * 100);
            holder.setText(R.id.name, bean.getName());
            holder.setText(R.id.tips, "切片总数：" + bean.getTileCount()
                    + "  已下载：" + bean.getDownloadCount()
                    + "   进度：" + downloadProgress + "%");
            // The view is made visible first because holders are reused; a holder hidden for a
            // status-3 item would otherwise stay hidden for the next item.
            holder.setGone(R.id.status, false);
            // Status 0 and 2 share one label, 1 gets another, and 3 sets its own text and hides
            // the view; other values set no text.
            if (bean.getStatus() == 0) {
                holder.setText(R.id.status, "下载");
            } else if (bean.getStatus() == 1) {
                holder.setText(R.id.status, "暂停");
            } else if (bean.getStatus() == 2) {
                holder.setText(R.id.status, "下载");
            } else if (bean.getStatus() == 3) {
                holder.setText(R.id.status, "完成");
                holder.setGone(R.id.status,true);
            }
        }
    }
}
