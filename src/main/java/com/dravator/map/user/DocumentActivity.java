/*
 * Lists documents fetched from the server and lets each row start, pause, resume or open its
 * download through the shared download engine. initData wires the title bar, both filter buttons
 * and search, then fetches industries and splits them into industryTypes and otherIndustries.
 * initView builds the list and calls loadDocuments, which sends industryCode, selectedIndustry and
 * the keyword and rebuilds downloadTasks from the response. Each bound row holder becomes its
 * task's listener and gets state and progress callbacks, which it filters by task key. onResume
 * dispatches the tasks again, and onPause and onDestroy take listeners off the engine.
 */
package com.dravator.map.user;

import android.content.Intent;
import android.text.TextUtils;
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
import com.talvetor.download.DownloadJob;
import com.talvetor.download.DownloadJobListener;
import com.talvetor.download.DownloadListener;
import com.talvetor.download.DownloadManager;
import com.talvetor.download.DownloadTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import app.handlers.DocumentFilterClickListener;
import com.dravator.map.R;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.databinding.ActivityDocumentBinding;
import com.dravator.map.dialog.DocumentFilterPopup;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.bean.SpecificationBean;
import com.dravator.map.user.api.DocumentApi;
import com.dravator.map.user.api.DocumentIndustryApi;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.alvelin.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DocumentActivity extends BaseActivity<ActivityDocumentBinding, ViewModel> {
    public static final int DEFAULT_POSITION = 0;
    public DocumentAdapter adapter;
    /**
     * Backs the adapter, with list index equal to adapter position; loadDocuments clears and
     * refills it on each successful response.
     */
    public List<DownloadTask> downloadTasks = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                ActivityUtils.startActivity(DocumentDownloadedActivity.class);
            }
        });
        // Both filters share one listener class that is given this activity and an index, 0 for
        // the type filter and 1 for the industry filter.
        binding.typeFilter.setOnClickListener(new DocumentFilterClickListener(this, 0));
        binding.industryFilter.setOnClickListener(new DocumentFilterClickListener(this, 1));
        // The debouncing listener drops rapid repeat taps, so one burst of taps sends one document
        // request.
        binding.searchButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                loadDocuments();
            }
        });
        // Both callbacks below hide the loading view, so it never stays up after the request ends.
        loadingView.showLoading();
        GetRequest getIndustryRequest = new GetRequest(this);
        getIndustryRequest.api(new DocumentIndustryApi());
        getIndustryRequest.request(new HttpCallback<HttpData<List<IndustryBean>>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSucceed(HttpData<List<IndustryBean>> result) {
                super.onSucceed(result);
                // Clearing first keeps a repeated success from adding duplicate entries.
                industryTypes.clear();
                otherIndustries.clear();
                List<IndustryBean> all = result.getData();
                for (IndustryBean industryBean : all) {
                    // Only a type of "0", in any case, goes to industryTypes; any other value,
                    // null included, goes to otherIndustries, because equalsIgnoreCase returns
                    // false for null.
                    if ("0".equalsIgnoreCase(industryBean.getIndustryType())) {
                        industryTypes.add(industryBean);
                    } else {
                        otherIndustries.add(industryBean);
                    }
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * industryCode is sent as the standard type and starts as "0"; like selectedIndustry and the
     * two popups, nothing in this class assigns it again, so other values come from code holding
     * the activity.
     */
    public String industryCode = "0";
    public List<IndustryBean> industryTypes = new ArrayList<>();
    public List<IndustryBean> otherIndustries = new ArrayList<>();
    public DocumentFilterPopup filterPopup;
    public DocumentFilterPopup industryFilterPopup;
    public IndustryBean selectedIndustry;

    /**
     * Always asks for page 1 with a page size of 100, so one load shows at most one page.
     */
    public final void loadDocuments() {
        DocumentApi documentApi = new DocumentApi();
        documentApi.setPage(1);
        documentApi.setPageSize(100);
        documentApi.setStandardType(industryCode);
        // With no industry selected, the industry parameter is left off rather than sent empty.
        if (selectedIndustry != null) {
            documentApi.setIndustry(selectedIndustry.getDictValue());
        }
        String keyword = binding.searchEdit.getText().toString();
        // An empty search box leaves the keyword unset, so the query is not narrowed.
        if (!TextUtils.isEmpty(keyword)) {
            documentApi.setKeyword(keyword);
        }
        loadingView.showLoading();
        GetRequest documentRequest = new GetRequest(this);
        documentRequest.api(documentApi);
        documentRequest.request(new HttpCallback<HttpData<List<SpecificationBean>>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                loadingView.setVisibility(View.GONE);
                // A failed request shows the empty view in place of the list, even if earlier
                // results were on screen.
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSucceed(HttpData<List<SpecificationBean>> result) {
                super.onSucceed(result);
                List<SpecificationBean> all = result.getData();
                DownloadManager downloadManager = DownloadManager.DownloadManagerHolder.instance;
                // The old tasks are dropped before the new ones are built, so the list shows only
                // this response.
                downloadTasks.clear();
                for (int i = 0; i < all.size(); i++) {
                    SpecificationBean bean = all.get(i);
                    DownloadTask.Builder builder = new DownloadTask.Builder(downloadManager.engine);
                    builder.downloadId = bean.getId();
                    builder.url = bean.getFile();
                    builder.name = bean.getName();
                    builder.source = bean.getStdCode();
                    // Each entry must have a non-empty file URL and name; otherwise the exception
                    // leaves the callback before notifyDataSetChanged and the visibility updates
                    // below run.
                    if (TextUtils.isEmpty(builder.url) || TextUtils.isEmpty(builder.name)) {
                        throw new IllegalArgumentException("url or name can't be empty!");
                    }
                    downloadTasks.add(new DownloadTask(builder.engine, builder.downloadId, builder.url, builder.name,
                            null, builder.source, null));
                }
                // notifyDataSetChanged runs before the views are toggled, so the list has the new
                // rows by the time it becomes visible.
                adapter.notifyDataSetChanged();
                // An empty response shows the empty view; for example, 0 tasks hides the list and
                // 3 tasks shows it.
                if (downloadTasks.size() > 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        // The adapter must exist before loadDocuments runs, because its success callback calls
        // adapter.notifyDataSetChanged.
        adapter = new DocumentAdapter();
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        loadDocuments();
    }

    @Override
    public void onPause() {
        // Takes each task's row listener off the engine while the screen is not in front; onResume
        // calls dispatchTask for the same tasks.
        super.onPause();
        if (downloadTasks == null) {
            return;
        }
        for (DownloadTask task : downloadTasks) {
            task.engine.removeTaskListener(task);
        }
    }

    /**
     * Reads downloadTasks from the activity directly, so any change to that list must be followed
     * by a notify call.
     */
    public class DocumentAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;

        public DocumentAdapter() {
            inflater = LayoutInflater.from(DocumentActivity.this);
        }

        @Override
        public int getItemCount() {
            return downloadTasks == null ? 0 : downloadTasks.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.doc_list_item_layout, viewGroup, false);
            return new DownloadViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
            DownloadTask task = downloadTasks.get(i);
            // taskId lets the holder ignore engine callbacks meant for other tasks; a recycled
            // holder gets the new task's key here.
            holder.taskId = task.key;
            // Only when the holder changes does it take the old registration off, make this holder
            // the listener and dispatch the task again; rebinding the same holder skips that work.
            if (task.listener != holder) {
                task.engine.removeTaskListener(task);
                task.listener = holder;
                task.engine.dispatchTask(task);
            }
            holder.titleView.setText(task.fileName);
            holder.codeView.setText(task.source);
        }
    }

    /**
     * state holds the last state number received for this row and starts at 0, so onClick treats a
     * fresh row as not started.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener, DownloadListener {

        public TextView titleView;
        public TextView sizeView;
        public TextView downloadButton;
        public TextView codeView;

        public int state;

        public String taskId;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            ImageView iconView = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title);
            sizeView = itemView.findViewById(R.id.size);
            downloadButton = itemView.findViewById(R.id.download);
            codeView = itemView.findViewById(R.id.code);
            downloadButton.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onStateChanged(String id, int state) {
            // Engine callbacks can reach a holder for a task it no longer shows, so any id other
            // than taskId is ignored.
            if (!id.equals(taskId)) {
                return;
            }
            this.state = state;
            switch (state) {
                case 5: // waiting
                    downloadButton.setText(R.string.download_wait);
                    break;
                case 1: // downloading
                    // The downloading state leaves the button text alone, because onProgress
                    // writes the percentage.
                    break;
                case 4: // paused
                    downloadButton.setText(R.string.download_resume);
                    break;
                case 2: // completed
                    downloadButton.setText(R.string.download_done);
                    break;
                case 3: // failed
                    downloadButton.setText(R.string.download_retry);
                    break;
                case 0: // not started
                    downloadButton.setText(R.string.label_download);
                    break;
            }
        }

        @Override
        public void onProgress(String id, long downloadBytes, long totalBytes) {
            if (!id.equals(taskId)) {
                return;
            }
            // Math.max keeps the divisor at least 1 when the total is 0; for example, 512 of 2048
            // bytes shows "25.0%".
            downloadButton.setText(String.format(Locale.US, "%.1f%%", downloadBytes * 100f / Math.max(totalBytes, 1)));
            if (totalBytes == 0) {
                sizeView.setText(R.string.download_unknown);
            } else {
                // Bytes are shown in binary megabytes; for example, 3145728 bytes shows "3.0MB".
                sizeView.setText(String.format(Locale.US, "%.1fMB", totalBytes / (1024f * 1024f)));
            }
        }

        @Override
        public void onClick(View v) {
            // The adapter position indexes downloadTasks, so the two lists must stay in step.
            int pos = getAdapterPosition();
            DownloadTask task = downloadTasks.get(pos);
            switch (state) {
                case 5:
                case 1: {
                    // waiting or downloading: pause the job
                    DownloadEngine engine = task.engine;
                    String key = task.key;
                    if (!engine.jobs.containsKey(key)) {
                        return;
                    }
                    DownloadJob job = engine.jobs.get(key);
                    // The cancel flag is set for a waiting or downloading job, but only a job
                    // whose info state is still 5 is moved to state 4 here.
                    job.cancelled = true;
                    if (job.info.state != 5) {
                        return;
                    }
                    job.setState(4, false);
                    break;
                }
                case 4: {
                    // paused: resume the existing job
                    DownloadEngine engine = task.engine;
                    String key = task.key;
                    if (!engine.jobs.containsKey(key)) {
                        return;
                    }
                    DownloadJob job = engine.jobs.get(key);
                    // A job that is already running is left alone, so repeat taps do not start it
                    // twice.
                    if (job.isDownloading()) {
                        return;
                    }
                    job.start();
                    break;
                }
                case 2: {
                    // A completed row opens the PDF screen with the task's file name and target
                    // path as the "title" and "path" extras.
                    Intent intent = new Intent(DocumentActivity.this, PdfDisplayActivity.class);
                    DownloadTask lastTask = downloadTasks.get(getPosition());
                    intent.putExtra("title", lastTask.fileName);
                    intent.putExtra("path", lastTask.targetPath);
                    startActivity(intent);
                    break;
                }
                case 3:
                case 0: {
                    // failed or not started: restart the job, or register a new one
                    DownloadEngine engine = task.engine;
                    String key = task.key;
                    // An existing job restarts unless it is running; a key with stored info but no
                    // job does nothing; a key with neither gets a new info and job.
                    if (engine.jobs.containsKey(key)) {
                        DownloadJob job = engine.jobs.get(key);
                        if (!job.isDownloading()) {
                            job.start();
                        }
                    } else if (!engine.infos.containsKey(key)) {
                        DownloadInfo info = new DownloadInfo(task.downloadId, task.key, task.url, task.fileName,
                                task.targetPath, task.extra, task.source);
                        DownloadJob job = new DownloadJob(engine, info);
                        // The new info and job are stored under the task key, and the engine's job
                        // listeners get onAdded before this row is attached and the job starts.
                        engine.infos.put(key, info);
                        engine.jobs.put(key, job);
                        for (DownloadJobListener listener : engine.listeners) {
                            listener.onAdded(info);
                        }
                        job.addListener(task.listener);
                        job.start();
                    }
                    break;
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            int pos = getAdapterPosition();
            DownloadTask task = downloadTasks.get(pos);
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (downloadTasks == null) {
            return;
        }
        for (DownloadTask task : downloadTasks) {
            task.engine.dispatchTask(task);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadTasks == null) {
            return;
        }
        for (DownloadTask task : downloadTasks) {
            // Tasks that never got a row listener are skipped.
            if (task.listener == null) {
                continue;
            }
            task.engine.removeTaskListener(task);
            task.listener = null;
        }
    }
}
