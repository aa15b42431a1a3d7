package com.dravator.map.page;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.SharedViewModel;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.bean.BaseMapBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

/**
 * The answer to deleting a custom base map: it leaves the shared base map list (the screen's list
 * follows it) and the saved map state; when it was the current base map, the first one is chosen.
 */
public class CustomBaseMapDeleteCallback extends HttpCallback<HttpData<Object>> {
    public final CustomBaseMapListActivity activity;
    public final BaseMapBean bean;

    public CustomBaseMapDeleteCallback(CustomBaseMapListActivity activity, OnHttpListener listener, BaseMapBean bean) {
        super(listener);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        super.onSucceed(result);
        ToastUtils.showShort("删除成功");
        SharedViewModel viewModel = DsjApp.instance.getSharedViewModel();
        List<BaseMapBean> maps = viewModel.baseMapList.getValue();
        if (maps != null) {
            for (int i = 0; i < maps.size(); i++) {
                if (bean.getId().equalsIgnoreCase(maps.get(i).getId())) {
                    maps.remove(i);
                    break;
                }
            }
            BaseMapBean current = viewModel.currentBaseMap.getValue();
            if (current != null && bean.getId().equalsIgnoreCase(current.getId()) && maps.size() > 0) {
                viewModel.selectBaseMap(maps.get(0));
            }
            viewModel.baseMapList.setValue(maps);
            viewModel.saveMapState();
        } else {
            activity.adapter.remove(bean);
        }
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }
}
