/*
 * Shows the map settings. It reads each current value from the app-scoped SettingViewModel to set
 * switches and labels, then wires each row to a MapSettingClickListener whose index picks the
 * action: 0 rotation, 1 coordinate format, 2 grid, 3 area unit, 4 length unit, 5 clear cache. It
 * also starts a CacheClearTask on a background thread each time the views are built.
 */
package com.dravator.map.page;

import androidx.lifecycle.ViewModel;

import com.dravator.map.R;
import com.dravator.map.SettingViewModel;
import com.dravator.map.SharedViewModel;
import com.dravator.map.databinding.ActivityMapSettingBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.alvelin.core.base.BaseActivity;

import app.callbacks.ActionDispatcher;
import app.ui.callbacks.ViewClickDispatcher;
import app.draw.listener.CacheClearTask;
import app.draw.listener.MapSettingClickListener;

/**
 * * 功    能：地图设置界面
 */
public class MapSettingActivity extends BaseActivity<ActivityMapSettingBinding, ViewModel> {

    public static final int defaultId = 0;

    public BasePopupView popupView;
    public SettingViewModel settingViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_setting;
    }

    @Override
    public ViewModel initViewModel() {
        // Taken from the app-level provider, so the values set elsewhere in the app are the ones
        // shown here.
        settingViewModel = getAppViewModelProvider().get(SettingViewModel.class);
        SharedViewModel viewModel = getAppViewModelProvider().get(SharedViewModel.class);
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                // The back arrow closes the screen; right and title clicks keep the listener's
                // defaults.
                finish();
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

        //同步数据
        binding.mapSettingRotation.setChecked(settingViewModel.isRotationEnabled.getValue());

        //经纬度类型
        binding.mapSettingLatLanType.setRightText(settingViewModel.latLngIsDms.getValue() ? "度分秒" : "度");

        //地图网格
        binding.mapSettingMapGrid.setChecked(settingViewModel.isGridShown.getValue());

        //面积单位
        String areaUnit = settingViewModel.areaUnit.getValue();
        // Area unit codes match case-insensitively: 'hm2' gives hectares, 'A2' gives mu and 'KM2'
        // gives square kilometres; any other code falls back to square metres.
        String label = "平方米";
        if (areaUnit.equalsIgnoreCase("KM2")) {
            label = "平方千米";
        } else if (areaUnit.equalsIgnoreCase("A2")) {
            label = "亩";
        } else if (areaUnit.equalsIgnoreCase("HM2")) {
            label = "公顷";
        }
        binding.mapSettingMeasureAreaUnit.setRightText(label);

        String lengthUnit = settingViewModel.lengthUnit.getValue();
        // Length only distinguishes 'KM' for kilometres; every other code shows metres.
        label = "米";
        if (lengthUnit.equalsIgnoreCase("KM")) {
            label = "千米";
        }
        binding.mapSettingMeasureLengthUnit.setRightText(label);
        //事件监听
        //退出登录
        binding.loginOut.setOnClickListener(new ViewClickDispatcher(this));
        //地图旋转功能
        binding.mapSettingRotation.setOnItemClickListener(new MapSettingClickListener(this, 0));
        //经纬度类型
        binding.mapSettingLatLanType.setOnItemClickListener(new MapSettingClickListener(this, 1));
        //地图网格
        binding.mapSettingMapGrid.setOnItemClickListener(new MapSettingClickListener(this, 2));
        //面积单位
        binding.mapSettingMeasureAreaUnit.setOnItemClickListener(new MapSettingClickListener(this, 3));
        //长度单位
        binding.mapSettingMeasureLengthUnit.setOnItemClickListener(new MapSettingClickListener(this, 4));
        // Mode 0 of CacheClearTask runs on a new thread, so it stays off the UI thread.
        CacheClearTask cacheClearTask = new CacheClearTask(this, 0);
        new Thread(cacheClearTask).start();
        //清除缓存数据
        binding.clearCache.setOnItemClickListener(new MapSettingClickListener(this, 5));
        // The account manager row uses a shared dispatcher action rather than an indexed listener.
        binding.accountManager.setOnItemClickListener(ActionDispatcher.openAccountManager);
    }
}
