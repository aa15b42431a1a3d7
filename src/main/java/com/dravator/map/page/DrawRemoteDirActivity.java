/*
 * Lists remote plot directories and routes user actions on them. initData builds the adapter,
 * wires the title bar, observes the view model's plotDirs live data with a SwitchObserver and
 * sends the directory request through PlotDirsCallback; initView then hands the adapter to the
 * RecyclerView. The request's own callback only hides the loading view. The public adapter field
 * and showRenameDialog are what the delete and rename callbacks and the item listeners work with.
 */
package com.dravator.map.page;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.adapter.BatchAdapter;
import com.dravator.map.databinding.ActivityDrawRemoteBinding;
import com.dravator.map.dialog.PopupUtils;
import com.dravator.map.dialog.SingleInputPopup;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.dravator.map.page.viewmodel.DrawViewModel;
import com.dravator.map.page.viewmodel.PlotDirsCallback;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.alvelin.core.base.BaseActivity;

import app.dispatch2.SwitchObserver;
import app.draw.listener.DrawRemoteDirItemListener;
import app.draw.listener.RemoteDirMenuListener;

import java.util.ArrayList;
import java.util.List;

public class DrawRemoteDirActivity extends BaseActivity {

    /**
     * Created in initData; DeleteDirCallback and RenameDirCallback remove or redraw rows through
     * this field.
     */
    public DrawAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_remote;
    }

    @Override
    public ViewModel createViewModel() {
        // The provider is created on first use and then reused, so repeated calls return the same
        // DrawViewModel for this activity.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(DrawViewModel.class);
    }

    @Override
    public void initView() {
        ((ActivityDrawRemoteBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityDrawRemoteBinding) binding).recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ((ActivityDrawRemoteBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        adapter = new DrawAdapter(new ArrayList<>());
        ((ActivityDrawRemoteBinding) binding).titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Null data opens the name dialog with an empty input and no directory attached.
                showRenameDialog(null);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }
        });

        ((DrawViewModel) viewModel).plotDirs.observe(this, new SwitchObserver(this));
        // Loading stays visible until the request ends; both hooks of the callback below hide it,
        // so a failed request does not leave the loading view up.
        loadingView.showLoading();
        DrawViewModel drawViewModel = (DrawViewModel) viewModel;
        HttpCallback<HttpData> callback = new HttpCallback<HttpData>(null) {
            @Override
            public void onSucceed(HttpData result) {
                super.onSucceed(result);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                loadingView.setVisibility(View.GONE);
            }
        };
        HttpRequest<GetRequest> request = new GetRequest(drawViewModel);
        request.api(new GetPlotDirApi());
        // PlotDirsCallback receives the view model and the callback above, whose success and
        // failure hooks only touch the loading view.
        request.request(new PlotDirsCallback(drawViewModel, callback));

        // One listener class serves both click kinds; the int tells the instance apart: 0 for
        // child button clicks, 1 for whole-row clicks.
        adapter.setOnItemChildClickListener(new DrawRemoteDirItemListener(this, 0));
        adapter.setOnItemClickListener(new DrawRemoteDirItemListener(this, 1));
    }

    public final void showRenameDialog(GetPlotDirApi.DirData data) {
        // With null data the input starts empty; otherwise it is prefilled with the directory's
        // current name.
        String name = "";
        if (data !=null){
            name = data.name;
        }
        SingleInputPopup inputPopup = PopupUtils.createSingleInputPopup(this);
        inputPopup.setInputText(name);
        // The listener gets the directory, which may be null, and mode 0; the entered text is
        // handled there when the popup confirms.
        inputPopup.listener = new RemoteDirMenuListener(this, data, 0);
        inputPopup.show();
    }

    /**
     * Rows reuse the shared list item layout; action_btn and eye_btn are both registered for child
     * clicks, although convert hides the eye button.
     */
    public class DrawAdapter extends BatchAdapter<GetPlotDirApi.DirData, BaseViewHolder> {
        public DrawAdapter(List<GetPlotDirApi.DirData> data) {
            super(R.layout.activity_draw_list_item_layout, data);
            addChildClickViewIds(R.id.action_btn, R.id.eye_btn);
        }

        @Override
        public void convert(BaseViewHolder helper, GetPlotDirApi.DirData item) {
            helper.setText(R.id.name, item.name);
            ImageView icon = helper.getView(R.id.folder_iv);
            ImageView vis = helper.getView(R.id.eye_btn);
            icon.setImageResource(R.mipmap.folder_icon);
            // The date slot shows the directory's item count as text, for example a count of 3
            // renders as "3".
            helper.setText(R.id.date, item.count +"");
            // The icon gets 16dp and the name 10dp of left padding, set on every bind so recycled
            // views get the same spacing.
            icon.setPadding(SizeUtils.dp2px(16), 0, 0, 0);
            vis.setVisibility(View.GONE);
            helper.getView(R.id.name).setPadding(SizeUtils.dp2px(10), 0, 0, 0);
        }
    }
}
