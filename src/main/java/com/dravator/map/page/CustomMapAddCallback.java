package com.dravator.map.page;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.SharedViewModel;
import com.dravator.map.CustomMapLayersCallback;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.map.GetCustomMapApi;
import com.dravator.map.page.api.map.PostMapAddApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to adding a custom map source. A layer source joins the custom layers (shown on the
 * map, as new sources start selected); a custom base map is picked up by reading the user's custom
 * maps again, which rebuilds the base map list. The screen then closes with RESULT_OK.
 */
public class CustomMapAddCallback extends HttpCallback<HttpData<PostMapAddApi.Data>> {
    public final CustomMapActivity activity;
    public final LayerInfoBean bean;

    public CustomMapAddCallback(CustomMapActivity activity, OnHttpListener listener, LayerInfoBean bean) {
        super(null);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSucceed(HttpData<PostMapAddApi.Data> result) {
        super.onSucceed(result);
        if (result.getData() != null) {
            bean.setId(result.getData().id);
        }
        ToastUtils.showShort("添加成功");
        SharedViewModel viewModel = DsjApp.instance.getSharedViewModel();
        if ("0".equals(bean.getMapType())) {
            new GetRequest(viewModel).api(new GetCustomMapApi()).request(new CustomMapLayersCallback(viewModel, null));
        } else {
            List<LayerInfoBean> layers = viewModel.customLayers.getValue();
            if (layers == null) {
                layers = new ArrayList<>();
            }
            layers.add(bean);
            viewModel.customLayers.setValue(layers);
            viewModel.saveCustomMapData();
            if (bean.isSelect()) {
                ArcgisMapManager.getInstance().addLayerInfo(bean, null);
            }
        }
        activity.setResult(CustomMapActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }
}
