/*
 * Lists special map layers vertically from the activity-scoped MainViewModel. It extends the raw
 * BaseFragment, so binding and viewModel are cast to their concrete types at each use. initView
 * creates the adapter, observes specialLayers for the view's lifetime and hooks item and child
 * clicks, while initData attaches the adapter, so initView must come first.
 */
package com.dravator.map.page.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravator.map.R;
import com.dravator.map.databinding.FragmentSpecialLayersBinding;
import com.dravator.map.page.adapter.SpecialLayerAdapter;
import com.dravator.map.viewmodel.MainViewModel;
import com.alvelin.core.base.BaseFragment;

import app.dispatch2.SwitchObserver;
import map.ui.listeners.SpecialLayersClickListener;

public class SpecialLayersFragment extends BaseFragment {
    public final static int DEFAULT_TAB = 0;

    public SpecialLayerAdapter adapter;

    @Override
    public ViewModel createViewModel() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The provider is created once with the activity as owner, so this MainViewModel is the
        // instance shared by anything else scoped to that activity.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(activity);
        }
        return viewModelProvider.get(MainViewModel.class);
    }

    @Override
    public void initData() {

        ((FragmentSpecialLayersBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((FragmentSpecialLayersBinding) binding).recyclerView.setNestedScrollingEnabled(true);
        ((FragmentSpecialLayersBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        adapter = new SpecialLayerAdapter();

        ((MainViewModel) viewModel).specialLayers.observe(getViewLifecycleOwner(), new SwitchObserver(this));
        adapter.itemProvider.setOnClickItemListener(new SpecialLayersClickListener(this, 0));
        adapter.itemProvider.childClickListener = new SpecialLayersClickListener(this, 1);


    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_special_layers;
    }


}
