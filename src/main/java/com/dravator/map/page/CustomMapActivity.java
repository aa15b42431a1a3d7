package com.dravator.map.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityCustomMapBinding;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.bean.BaseMapBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.alvelin.core.base.BaseActivity;

import app.draw.listener.MapToolbarClickListener;
import app.popup.DispatchListener;

import java.util.List;

/**
 * Adds or edits a custom map source: a tile template or a KML / ArcGIS feature service, kept as a
 * custom base map ("自定义底图") or as a layer source ("自定义图源"). The extras are "layerInfo" (the
 * layer to edit, or one read from a shared QR code), "isScanAdd" (that layer is new, so saving
 * adds it), "isBaseMap" (a new custom base map) and "baseMapInfo" (a custom base map to edit).
 */
public class CustomMapActivity extends BaseActivity<ActivityCustomMapBinding, ViewModel> {
    public static final int DEFAULT_FLAG = 0;

    /** The layer being edited; null while adding. */
    public LayerInfoBean layerInfo;
    /** The layer came from a scanned QR code: it is added, and its type cannot be changed. */
    public boolean isScanAdd;
    /** Saved with mapType "0" (custom base map) when true, "1" (layer source) when false. */
    public boolean isBaseMap;
    /** TILE, KML or ARCGIS_FEATURE. */
    public String layerType = "TILE";

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_map;
    }

    @Override
    public void initData() {
        isScanAdd = getIntent().getBooleanExtra("isScanAdd", false);
        isBaseMap = getIntent().getBooleanExtra("isBaseMap", false);
        layerInfo = (LayerInfoBean) getIntent().getSerializableExtra("layerInfo");
        BaseMapBean baseMapInfo = (BaseMapBean) getIntent().getSerializableExtra("baseMapInfo");
        // A custom base map wraps one layer, the one that is edited.
        if (layerInfo == null && baseMapInfo != null && baseMapInfo.getLayers() != null
                && baseMapInfo.getLayers().size() > 0) {
            layerInfo = baseMapInfo.getLayers().get(0);
        }
        if (layerInfo != null) {
            isBaseMap = "0".equals(layerInfo.getMapType());
            if (!TextUtils.isEmpty(layerInfo.getType())) {
                layerType = layerInfo.getType();
            }
        }
    }

    @Override
    public void initView() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        binding.sourceTypeText.setText(isBaseMap ? "自定义底图" : "自定义图源");
        showLayerType();
        if (layerInfo != null) {
            fillLayer(layerInfo);
        }

        binding.mapTypeLayout.setOnClickListener(new MapToolbarClickListener(this, 0));
        binding.mapSourceLayout.setOnClickListener(new MapToolbarClickListener(this, 1));
        binding.layerProjectionBtn.setOnClickListener(new MapToolbarClickListener(this, 2));
        binding.layerCsBtn.setOnClickListener(new MapToolbarClickListener(this, 3));
        binding.layerImageSizeBtn.setOnClickListener(new MapToolbarClickListener(this, 4));
        binding.mapLayerFormatLayout.setOnClickListener(new MapToolbarClickListener(this, 5));
        binding.layerMinZoomBtn.setOnClickListener(new MapToolbarClickListener(this, 6));
        binding.layerMaxZoomBtn.setOnClickListener(new MapToolbarClickListener(this, 7));
        binding.saveButton.setOnClickListener(new MapToolbarClickListener(this, 8));
    }

    /**
     * Tile sources show the tile parameters; vector sources (KML, ArcGIS feature service) show the
     * format row instead.
     */
    public final void showLayerType() {
        boolean tile = "TILE".equalsIgnoreCase(layerType);
        binding.layerTypeText.setText(tile ? "切片" : "矢量");
        binding.tileParamLayout.setVisibility(tile ? View.VISIBLE : View.GONE);
        binding.mapLayerFormatLayout.setVisibility(tile ? View.GONE : View.VISIBLE);
        binding.urlTipTitleText.setText(tile ? "瓦片下载地址" : "图源地址");
        if (!tile) {
            binding.layerFormatText.setText("ARCGIS_FEATURE".equalsIgnoreCase(layerType) ? "arcgis server" : "kml");
        }
    }

    /** Puts the layer's values into the form. */
    public final void fillLayer(LayerInfoBean layer) {
        binding.layerNameEdit.setText(layer.getName());
        binding.layerUrlEdit.setText(layer.getUrl());
        if ("TILE".equalsIgnoreCase(layerType)) {
            if (!TextUtils.isEmpty(layer.getCs())) {
                binding.layerCsText.setText(layer.getCs());
            }
            // The save step maps "墨卡托投影" to 3857 and anything else to 4326.
            binding.layerProjectionText.setText("4326".equals(layer.getProjection()) ? "经纬度投影" : "墨卡托投影");
            if (layer.getImageSize() > 0) {
                binding.layerImageSizeText.setText(String.valueOf(layer.getImageSize()));
            }
            if (layer.getZoomMin() > 0) {
                binding.layerMinZoomText.setText(String.valueOf(layer.getZoomMin()));
            }
            if (layer.getZoomMax() > 0) {
                binding.layerMaxZoomText.setText(String.valueOf(layer.getZoomMax()));
            }
            if (!TextUtils.isEmpty(layer.getSubDomains())) {
                binding.layerHostEdit.setText(layer.getSubDomains());
            }
        }
    }

    /**
     * A list of options for one field; the chosen text is written into target.
     */
    public final void showOptionsPopup(List<String> options, TextView target, String title) {
        String[] items = options.toArray(new String[options.size()]);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.popupInfo.maxHeight = SizeUtils.dp2px(300.0F);
        builder.asCenterList(title, items, new DispatchListener(target)).show();
    }
}
