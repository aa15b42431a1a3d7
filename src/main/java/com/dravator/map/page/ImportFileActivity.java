/*
 * Manages a folder tree of imported map files: it lists the records of one folder at a time from
 * ImportDao, lets the user add folders or pick files, and loads each newly picked file onto the
 * ArcGIS map. currentDir holds the folder being browsed and is null at the root; loadItemsByParent
 * swaps the adapter's list and onBackPressed walks one level up. Picked files come back through
 * onActivityResult into addImportItem, which stores a record, adds a row and starts the map
 * import, while txt and csv files go to a parsing screen whose return triggers a reload of the
 * shown folder.
 */
package com.dravator.map.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.SharedViewModel;
import com.dravator.map.base.DsjBaseActivity;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.databinding.ActivityImportFileBinding;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.utils.FilePathUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.library_base.utils.YUriUtils;

import app.popup.DispatchListener;
import app.ui.callbacks.ViewClickDispatcher;
import app.draw.listener.ImportFileClickListener;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportFileActivity extends DsjBaseActivity<ActivityImportFileBinding, ViewModel> {

    public static final int defaultId = 0;

    public ImportAdapter adapter;
    /**
     * Extensions accepted by addImportItem; the check uses contains, which compares with equals,
     * so only these exact lower-case forms match.
     */
    public String[] supportedTypes = new String[]{"kml", "kmz", "shp", "gpx", "zip", "txt", "csv"};

    public List<ImportFileBean> importFiles;
    /**
     * Folder being browsed; null means the root, whose items the code lists with parent id 0.
     */
    public ImportFileBean currentDir;

    /**
     * A click on a whole row goes to the item listener, and a click on action_btn or left_btn goes
     * to the child listener set in initData.
     */
    public class ImportAdapter extends BaseQuickAdapter<ImportFileBean, BaseViewHolder> {

        public ImportAdapter(List<ImportFileBean> data) {
            super(R.layout.import_manager_rv_item_layout, data);
            //添加子控件监听器
            addChildClickViewIds(R.id.action_btn, R.id.left_btn);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ImportFileBean file) {
            baseViewHolder.setText(R.id.name, file.name);
            long timeStamp = file.createTime;
            // Rows whose createTime is not positive leave the date view as it is.
            if (timeStamp > 0) {
                baseViewHolder.setText(R.id.date, TimeUtils.millis2String(timeStamp));
            }
            ImageView leftImageView = baseViewHolder.getView(R.id.left_btn);
            // Folders always show the folder icon; files show an open or closed eye depending on
            // select, which new imports start with set to true.
            if (file.isDir) {
                leftImageView.setImageResource(R.mipmap.folder_icon);
            } else {
                if (file.select) {
                    leftImageView.setImageResource(R.mipmap.eye_open_icon);
                } else {
                    leftImageView.setImageResource(R.mipmap.eye_close_icon);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_file;
    }

    @Override
    public ViewModel initViewModel() {
        SharedViewModel viewModel = getAppViewModelProvider().get(SharedViewModel.class);
        return null;
    }

    @Override
    public void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(adapter);
        // Uses the adapter built in initData, so that must already have run; an empty root list
        // shows the shared empty layout.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    @Override
    public void initData() {
        // The screen opens at the root, which is parent id 0.
        importFiles = ImportDao.getInstance().listByParentId(0L);
        adapter = new ImportAdapter(importFiles);
        //添加点击事件
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                onBackPressed();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                SingleInputPopup popup = PopupUtils.createSingleInputPopup(ImportFileActivity.this);
                // the entered text becomes the name of a new folder
                popup.listener = new DispatchListener(new ImportDirAddListener(ImportFileActivity.this));
                popup.show();
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }
        });
        // Mode 0 handles whole-row clicks and mode 1 handles the child buttons registered in the
        // adapter constructor.
        adapter.setOnItemClickListener(new ImportFileClickListener(this, 0));
        adapter.setOnItemChildClickListener(new ImportFileClickListener(this, 1));

        binding.floatMenuBtn.setOnClickListener(new ViewClickDispatcher(this));
        binding.templateBtn.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                ActivityUtils.startActivity(TxtCsvTemplateActivity.class);
            }
        });
    }

    /**
     * Adds a folder, where path is the typed name, or a picked file under currentDir. Unsupported
     * files, and txt or csv files, return before anything is stored; txt and csv go to
     * TxtImportParseActivity with request 1000 instead.
     */
    public final void addImportItem(String path, boolean isDir) {
        //预埋数据
        ImportFileBean bean = new ImportFileBean();
        bean.isDir = isDir;
        bean.createTime = System.currentTimeMillis();

        ImportFileBean parent = currentDir;
        if (parent != null) {
            // Items at the root get no parent link.
            bean.parent.setTarget(parent);
        }

        if (isDir) {
            bean.name = path;
        } else {
            String extension = FilePathUtils.getFileExtension(path);
            // For example 'a/b.kmz' passes this check, while 'a/b.doc' shows the
            // unsupported-format toast and nothing is stored.
            if (!TextUtils.isEmpty(extension) && Arrays.asList(supportedTypes).contains(extension)) {
                //txt & csv 文本文件需要进一步处理定位字段
                if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("csv")) {
                    Intent intent = new Intent(ImportFileActivity.this, TxtImportParseActivity.class);
                    intent.putExtra("path", path);
                    //父节点信息传递
                    if (parent != null) {
                        intent.putExtra("parentId", parent.id);
                    }
                    // Returns before the insert; the parsing screen receives the path and parent
                    // id, and onActivityResult reloads the folder when it comes back.
                    ActivityUtils.startActivityForResult(this, intent, 1000);
                    return;
                }
                //other file type
                bean.name = new File(path).getName();
                bean.select = true;
                bean.path = path;
                bean.type = extension;
                Map<String, Object> m = new HashMap<>();
                m.put("importType", extension.toLowerCase());
                // Reports an analytics event tagged with the lower-cased extension.
                MobclickAgent.onEventObject(this, "Um_Event_DataImport", m);
            } else {
                ToastUtils.showShort("文件选择格式不支持");
                return;
            }
        }
        //数据库预埋
        long fileId = ImportDao.getInstance().insert(bean);

        // Only a positive id counts as stored; otherwise no row is added and the map is not
        // touched.
        if (fileId > 0) {
            bean.id = fileId;
            //列表预埋
            adapter.addData(bean);

            if (!isDir) {
                //地图显示
                loadingView.showLoading();
                ArcgisMapManager.getInstance().importFile(bean, new LoadOverlayCallback() {
                    @Override
                    public void onOverlayLoaded(YGraphicsOverlay overlay) {
                        //定位地图到导入图层
                        ArcgisMapManager.getInstance().zoomToLayer(bean.path);
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onOverlayUpdated(YGraphicsOverlay overlay) {

                    }

                    @Override
                    public void onError(String e) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    public final void loadItemsByParent(long parentId) {
        List<ImportFileBean> list = ImportDao.getInstance().listByParentId(parentId);
        // Replaces the whole list; the empty layout is set only when the folder has no items.
        adapter.setList(list);
        if (list.size() == 0) {
            adapter.setEmptyView(R.layout.common_empty_layout);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4096) {
            // Request 4096 carries a picked document URI; on cancel, or with no data, the path is
            // an empty string, and it still goes to addImportItem.
            String sourcePath = resultCode == RESULT_OK && data != null ? YUriUtils.getRealPathFromUri(this, data.getData()) : "";
            addImportItem(sourcePath, false);
        } else if (requestCode == 1000) {
            // Request 1000 returns from the txt/csv parser; reloading the shown folder brings in
            // whatever that screen added.
            if (currentDir != null) {
                loadItemsByParent(currentDir.id);
            } else {
                loadItemsByParent(0L);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (currentDir == null) {
            super.onBackPressed();
        } else {
            // Goes up one level, using parent id 0 and the root title when the current folder has
            // no parent; the add-folder button on the right is shown only at the root.
            long parentId = 0L;
            ImportFileBean parentNode = currentDir.parent.getTarget();
            if (parentNode != null) {
                parentId = parentNode.id;
                binding.titleBar.getTitleView().setText(parentNode.name);
                binding.titleBar.getRightView().setVisibility(View.GONE);
            } else {
                binding.titleBar.getTitleView().setText("导入管理");
                binding.titleBar.getRightView().setVisibility(View.VISIBLE);
            }
            loadItemsByParent(parentId);
            // Updating currentDir last keeps it pointing at the folder whose items are now listed.
            currentDir = parentNode;
        }
    }
}
