/*
 * Handles the server's answer to deleting a custom layer. On success the layer leaves the
 * fragment's list, the shared custom layers and their saved copy, and also the map if it was
 * shown. On failure only a toast appears and nothing local changes.
 */
package com.dravator.map.page.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class CustomLayerDeleteCallback extends HttpCallback<HttpData<Void>> {
    public final CustomMapFragment fragment;
    public final LayerInfoBean bean;

    /**
     * onListener is not passed on; super receives null.
     */
    public CustomLayerDeleteCallback(CustomMapFragment fragment, OnHttpListener onListener, LayerInfoBean bean) {
        super(null);
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onSucceed(HttpData<Void> result) {
        super.onSucceed(result);
        ToastUtils.showShort("删除成功");

        this.fragment.adapter.remove(this.bean);
        // When the last row is removed, the list shows the common empty layout instead of a blank
        // area.
        if (this.fragment.adapter.getData().size() == 0) {
            this.fragment.adapter.setEmptyView(R.layout.common_empty_layout);
        }
        // The bean is removed from the shared list before saveCustomMapData runs, so the saved
        // data no longer holds it.
        DsjApp.instance.getSharedViewModel().customLayers.getValue().remove(this.bean);
        DsjApp.instance.getSharedViewModel().saveCustomMapData();
        // Only a selected layer is removed from the map.
        if (this.bean.isSelect()) {
            ArcgisMapManager.getInstance().removeLayer(this.bean);
        }
    }

    @Override
    public void onFail(Exception e) {
        // The error message is shown as it is.
        super.onFail(e);
        ToastUtils.showShort(e.getMessage());
    }
}
