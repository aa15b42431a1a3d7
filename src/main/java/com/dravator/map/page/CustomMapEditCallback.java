package com.dravator.map.page;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.SharedViewModel;
import com.dravator.map.CustomMapLayersCallback;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.map.GetCustomMapApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;

import java.util.List;

/**
 * The answer to editing a custom map source. A layer source replaces the entry with the same id in
 * the custom layers, and a shown one is drawn again with the new settings; a custom base map is
 * picked up by reading the user's custom maps again. The screen then closes with RESULT_OK.
 */
public class CustomMapEditCallback extends HttpCallback<HttpData<Object>> {
    public final CustomMapActivity activity;
    public final LayerInfoBean bean;

    public CustomMapEditCallback(CustomMapActivity activity, OnHttpListener listener, LayerInfoBean bean) {
        super(null);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        super.onSucceed(result);
        ToastUtils.showShort("修改成功");
        SharedViewModel viewModel = DsjApp.instance.getSharedViewModel();
        if ("0".equals(bean.getMapType())) {
            new GetRequest(viewModel).api(new GetCustomMapApi()).request(new CustomMapLayersCallback(viewModel, null));
        } else {
            List<LayerInfoBean> layers = viewModel.customLayers.getValue();
            if (layers != null) {
                for (int i = 0; i < layers.size(); i++) {
                    if (layers.get(i).getId() == bean.getId()) {
                        LayerInfoBean old = layers.set(i, bean);
                        if (old.isSelect()) {
                            ArcgisMapManager.getInstance().removeLayer(old);
                        }
                        break;
                    }
                }
                viewModel.customLayers.setValue(layers);
                viewModel.saveCustomMapData();
            }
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
