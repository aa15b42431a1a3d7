package com.dravator.map.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.LayerList;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.dravator.map.R;
import com.dravator.map.databinding.ToolDownloadTileViewLayoutBinding;
import com.dravator.map.dialog.DownloadParamSetPopup;
import com.dravator.map.gismap.SketchEditController;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.List;

import app.dispatch2.ActionDispatcher2;

import app.download.DownloadTileClickListener;

/**
 * Panel for downloading map tiles: a sketched area on the map plus a set of tile layers from the
 * map. Callers must set sketchEditController and mapView before clicks reach showParamSetPopup.
 */
public class DownloadTileView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;
    public ToolDownloadTileViewLayoutBinding binding;

    public SketchEditController sketchEditController;

    public OnDismissListener dismissListener;
    public BasePopupView popupView;
    public interface OnDismissListener {
        void onDismiss();

    }

    public MapView mapView;

    public DownloadTileView(Context context) {
        super(context);
        initViews();
    }

    public DownloadTileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DownloadTileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Does nothing unless the current sketch is valid. The geometry is read once, here, so later
     * sketch edits do not change the area handed to the OK listener.
     */
    public static void showParamSetPopup(final DownloadTileView downloadTileView, View v) {

        if (downloadTileView.sketchEditController.sketchEditor.isSketchValid()) {
            Geometry sketch = downloadTileView.sketchEditController.sketchEditor.getGeometry();
            // List order is basemap layers first, then operational layers, each in map order.
            List<ImageCacheTileLayer> data = downloadTileView.getMapTileLayers();
            XPopup.Builder builder = new XPopup.Builder(downloadTileView.getContext());
            PopupInfo popupInfo = builder.a;
            popupInfo.a = Boolean.FALSE;
            popupInfo.o = true;
            popupInfo.q = false;
            DownloadParamSetPopup popup = new DownloadParamSetPopup(downloadTileView.getContext());
            popup.a_5 = builder.a;
            popup.setLayerData(data);
            popup.setOnOkListener(new ActionDispatcher2(downloadTileView, sketch, popup));
            popup.t();
        }
    }

    /**
     * Collects only ImageCacheTileLayer instances. With no mapView the result is an empty list, so
     * the popup opens with no layers.
     */
    private List<ImageCacheTileLayer> getMapTileLayers() {

        List<ImageCacheTileLayer> layers = new ArrayList<>();
        if (mapView == null) return layers;

        LayerList baseLayers = mapView.getMap().getBasemap().getBaseLayers();
        LayerList operationalLayers = mapView.getMap().getOperationalLayers();

        for (Layer layer : baseLayers) {
            if (layer instanceof ImageCacheTileLayer) {
                layers.add((ImageCacheTileLayer) layer);
            }
        }
        for (Layer layer : operationalLayers) {
            if (layer instanceof ImageCacheTileLayer) {
                layers.add((ImageCacheTileLayer) layer);
            }
        }
        return layers;
    }

    public final void initViews() {
        // attachToRoot is true, so the inflated layout becomes this LinearLayout's children. Every
        // binding.* access below depends on this having run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tool_download_tile_view_layout, this, true);
        // The index (0 to 5) is all that tells the shared listener class which child was clicked.
        // Renumbering breaks that mapping.
        binding.iconImage.setOnClickListener(new DownloadTileClickListener(this, 0));
        binding.progressText.setOnClickListener(new DownloadTileClickListener(this, 1));
        binding.statusText.setOnClickListener(new DownloadTileClickListener(this, 2));
        binding.titleText.setOnClickListener(new DownloadTileClickListener(this, 3));
        binding.descriptionText.setOnClickListener(new DownloadTileClickListener(this, 4));
        binding.downloadButton.setOnClickListener(new DownloadTileClickListener(this, 5));
    }
}
