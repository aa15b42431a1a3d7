/*
 * Lists completed downloads from the shared download engine and keeps the list updated while the
 * screen is open. initData adds jobListener to the engine, copies and sorts the engine's stored
 * infos, and keeps only those in state 2. initViews then attaches the adapter. While the screen is
 * open, a successful onRemoved puts that info at the top of the list, and onDestroy removes the
 * listener. Rows reuse the document row layout, hide the download text, and open a confirm popup
 * from their action button.
 */
package com.dravator.map.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetor.download.DownloadEngine;
import com.talvetor.download.DownloadInfo;
import com.talvetor.download.DownloadJobListener;
import com.talvetor.download.DownloadManager;
import app.dispatch2.ActionCallback;
import app.ui.callbacks.ViewClickDispatcher;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityDocDownloadedBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.alvelin.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentDownloadedActivity extends BaseActivity<ActivityDocDownloadedBinding, ViewModel> {

    public DownloadManager downloadManager;
    public List<DownloadInfo> downloadedList = new ArrayList<>();
    public DownloadedAdapter adapter;

    /**
     * Only onRemoved changes anything: on success it puts the info first and calls
     * notifyItemInserted(0), so the newest entry appears at the top.
     */
    public DownloadJobListener jobListener = new DownloadJobListener() {
        @Override
        public void onAdded(DownloadInfo info) {

        }

        @Override
        public void onStarted(DownloadInfo info) {

        }

        @Override
        public void onRemoved(boolean success, DownloadInfo info) {
            if (success) {
                downloadedList.add(0, info);
                adapter.notifyItemInserted(0);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_downloaded;
    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        downloadManager = DownloadManager.DownloadManagerHolder.instance;
        DownloadEngine engine = downloadManager.engine;
        // Each screen adds its own listener to the shared engine and removes it in onDestroy. The
        // contains check only stops this screen's listener being added twice.
        if (jobListener != null && !engine.listeners.contains(jobListener)) {
            engine.listeners.add(jobListener);
        }
        // The local list is a copy of the engine's values, so sorting it never reorders the
        // engine's map; Collections.sort uses DownloadInfo's own ordering.
        List<DownloadInfo> downloadedList = new ArrayList<>(downloadManager.engine.infos.values());
        Collections.sort(downloadedList);
        for (DownloadInfo downloadInfo : downloadedList) {
            // only completed downloads are listed
            if (!(2 == downloadInfo.state)) {
                continue;
            }
            this.downloadedList.add(downloadInfo);
        }
        // initViews puts this adapter on the list, so it has to exist by then.
        adapter = new DownloadedAdapter();
    }

    @Override
    public void initViews() {
        binding.docRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.docRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.docRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // downloadManager is only set in initData, so the check covers a screen destroyed before
        // that ran.
        if (downloadManager != null) {
            // The listener is removed before super.onDestroy, so the engine stops calling into
            // this screen's list and adapter.
            downloadManager.engine.listeners.remove(jobListener);
        }
        super.onDestroy();
    }

    public class DownloadedAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;

        public DownloadedAdapter() {
            inflater = LayoutInflater.from(DocumentDownloadedActivity.this);
        }

        @Override
        public int getItemCount() {
            return downloadedList == null ? 0 : downloadedList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.doc_list_item_layout, viewGroup, false);
            return new DownloadViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
            DownloadInfo downloaded = downloadedList.get(i);
            holder.titleView.setText(downloaded.name);
            holder.codeView.setText(downloaded.source);
            // The row layout is shared with DocumentActivity, so binding hides the download text
            // and shows the action button.
            holder.downloadView.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static final int DEFAULT_STATE = 0;

        /** The screen this row belongs to, for the listeners that act on its list. */
        public final DocumentDownloadedActivity activity = DocumentDownloadedActivity.this;

        public TextView titleView;
        public TextView downloadView;
        public TextView codeView;
        public ImageView actionButton;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            ImageView iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            TextView sizeView = itemView.findViewById(R.id.size);
            downloadView = itemView.findViewById(R.id.download);
            actionButton = itemView.findViewById(R.id.action_btn);
            codeView = itemView.findViewById(R.id.code);
            actionButton.setOnClickListener(this);
            itemView.setOnClickListener(new ViewClickDispatcher(this));
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens and passed with this holder to the popup's
            // callback.
            final int pos = getAdapterPosition();
            XPopup.Builder builder = new XPopup.Builder(DocumentDownloadedActivity.this);
            // asConfirm builds a confirm dialog with a title, a message and ActionCallback as its
            // confirm listener, and show displays it.
            builder.asConfirm("提醒", "确认删除下载资源？",
                    new ActionCallback(this, pos)).show();
        }
    }
}
