/*
 * Shows base map choices in a three-column grid of header and item rows, plus a switch mirroring a
 * settings flag. createViewModel fetches the shared and settings view models from the
 * application-wide provider and returns no fragment view model. initData reads the settings flag,
 * so it relies on createViewModel having run first. Clicks, child clicks and switch changes go to
 * one listener class, and the shared base map list is observed through a SwitchObserver bound to
 * this fragment.
 */
package com.dravator.map.page.ui;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dravator.map.R;
import com.dravator.map.SettingViewModel;
import com.dravator.map.SharedViewModel;
import com.dravator.map.databinding.FragmentBaseLayerBinding;
import com.dravator.map.page.adapter.BaseMapAdapter;
import com.dravator.map.page.bean.BaseMapSection;
import com.alvelin.core.App;
import com.alvelin.core.base.BaseFragment;

import app.dispatch2.SwitchObserver;
import map.ui.listeners.BaseLayerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底图
 */
public class BaseLayerFragment extends BaseFragment<FragmentBaseLayerBinding, ViewModel> {
    /**
     * Position of this page in the panel's tab list; LayersPanelFragment compares the selected tab
     * against it.
     */
    public final static int DEFAULT_TAB = 0;

    public BaseMapAdapter adapter;
    public SharedViewModel sharedViewModel;
    public SettingViewModel settingViewModel;

    public List<BaseMapSection> mapSections = new ArrayList<>();


    @Override
    public ViewModel createViewModel() {
        // Both view models come from the application's provider: the same instances the main
        // screen and the settings screen use.
        sharedViewModel = ((App)activity.getApplicationContext()).getAppViewModelProvider().get(SharedViewModel.class);
        settingViewModel = ((App)activity.getApplicationContext()).getAppViewModelProvider().get(SettingViewModel.class);
        return null;
    }

    @Override
    public void initData() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        adapter = new BaseMapAdapter(R.layout.fragment_basemap_item_layout, R.layout.fragment_basemap_header_item_layout, mapSections);

        binding.recyclerView.setAdapter(adapter);
        // The number tells the listener which source fired: 0 for a cell, 1 for a child view, 2
        // for the switch.
        adapter.setOnItemClickListener(new BaseLayerClickListener(this, 0));
        adapter.setOnItemChildClickListener(new BaseLayerClickListener(this, 1));
        binding.switchButton.setChecked(settingViewModel.isSettingEnabled.getValue());
        binding.switchButton.setOnCheckedChangeListener(new BaseLayerClickListener(this, 2));
    }

    @Override
    public void initView() {
        sharedViewModel.baseMapList.observeSticky(this, new SwitchObserver(this));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_layer;
    }







}
