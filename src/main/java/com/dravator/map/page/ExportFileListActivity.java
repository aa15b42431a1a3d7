/*
 * Browses the exported files under the dsj folder on external storage, one directory at a time.
 * initData points currentDir at that root, builds the adapter and loads it; loadDirectory builds
 * an Rx Observable from DispatchListener and, when the file list arrives, makes that directory
 * current and refreshes rows and title. Back presses, from the title bar or the system, climb to
 * the parent directory until the root is current, and only then close the screen. Row and child
 * clicks go to FileListClickListener, tagged 0 and 1.
 */
package com.dravator.map.page;

import android.text.format.Formatter;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityExportFileListBinding;
import com.dravator.map.page.bean.FileBean;
import com.dravator.map.page.bean.FileType;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_base.rx.life.RxLifeProvider;
import com.alvelin.library_base.rx.scheduler.RxSchedulers;

import app.draw.listener.FileListClickListener;
import app.popup.DispatchListener;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExportFileListActivity extends BaseActivity<ActivityExportFileListBinding, ViewModel> {

    public static final int DEFAULT_FLAG = 0;

    public List<FileBean> files = new ArrayList<>();
    public FileAdapter adapter;
    /**
     * Set to the root in initData and afterwards changed only when a listing arrives, so it always
     * names the directory whose rows are shown.
     */
    public File currentDir;
    /**
     * Root of the browser; onBackPressed compares currentDir's path with it, ignoring case, to
     * decide whether to close the screen.
     */
    public String rootPath = PathUtils.getExternalStoragePath() + File.separator + "dsj";

    @Override
    public int getLayoutId() {
        return R.layout.activity_export_file_list;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        currentDir = new File(rootPath);
        adapter = new FileAdapter(files);
        // Loading starts before the listeners are wired; the rows arrive later through onNext.
        loadDirectory(currentDir);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                onBackPressed();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }
        });
        adapter.setOnItemClickListener(new FileListClickListener(this, 0));
        adapter.setOnItemChildClickListener(new FileListClickListener(this, 1));
    }

    public final void loadDirectory(File dir) {
        // Missing directories, null (for example the parent of a filesystem root) and plain files
        // are ignored, leaving the current listing on screen.
        if (dir == null || !dir.exists()) {
            return;
        }

        if (dir.isFile()) {
            return;
        }

        // DispatchListener, given the directory, is the source the Observable below is created
        // from and emits the list of FileBean entries.
        DispatchListener listLoader = new DispatchListener(dir);

        // The listing passes through the scheduler transformer and a lifecycle binding to this
        // activity before reaching the observer below.
        Observable.create(listLoader)
                .compose(RxSchedulers.ioToMainThread())
                .compose(new RxLifeProvider(this).bindToLifecycle())
                .subscribe(new Observer<List<FileBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<FileBean> fileBeans) {
                        // The current directory moves only here, so a failed listing leaves the
                        // previous directory current and back navigation unchanged.
                        currentDir = dir;
                        adapter.setList(fileBeans);
                        // setList has already cleared the old rows, so an empty folder shows the
                        // empty layout instead of stale entries.
                        if (fileBeans.size() == 0) {
                            adapter.setEmptyView(R.layout.common_empty_layout);
                        }
                        // Any folder named dsj, in any case, gets the fixed title text instead of
                        // its own name, not only the root.
                        if ("dsj".equalsIgnoreCase(currentDir.getName())) {
                            binding.titleBar.getTitleView().setText("导出管理");
                        } else {
                            binding.titleBar.getTitleView().setText(currentDir.getName());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only a toast is shown; rows, title and currentDir keep their previous
                        // state.
                        Toast.makeText(ExportFileListActivity.this, "读取文件夹失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Compared ignoring case: at rootPath the screen closes, while inside rootPath/a the
        // listing of rootPath is loaded instead.
        if (rootPath.equalsIgnoreCase(currentDir.getPath())) {
            super.onBackPressed();
        } else {
            loadDirectory(currentDir.getParentFile());
        }
    }

    public class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
        public FileAdapter(List<FileBean> data) {
            super(R.layout.import_manager_rv_item_layout, data);
            addChildClickViewIds(R.id.action_btn, R.id.left_btn);
        }

        @Override
        public void convert(BaseViewHolder helper, FileBean item) {
            helper.setText(R.id.name, item.getName());
            // Directories show their child count in the date slot, for example 5 entries shows
            // "5"; files show their size as a readable string from Formatter.
            if (item.getFileType() == FileType.directory) {
                helper.setText(R.id.date, item.getChildCount() + "");
            } else {
                helper.setText(R.id.date, Formatter.formatFileSize(getContext(), item.getSize()));
            }
            // The left icon follows the type: directories and zip files have their own icons, and
            // every other type gets the text icon.
            if (item.getFileType() == FileType.directory) {
                helper.setImageResource(R.id.left_btn, R.mipmap.file_icon_dir);
            } else if (item.getFileType() == FileType.zip) {
                helper.setImageResource(R.id.left_btn, R.mipmap.file_icon_zip);
            } else {
                helper.setImageResource(R.id.left_btn, R.mipmap.file_icon_txt);
            }
        }
    }
}
