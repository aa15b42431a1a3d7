/*
 * Splits the user's layers from the server into base maps (map type "0", compared ignoring case)
 * and overlay layers. The overlays go to the shared view model and keep their earlier selection
 * and opacity. The base-map list is the bundled data/basemap.json entries, then one entry per user
 * base map, then an add entry. The previously chosen base map stays selected if it is still
 * listed; otherwise the first entry becomes current.
 */
package com.dravator.map;

import com.blankj.utilcode.util.GsonUtils;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.bean.BaseMapBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.alvelin.core.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomMapLayersCallback extends HttpCallback<HttpData<List<LayerInfoBean>>> {
    public final SharedViewModel viewModel;

    public CustomMapLayersCallback(SharedViewModel viewModel, OnHttpListener onHttpListener) {
        super((OnHttpListener) null);
        this.viewModel = viewModel;
    }

    @Override
    public void onSucceed(HttpData<List<LayerInfoBean>> listHttpData) {
        List<LayerInfoBean> userLayers = listHttpData.getData();
        // 处理图层数据
        List<LayerInfoBean> customTempData = new ArrayList<>();
        List<LayerInfoBean> baseTempData = new ArrayList<>();
        for (LayerInfoBean layerInfo : userLayers) {
            if ("0".equalsIgnoreCase(layerInfo.getMapType())) {
                baseTempData.add(layerInfo);
            } else {
                customTempData.add(layerInfo);
            }
        }

        // A layer whose id was already listed keeps its old selection and opacity. A new layer
        // keeps what the server sent, and a layer the server no longer returns is dropped.
        List<LayerInfoBean> oldData = viewModel.customLayers.getValue();
        if (oldData != null && oldData.size() != 0) {
            // 保留已有图层的选中状态和透明度
            for (int i = 0; i < customTempData.size(); i++) {
                long serviceId = customTempData.get(i).getId();
                for (int j = 0; j < oldData.size(); j++) {
                    long sourceId = oldData.get(j).getId();
                    if (serviceId == sourceId) {
                        customTempData.get(i).setSelect(oldData.get(j).isSelect());
                        customTempData.get(i).setOpacity(oldData.get(j).getOpacity());
                        break;
                    }
                }
            }
            viewModel.customLayers.postValue(customTempData);
        } else {
            viewModel.customLayers.postValue(customTempData);
        }

        // 获取到当前的底图列表
        List<BaseMapBean> baseMapLayers = (List<BaseMapBean>) GsonUtils.fromJson(AssetsUtil.readAssetText("data/basemap.json"),
                GsonUtils.getListType(BaseMapBean.class));
        List<BaseMapBean> wrapList = new ArrayList<>();
        // Each user base map becomes its own entry holding only that layer, with its numeric id
        // written as a string (layer 12 gives id "12").
        for (int i = 0; i < baseTempData.size(); i++) {
            BaseMapBean addLayer = new BaseMapBean();
            addLayer.setParentName("自定义底图");
            addLayer.setId(baseTempData.get(i).getId() + "");
            addLayer.setName(baseTempData.get(i).getName());
            List<LayerInfoBean> selectLayers = new ArrayList<>();
            selectLayers.add(baseTempData.get(i));
            addLayer.setLayers(selectLayers);
            wrapList.add(addLayer);
        }

        // The add entry, id "-1", is appended last, after the user base maps.
        BaseMapBean addLayer = new BaseMapBean();
        addLayer.setParentName("自定义底图");
        addLayer.setId("-1");
        addLayer.setImage("map_add_base_icon");
        wrapList.add(addLayer);
        baseMapLayers.addAll(wrapList);
        // 判断当前是否有底图处于上次选中状态
        boolean hasCurrent = false;
        BaseMapBean currentMapTemp = viewModel.currentBaseMap.getValue();
        if (currentMapTemp != null) {
            for (int i = 0; i < baseMapLayers.size(); i++) {
                if (currentMapTemp.getId().equalsIgnoreCase(baseMapLayers.get(i).getId())) {
                    baseMapLayers.get(i).setSelect(true);
                    hasCurrent = true;
                    break;
                }
            }
        }

        // When nothing matched, the first entry is selected and posted as current. The list cannot
        // be empty here, because the add entry is always appended.
        if (!hasCurrent) {
            BaseMapBean layerBean = baseMapLayers.get(0);
            layerBean.setSelect(true);
            viewModel.currentBaseMap.postValue(layerBean);
        }

        viewModel.baseMapList.postValue(baseMapLayers);
    }
}
