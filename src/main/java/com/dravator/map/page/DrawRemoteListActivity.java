/*
 * Shows the plots inside one remote directory, chosen by the id and name in the launching intent,
 * with a batch mode for exporting or deleting several plots at once. initData reads the intent,
 * builds the adapter, wires the title bar, row and button listeners, then requests that
 * directory's plots; LoadPlotsCallback, wrapped in PlotListFailCallback, fills the adapter and
 * hides the loading view. The right title button toggles batch mode, in which rows show check
 * boxes and getSelectedItems collects the checked plots. showFolderPicker lists local directories
 * from GeometryDao and passes them, with the selected plots, to ActionDispatcher2.
 */
package com.dravator.map.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityDrawRemoteListBinding;
import com.dravator.map.page.api.dto.PlotDto;
import com.dravator.map.page.api.plot.GetPlotApi;
import com.dravator.map.page.viewmodel.DrawViewModel;
import com.dravator.map.page.viewmodel.PlotListFailCallback;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.alvelin.core.base.BaseActivity;

import app.dispatch2.ActionDispatcher2;
import app.draw.listener.RemoteListButtonListener;
import app.draw.listener.RemoteListItemListener;

import java.util.ArrayList;
import java.util.List;

public class DrawRemoteListActivity extends BaseActivity<ActivityDrawRemoteListBinding, ViewModel> {

    public DrawAdapter adapter;
    /**
     * Read from the "remoteDirId" intent extra, falling back to 0 when it is absent; it becomes
     * the id of the plot query.
     */
    public long dirId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_remote_list;
    }

    @Override
    public ViewModel createViewModel() {
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(DrawViewModel.class);
    }

    @Override
    public void initView() {
        ((ActivityDrawRemoteListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityDrawRemoteListBinding) binding).recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ((ActivityDrawRemoteListBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        dirId = getIntent().getLongExtra("remoteDirId", 0);
        String remoteDirName = getIntent().getStringExtra("remoteDirName");
        // An absent or empty name keeps the layout's default title.
        if (!TextUtils.isEmpty(remoteDirName)) {
            ((ActivityDrawRemoteListBinding) binding).titleBar.getTitleView().setText(remoteDirName);
        }

        adapter = new DrawAdapter(new ArrayList<>());
        ((ActivityDrawRemoteListBinding) binding).titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Each tap flips batch mode; convert shows check boxes only while batchMode is
                // true.
                adapter.setBatchMode(!adapter.batchMode);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }
        });

        // One listener class with three modes: 0 for child button clicks, 1 for row clicks and 2
        // for batch mode changes.
        adapter.setOnItemChildClickListener(new RemoteListItemListener(this, 0));
        adapter.setOnItemClickListener(new RemoteListItemListener(this, 1));
        // The two bottom buttons share RemoteListButtonListener, with 0 for batch export and 1 for
        // batch delete.
        adapter.setOnBatchModeChangeListener(new RemoteListItemListener(this, 2));
        ((ActivityDrawRemoteListBinding) binding).batchExportBtn.setOnClickListener(new RemoteListButtonListener(this, 0));
        ((ActivityDrawRemoteListBinding) binding).batchDeleteBtn.setOnClickListener(new RemoteListButtonListener(this, 1));

        loadingView.showLoading();
        DrawViewModel drawViewModel = (DrawViewModel) viewModel;
        // LoadPlotsCallback fills the adapter with the returned plots and hides the loading view
        // on success or failure.
        LoadPlotsCallback callback = new LoadPlotsCallback(this, null);
        HttpRequest<GetRequest> request = new GetRequest(drawViewModel);
        GetPlotApi api = new GetPlotApi();
        // Scopes the query to the directory id read from the intent.
        api.setId(dirId);
        request.api(api);
        request.request(new PlotListFailCallback(drawViewModel, callback));
    }

    public final void showFolderPicker(List<PlotDto> selectedItems) {
        // Names are copied in the same order as dirs, so entry i of items always names
        // dirs.get(i), the list ActionDispatcher2 also receives.
        List<GeometryBean> dirs = GeometryDao.getInstance().listDirs();
        String[] items = new String[dirs.size()];
        for (int i = 0; i < dirs.size(); i++) {
            items[i] = dirs.get(i).name;
        }
        XPopup.Builder builder = new XPopup.Builder(this);
        // The popup is destroyed when dismissed, and its height is capped at 400dp.
        builder.popupInfo.isDestroyOnDismiss = true;
        builder.popupInfo.maxHeight = SizeUtils.dp2px(400);
        BottomListPopupView popupView = builder.asBottomList("选择文件夹", items, new ActionDispatcher2(this, dirs, selectedItems));
        // The first folder starts out checked.
        popupView.setCheckedPosition(0);
        popupView.show();
    }

    public class DrawAdapter extends BatchAdapter<PlotDto, BaseViewHolder> {
        public DrawAdapter(List<PlotDto> data) {
            super(R.layout.activity_draw_list_item_layout, data);
            addChildClickViewIds(R.id.action_btn, R.id.eye_btn);
        }

        @Override
        public void convert(BaseViewHolder helper, PlotDto item) {
            helper.setText(R.id.name, item.name);
            ImageView img = helper.getView(R.id.action_btn);
            // The eye button is hidden on every plot row.
            helper.setGone(R.id.eye_btn, true);
            helper.getView(R.id.folder_iv).setPadding(SizeUtils.dp2px(16), 0, 0, 0);
            helper.getView(R.id.name).setPadding(SizeUtils.dp2px(10), 0, 0, 0);
            // A createTime of 0 or less shows a blank date; positive values are formatted by
            // TimeUtils as epoch milliseconds.
            if (item.createTime > 0) {
                helper.setText(R.id.date, TimeUtils.millis2String(item.createTime));
            } else {
                helper.setText(R.id.date, "");
            }
            // Shape names match ignoring case, so "Point" and "POINT" both get the point icon; any
            // other shape sets no icon here.
            if ("point".equalsIgnoreCase(item.shape)) {
                helper.setImageResource(R.id.folder_iv, R.mipmap.geometry_point_icon);
            } else if ("polyline".equalsIgnoreCase(item.shape)) {
                helper.setImageResource(R.id.folder_iv, R.mipmap.geometry_polyline);
            } else if ("polygon".equalsIgnoreCase(item.shape)) {
                helper.setImageResource(R.id.folder_iv, R.mipmap.geometry_polygon_icon);
            }

            // In batch mode the check box replaces the action button and mirrors the selection at
            // this row's layout position; otherwise the check box is gone and the action button
            // shows.
            if (batchMode) {
                helper.setGone(R.id.checkbox, false);
                boolean selected = isSelected(helper.getLayoutPosition());
                CheckBox view = helper.getView(R.id.checkbox);
                view.setChecked(selected);
                img.setVisibility(View.GONE);
            } else {
                helper.setGone(R.id.checkbox, true);
                img.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Maps each stored selected position to its item, keeping the order of selectedPositions,
         * and returns a new list that is empty when nothing is selected.
         */
        public List<PlotDto> getSelectedItems() {
            List<PlotDto> items = new ArrayList<>();
            List<Integer> positions = selectedPositions;
            if (positions.size() == 0) {
                return items;
            } else {
                for (int i = 0; i < positions.size(); i++) {
                    // Positions index straight into getData(), so they must still match the rows
                    // currently shown.
                    items.add(getData().get(positions.get(i)));
                }
                return items;
            }
        }
    }
}
