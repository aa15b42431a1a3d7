/*
 * Opens a map focused on one saved download item's area. initData reads the DownloadItemBean from
 * the "downloadItem" intent extra and parses its polygon JSON. initView, which needs both, then
 * builds a Web Mercator map and adds an ImageCacheTileLayer for the item's URL as a base layer. It
 * then zooms to the polygon's extent and draws the polygon's outline on top.
 */
package com.dravator.map.download;

import androidx.lifecycle.ViewModel;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityDownloadTileMapBinding;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

import app.titlebar.TitleBarListeners;

public class DownloadTileMapActivity extends BaseActivity<ActivityDownloadTileMapBinding, ViewModel> {
    public DownloadItemBean downloadItem;
    public Polygon polygon;

    @Override
    public void initView() {
        ArcGISMap map = new ArcGISMap(SpatialReferences.getWebMercator());
        // In ArcGIS the max scale bounds how far the view can zoom in, and the min scale how far
        // it can zoom out.
        map.setMaxScale(1128.497176);
        map.setMinScale(147914381.897889);
        binding.mapView.setAttributionTextVisible(false);
        binding.mapView.setMap(map);

        // downloadItem and polygon are set in initData, which must run before this method or these
        // reads throw.
        String layerUrl = downloadItem.getUrl();
        Point origin = ImageCacheTileLayer.origin;
        LayerInfoBean layer = new LayerInfoBean();
        layer.setUrl(layerUrl);
        ImageCacheTileLayer tileLayer = ImageCacheTileLayer.createLayer(layer);
        tileLayer.parentId = downloadItem.getId();
        binding.mapView.getMap().getBasemap().getBaseLayers().add(tileLayer);
        // The async call returns at once; the view moves to the polygon's bounding rectangle when
        // ready.
        Viewpoint vp = new Viewpoint(polygon.getExtent());
        binding.mapView.setViewpointAsync(vp);
        // The polygon is drawn as a polyline so only its boundary shows, with no fill over the
        // tiles.
        Graphic graphic = new Graphic(polygon.toPolyline(), GeometryStyle.createDefault().createLineSymbol());
        GraphicsOverlay graphicsOverlay = new GraphicsOverlay();
        graphicsOverlay.getGraphics().add(graphic);
        binding.mapView.getGraphicsOverlays().add(graphicsOverlay);

    }

    @Override
    public void initData() {
        downloadItem = (DownloadItemBean) getIntent().getSerializableExtra("downloadItem");
        // The stored string is geometry JSON; the cast throws if it describes another geometry
        // type.
        polygon = (Polygon) Geometry.fromJson(downloadItem.polygon);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                TitleBarListeners.bindLeftAction(this, titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.bindRightAction(this, titleBar);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_tile_map;
    }
}
