/*
 * Shows a centred popup for setting tile-download parameters: a level control, a layer-name field
 * and cancel and ok buttons. Each clickable view gets its own DownloadParamSetClickListener
 * holding this popup and a view code. onCreate also selects the first layer in layers when there
 * is one. setLayerData and setOnOkListener only store their arguments; OnOkListener is the
 * callback for a file name, a directory and an image cache tile layer.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupDownloadParamSetLayoutBinding;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import app.popup.DownloadParamSetClickListener;

public class DownloadParamSetPopup extends CenterPopupView  {

    public static final int defaultIndex = 0;

    public PopupDownloadParamSetLayoutBinding binding;

    public OnOkListener onOkListener;

    public List<ImageCacheTileLayer> layers;
    public ImageCacheTileLayer selectedLayer;

    public DownloadParamSetPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_download_param_set_layout;
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        // refreshDrawableState makes the seek bar re-read its drawable state once bound.
        binding.levelSeekBar.refreshDrawableState();

        // The second argument tells the shared listener which view was clicked: 0 spinner, 1
        // cancel, 2 ok, 3 layer name.
        binding.levelSeekBar.setOnClickListener(new DownloadParamSetClickListener(this, 0));
        binding.okBtn.setOnClickListener(new DownloadParamSetClickListener(this, 2));
        binding.cancelBtn.setOnClickListener(new DownloadParamSetClickListener(this, 1));

        // If layers is null or empty, selectedLayer stays null and the layer name keeps the
        // layout's text.
        if (layers != null && layers.size() > 0) {
            binding.layerNameText.setText(layers.get(0).getName());
            // Only the first layer is chosen here; with three layers, layers.get(0) is both shown
            // and selected.
            selectedLayer = layers.get(0);
        }

        binding.layerNameText.setOnClickListener(new DownloadParamSetClickListener(this, 3));
    }

    /**
     * Only read in onCreate(), so it must be called before the popup builds its views for the default
     * selection to apply.
     */
    public void setLayerData(List<ImageCacheTileLayer> layers) {
        this.layers = layers;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    public interface OnOkListener {
        void onOk(String fileName, String dir, ImageCacheTileLayer layer);
    }
}
