/*
 * Lists custom map layer sources with a name and checkbox per row, plus a floating menu button.
 * initView builds the adapter, wires row taps, child taps and the button to dispatcher classes
 * bound to this fragment, and observes the shared customLayers value. initData then attaches that
 * adapter, so initView must run before initData or the list gets no adapter.
 */
package com.dravator.map.page.ui;

import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.FragmentCustomMapBinding;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.alvelin.core.base.BaseFragment;

import app.dispatch2.SwitchObserver;
import app.ui.callbacks.ViewClickDispatcher;
import map.ui.listeners.CustomMapClickListener;

import java.util.Collection;

/**
 * 自定义地址数据源
 */
public class CustomMapFragment extends BaseFragment<FragmentCustomMapBinding, ViewModel> {
    public final static int DEFAULT_TAB = 0;


    public CustomAdapter adapter;

    @Override
    public void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        adapter = new CustomAdapter();

        // Darkens the button background to 0.9 while pressed.
        ClickUtils.applyPressedBgDark(binding.floatMenuBtn, 0.9f);
        binding.floatMenuBtn.setOnClickListener(new ViewClickDispatcher(this));


        // 0 marks a row tap, 1 a tap on one of the child views registered in CustomAdapter.
        adapter.setOnItemClickListener(new CustomMapClickListener(this, 0));
        adapter.setOnItemChildClickListener(new CustomMapClickListener(this, 1));

        DsjApp.instance.getSharedViewModel().customLayers.observeSticky(this, new SwitchObserver(this));





    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_map;
    }


    public class CustomAdapter extends BaseQuickAdapter<LayerInfoBean, BaseViewHolder> {

        public CustomAdapter() {
            super(R.layout.map_custom_rv_item_layout);
            // Only taps on these two ids reach the child click listener.
            addChildClickViewIds(R.id.check_btn, R.id.action_btn);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, LayerInfoBean item) {
            baseViewHolder.setText(R.id.name, item.getName());
            CheckBox checkBox = baseViewHolder.getView(R.id.checkbox);
            // The checkbox reflects the item's selection state each time the row is bound.
            checkBox.setChecked(item.isSelect());
        }

        @Override
        public void setList(@Nullable Collection<? extends LayerInfoBean> list) {
            super.setList(list);
            //展示空
            if (list == null || list.size() == 0) {
                // Null or an empty collection swaps in the shared empty layout after the list is
                // replaced.
                setEmptyView(R.layout.common_empty_layout);
            }
        }
    }
}
