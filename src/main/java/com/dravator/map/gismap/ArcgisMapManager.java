/*
 * Keeps one shared registry of what is drawn on the ArcGIS MapView: ArcGIS layers by cache key in
 * layers, and graphics overlays in overlays. Overlays are keyed by "draw_" plus a folder id, a
 * form's layer cache key, an imported file's path, a route's GPX path, or a layer info's cache
 * key. Add methods build the layer or overlay, attach it to mapView and register it, and the
 * matching remove methods detach it and drop the entry, so both sides must use the same key. File,
 * route and online sources attach an empty overlay first and fill it later from a background
 * thread or an Rx pipeline, reporting through LoadOverlayCallback. setViewpoint and removeLayer
 * use mapView directly, so it must be assigned before they run.
 */
package com.dravator.map.gismap;

import kml.loading.KmlLoadTask;

import android.text.TextUtils;

import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.KmlLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.ogc.kml.KmlDataset;
import com.dravator.map.SettingViewModel;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.callback.OnMapViewTouchListener;
import com.dravator.map.gismap.http.DataObserver;
import com.dravator.map.gismap.http.SeismicObserver;
import com.dravator.map.gismap.layer.AirQualityLoadCallback;
import com.dravator.map.gismap.layer.EarthquakeLoadCallback;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.gismap.layer.kml.YKmlLayer;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.trace.bean.RouteRecord;
import com.alvelin.core.App;
import com.alvelin.library_base.rx.scheduler.RxSchedulers;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dispatch2.MultiTaskRunnable;

import app.dispatch2.TaskRunnable;

import app.gismap.task.LayerLoadListener;

import app.gismap.task.OverlayFileLoadTask;

import net.eldatra.HttpFetchSource;

public class ArcgisMapManager {
    /**
     * Created lazily by getInstance; the constructor is public as well, so a manager built
     * directly would hold its own separate maps.
     */
    public static ArcgisMapManager instance;
    /**
     * Set by the caller; every attach, addLayer and setViewpoint targets it. When it is null,
     * addLayer skips both showing and caching the layer.
     */
    public MapView mapView;

    public Viewpoint viewpoint=null;

    /**
     * Holds the tile, feature service and KML layers from addLayerInfo. removeLayer needs the same
     * key and takes each layer off the same list it was added to.
     */
    public HashMap<String, Layer> layers = new HashMap<>();
    public HashMap<String, YGraphicsOverlay> overlays = new HashMap<>();

    public YGraphicsOverlay tempOverlay = new YGraphicsOverlay();
    public YGraphicsOverlay measureOverlay = new YGraphicsOverlay();
    public YGraphicsOverlay highlightOverlay = new YGraphicsOverlay();
    /**
     * Holds at most one record graphic, the one put there by highlightRecord, which clears it
     * first.
     */
    public YGraphicsOverlay selectOverlay = new YGraphicsOverlay();

    /**
     * Duplicates are kept: setOnMapViewTouchListener appends without checking, and
     * removeOnMapViewTouchListener drops only the first matching entry.
     */
    public List<OnMapViewTouchListener> touchListeners = new ArrayList<>();

    public SettingViewModel settingViewModel;

    /**
     * Creation is double-checked on the class lock. The constructor reads SettingViewModel from
     * App, so App.getInstance must be ready before the first call.
     */
    public static ArcgisMapManager getInstance() {
        if (instance == null) {
            synchronized (ArcgisMapManager.class) {
                if (instance == null) {
                    instance = new ArcgisMapManager();
                }
            }
        }
        return instance;
    }

    public ArcgisMapManager() {
        settingViewModel = App.getInstance().getAppViewModelProvider().get(SettingViewModel.class);
    }

    /**
     * A folder bean rebuilds its whole overlay from its children, so repeated calls do not
     * duplicate graphics. A leaf bean is appended to its parent folder's overlay without clearing
     * it. In both cases the overlay is created, attached and registered under "draw_" plus the
     * folder id on first use, which is the key getGeometryOverlay and removeGeometry look up.
     */
    public void addGeometry(GeometryBean bean) {
        if (bean.isDir) {
            YGraphicsOverlay graphicsOverlay = overlays.get("draw_" + bean.id);
            if (graphicsOverlay == null) {
                graphicsOverlay = new YGraphicsOverlay();
                graphicsOverlay.attachToMapView(mapView);
                overlays.put("draw_" + bean.id, graphicsOverlay);
            }
            graphicsOverlay.clearAll();
            for (int i = 0; i < bean.children.size(); i++) {
                graphicsOverlay.addBean(bean.children.get(i).toGraphicBean());
            }
            // Only folders apply the isShowNote flag; adding a leaf leaves the folder overlay's
            // setting as it was.
            graphicsOverlay.setScaleVisibilityEnabled(bean.isShowNote);
        } else {
            // The parent's id, not the leaf's, chooses the overlay: a leaf with id 7 under folder
            // 3 goes into draw_3.
            GeometryBean dirBean = bean.parent.getTarget();
            YGraphicsOverlay graphicsOverlay = overlays.get("draw_" + dirBean.id);
            if (graphicsOverlay == null) {
                graphicsOverlay = new YGraphicsOverlay();
                graphicsOverlay.attachToMapView(mapView);
                overlays.put("draw_" + dirBean.id, graphicsOverlay);
            }
            graphicsOverlay.addBean(bean.toGraphicBean());
        }
    }

    /**
     * Builds a fresh overlay from the records stored under the form id and registers it under the
     * form's layer cache key. Records whose graphic bean is null are left out, and unselected
     * forms are skipped, so nothing is drawn or registered for them.
     */
    public void showForm(FormBean bean) {
        if (!bean.isSelect()) {
            return;
        }

        List<RecordBean> recordBeans = RecordDao.getInstance().findByParentId(bean.getId());

        YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
        graphicsOverlay.setScaleVisibilityEnabled(bean.isShowNote());

        for (int i = 0; i < recordBeans.size(); i++) {
            GraphicBean graphicBean = recordBeans.get(i).getGraphicBean();
            if (graphicBean != null) {
                graphicsOverlay.addBean(graphicBean);
            }
        }

        // Attaching happens after all graphics are added, so the overlay appears already filled.
        graphicsOverlay.attachToMapView(mapView);
        overlays.put(bean.getLayerCacheKey(), graphicsOverlay);
    }

    /**
     * Chooses a loader by file type, ignoring case. Any other type does nothing and fires no
     * callback. In every branch with an existing file the overlay is attached and registered under
     * the file path before the loader thread starts, so it can be looked up or removed while still
     * loading; a missing shp, zip or gpx file only reports 文件不存在.
     */
    public void importFile(ImportFileBean fileBean, LoadOverlayCallback viewModel) {
        if ("kml".equalsIgnoreCase(fileBean.type) || "kmz".equalsIgnoreCase(fileBean.type)) {
            // The layer carries only the path and this callback; the overlay itself is passed to
            // KmlLoadTask separately.
            YKmlLayer kmlLayer = new YKmlLayer(fileBean.path);
            kmlLayer.loadOverlayCallback = new LoadOverlayCallback() {
                @Override
                public void onOverlayUpdated(YGraphicsOverlay graphicsOverlay) {
                    graphicsOverlay.attachToMapView(mapView);
                    // Scale-based visibility stays off while loading and is turned back on in
                    // onOverlayLoaded.
                    graphicsOverlay.setScaleVisibilityEnabled(false);
                    graphicsOverlay.setOpacityPercent(fileBean.opacity);
                    overlays.put(fileBean.path, graphicsOverlay);
                }

                @Override
                public void onOverlayLoaded(YGraphicsOverlay graphicsOverlay) {
                    graphicsOverlay.setScaleVisibilityEnabled(true);
                    if (viewModel != null) {
                        // Passes null rather than the overlay, unlike the shp and gpx branches.
                        // The caller can still find the overlay by path in overlays.
                        viewModel.onOverlayLoaded(null);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (viewModel != null) {
                        viewModel.onError(msg);
                    }
                }
            };
            YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
            // Called synchronously before the thread starts, so the overlay is attached, set to
            // fileBean.opacity and registered by path before any content arrives.
            kmlLayer.loadOverlayCallback.onOverlayUpdated(graphicsOverlay);
            new Thread(new KmlLoadTask(kmlLayer, graphicsOverlay, 0)).start();
        } else if ("shp".equalsIgnoreCase(fileBean.type) || "zip".equalsIgnoreCase(fileBean.type)) {
            // Unlike the kml branch, this callback sets no opacity or scale visibility, and it
            // hands the loaded overlay itself to the caller.
            LoadOverlayCallback callback = new LoadOverlayCallback() {
                @Override
                public void onOverlayUpdated(YGraphicsOverlay graphicsOverlay) {
                    graphicsOverlay.attachToMapView(mapView);
                    overlays.put(fileBean.path, graphicsOverlay);
                }

                @Override
                public void onOverlayLoaded(YGraphicsOverlay graphicsOverlay) {
                    if (viewModel != null) {
                        viewModel.onOverlayLoaded(graphicsOverlay);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (viewModel != null) {
                        viewModel.onError(msg);
                    }
                }
            };
            File file = new File(fileBean.path);
            if (!file.exists()) {
                if (viewModel != null) {
                    viewModel.onError("文件不存在");
                }
                return;
            }
            YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
            callback.onOverlayUpdated(graphicsOverlay);
            new Thread(new OverlayFileLoadTask(file, graphicsOverlay, callback, 1)).start();
        } else if ("gpx".equalsIgnoreCase(fileBean.type)) {
            LoadOverlayCallback callback = new LoadOverlayCallback() {
                @Override
                public void onOverlayUpdated(YGraphicsOverlay graphicsOverlay) {
                    graphicsOverlay.attachToMapView(mapView);
                    overlays.put(fileBean.path, graphicsOverlay);
                }

                @Override
                public void onOverlayLoaded(YGraphicsOverlay graphicsOverlay) {
                    if (viewModel != null) {
                        viewModel.onOverlayLoaded(graphicsOverlay);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (viewModel != null) {
                        viewModel.onError(msg);
                    }
                }
            };
            File file = new File(fileBean.path);
            if (!file.exists()) {
                if (viewModel != null) {
                    viewModel.onError("文件不存在");
                }
                return;
            }
            YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
            callback.onOverlayUpdated(graphicsOverlay);
            new Thread(new OverlayFileLoadTask(file, graphicsOverlay, callback, 0)).start();
        }
    }

    /**
     * With no mapView the layer is neither shown nor cached, so a later getLayer, zoomToLayer or
     * removeLayer for that key finds nothing.
     */
    public void addLayer(String cacheKey, Layer layer) {
        if (mapView != null) {
            if (layer instanceof KmlLayer) {
                mapView.getMap().getBasemap().getReferenceLayers().add(layer);
            } else {
                mapView.getMap().getOperationalLayers().add(layer);
            }
            layers.put(cacheKey, layer);
        }
    }

    /**
     * Type is matched ignoring case; an unknown type adds nothing and fires no callback. Layer
     * types (TILE, ARCGIS_FEATURE, KML) report onOverlayLoaded(null) straight after addLayer,
     * before the layer itself has loaded. Overlay types (CEIC, AQICN, DZTF) attach an empty
     * overlay at once and report later from their loaders.
     */
    public void addLayerInfo(LayerInfoBean layerInfo, LoadOverlayCallback viewModel) {
        if (layerInfo.getType().equalsIgnoreCase("TILE")) {
            Layer tileLayer = ImageCacheTileLayer.createLayer(layerInfo);
            // Opacity is stored as a percentage, so 60 becomes 0.6f here. The overlay branches
            // pass the raw percentage to setOpacityPercent instead.
            tileLayer.setOpacity(layerInfo.getOpacity() / 100.0f);
            addLayer(layerInfo.getCacheKey(), tileLayer);
            if (viewModel != null) {
                viewModel.onOverlayLoaded(null);
            }
        } else if (layerInfo.getType().equalsIgnoreCase("ARCGIS_FEATURE")) {
            ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(layerInfo.getUrl());
            FeatureLayer featureLayer = new FeatureLayer(serviceFeatureTable);
            featureLayer.setName(layerInfo.getName());
            // Four keys get the same "_CEDPC" suffix on the name set just above; any other key
            // keeps the plain name.
            if ("qdsjdc".equalsIgnoreCase(layerInfo.getKey())) {
                featureLayer.setName(layerInfo.getName() + "_CEDPC");
            } else if ("zzgxsdc".equalsIgnoreCase(layerInfo.getKey())) {
                featureLayer.setName(layerInfo.getName() + "_CEDPC");
            } else if ("wgxsdc".equalsIgnoreCase(layerInfo.getKey())) {
                featureLayer.setName(layerInfo.getName() + "_CEDPC");
            } else if ("qxsdc".equalsIgnoreCase(layerInfo.getKey())) {
                featureLayer.setName(layerInfo.getName() + "_CEDPC");
            }
            // A null or empty expression leaves the layer unfiltered.
            if (!TextUtils.isEmpty(layerInfo.getExpression())) {
                featureLayer.setDefinitionExpression(layerInfo.getExpression());
            }
            featureLayer.setOpacity(layerInfo.getOpacity() / 100.0f);
            addLayer(layerInfo.getCacheKey(), featureLayer);
            if (viewModel != null) {
                viewModel.onOverlayLoaded(null);
            }
        } else if (layerInfo.getType().equalsIgnoreCase("KML")) {
            String url = layerInfo.getUrl();
            KmlDataset kmlDataset = new KmlDataset(url);
            KmlLayer kmlLayer = new KmlLayer(kmlDataset);
            //用于在图例中显示
            kmlLayer.setCanShowInLegend(true);
            // The shared listener is registered on the dataset, not on the layer.
            kmlDataset.addLoadStatusChangedListener(LayerLoadListener.INSTANCE);
            kmlLayer.setOpacity(layerInfo.getOpacity() / 100.0f);
            addLayer(layerInfo.getCacheKey(), kmlLayer);
            if (viewModel != null) {
                viewModel.onOverlayLoaded(null);
            }
        } else if (layerInfo.getType().equalsIgnoreCase("CEIC")) {
            // Unlike the file imports, this callback also forwards onOverlayUpdated to the caller.
            // Its onError reports to the caller without passing on the loader's message.
            LoadOverlayCallback callback = new LoadOverlayCallback() {
                @Override
                public void onOverlayUpdated(YGraphicsOverlay graphicsOverlay) {
                    graphicsOverlay.attachToMapView(mapView);
                    graphicsOverlay.setOpacityPercent(layerInfo.getOpacity());
                    overlays.put(layerInfo.getCacheKey(), graphicsOverlay);
                    if (viewModel != null) {
                        viewModel.onOverlayUpdated(graphicsOverlay);
                    }
                }

                @Override
                public void onOverlayLoaded(YGraphicsOverlay graphicsOverlay) {
                    if (viewModel != null) {
                        viewModel.onOverlayLoaded(graphicsOverlay);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (viewModel != null) {
                        viewModel.onError("");
                    }
                }
            };
            YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
            callback.onOverlayUpdated(graphicsOverlay);
            EarthquakeLoadCallback earthquakeOverlayUtils$1 = new EarthquakeLoadCallback(callback, graphicsOverlay);
            // The base address comes from the dsj.earthquakeUrl system property when set,
            // otherwise the built-in default. The rand parameter carries the current time in
            // milliseconds, so each request has a distinct URL.
            String url = System.getProperty("dsj.earthquakeUrl", "https://news.ceic.ac.cn") + "/ajax/google?rand=" + System.currentTimeMillis();
            HttpFetchSource fetchSource = new HttpFetchSource(url, 2);
            // The fetch source becomes the Observable and is composed with ioToMainThread. Its
            // result goes to SeismicObserver, which wraps the EarthquakeLoadCallback holding the
            // callback and the already attached overlay.
            new ObservableCreate<>(fetchSource)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new SeismicObserver(earthquakeOverlayUtils$1));
        } else if (layerInfo.getType().equalsIgnoreCase("AQICN")) {
            LoadOverlayCallback callback = new LoadOverlayCallback() {
                @Override
                public void onOverlayUpdated(YGraphicsOverlay graphicsOverlay) {
                    graphicsOverlay.attachToMapView(mapView);
                    graphicsOverlay.setOpacityPercent(layerInfo.getOpacity());
                    overlays.put(layerInfo.getCacheKey(), graphicsOverlay);
                    if (viewModel != null) {
                        viewModel.onOverlayUpdated(graphicsOverlay);
                    }
                }

                @Override
                public void onOverlayLoaded(YGraphicsOverlay graphicsOverlay) {
                    if (viewModel != null) {
                        viewModel.onOverlayLoaded(graphicsOverlay);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (viewModel != null) {
                        viewModel.onError("");
                    }
                }
            };
            YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
            callback.onOverlayUpdated(graphicsOverlay);
            // Unlike CEIC, the address comes from the layer info itself.
            String url = layerInfo.getUrl();
            AirQualityLoadCallback airQualityOverlayUtils$1 = new AirQualityLoadCallback(callback, graphicsOverlay);
            HttpFetchSource fetchSource = new HttpFetchSource(url, 3);
            new ObservableCreate<>(fetchSource)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new DataObserver(airQualityOverlayUtils$1));
        } else if (layerInfo.getType().equalsIgnoreCase("DZTF")) {
            LoadOverlayCallback callback = new LoadOverlayCallback() {
                @Override
                public void onOverlayUpdated(YGraphicsOverlay graphicsOverlay) {
                    graphicsOverlay.attachToMapView(mapView);
                    graphicsOverlay.setOpacityPercent(layerInfo.getOpacity());
                    overlays.put(layerInfo.getCacheKey(), graphicsOverlay);
                    if (viewModel != null) {
                        viewModel.onOverlayUpdated(graphicsOverlay);
                    }
                }

                @Override
                public void onOverlayLoaded(YGraphicsOverlay graphicsOverlay) {
                    if (viewModel != null) {
                        viewModel.onOverlayLoaded(graphicsOverlay);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (viewModel != null) {
                        viewModel.onError("");
                    }
                }
            };
            YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
            callback.onOverlayUpdated(graphicsOverlay);
            // The runnable gets the layer info, the attached overlay and the callback, and runs on
            // a plain new thread rather than in an Rx pipeline.
            TaskRunnable taskRunnable = new TaskRunnable(layerInfo, graphicsOverlay, callback);
            new Thread(taskRunnable).start();
        }
    }


    /**
     * If an overlay is already registered for the record's layer, the record's graphic is added to
     * it. Otherwise the parent form is loaded and, if it is selected, showForm rebuilds the whole
     * overlay from the stored records.
     */
    public void updateRecord(RecordBean bean) {
        YGraphicsOverlay overlay = overlays.get(bean.getLayerCacheKey());
        if (overlay != null) {
            overlay.addBean(bean.getGraphicBean());
        } else {
            FormBean formBean = FormDao.getInstance().findById(bean.getParentId());
            if (formBean.isSelect()) {
                showForm(formBean);
            }
        }
    }

    /**
     * Draws a recorded route from its GPX file in the route's geometry style and registers the
     * overlay under the GPX path, the key removeOverlay or zoomToLayer needs. The loaded and error
     * callbacks do nothing, so the caller gets no completion or failure signal.
     */
    public void loadRoute(RouteRecord route) {
        File routeFile = new File(route.getRouteGpxPath());

        GeometryStyle geometryStyle = route.getGeometryStyle();
        LoadOverlayCallback callback = new LoadOverlayCallback() {
            @Override
            public void onOverlayUpdated(YGraphicsOverlay graphicsOverlay) {
                graphicsOverlay.attachToMapView(mapView);
                overlays.put(route.getRouteGpxPath(), graphicsOverlay);
            }

            @Override
            public void onOverlayLoaded(YGraphicsOverlay graphicsOverlay) {

            }

            @Override
            public void onError(String msg) {

            }
        };
        routeFile.exists();
        YGraphicsOverlay graphicsOverlay = new YGraphicsOverlay();
        callback.onOverlayUpdated(graphicsOverlay);
        new Thread(new MultiTaskRunnable(routeFile, geometryStyle, graphicsOverlay, callback)).start();
    }

    /**
     * Empties the highlight overlay, then detaches and re-attaches it so it stays attached to the
     * current mapView. Nothing happens when mapView is null.
     */
    public void refreshGraphicsOverlay(){
        if (this.highlightOverlay!=null&&mapView!=null){
            highlightOverlay.clearAll();
            highlightOverlay.detachFromMapView(mapView);
            highlightOverlay.attachToMapView(mapView);
        }
    }


    /**
     * Looks in overlays first and then in layers, so a key present in both zooms to the overlay.
     * The extent is widened by half around its center: a 200 by 100 extent becomes 300 by 150.
     * Returns true whenever the key is found, even if the extent is empty and the view does not
     * move, and false only for an unknown key.
     */
    public boolean zoomToLayer(String cacheKey) {
        YGraphicsOverlay graphicsOverlay = overlays.get(cacheKey);
        if (graphicsOverlay != null) {
            Envelope envelope = graphicsOverlay.geometryOverlay.getExtent();
            if (!envelope.isEmpty()) {
                envelope = new Envelope(envelope.getCenter(), envelope.getWidth() * 1.5, envelope.getHeight() * 1.5);
                Viewpoint viewpoint = new Viewpoint(envelope);
                setViewpoint(viewpoint);
            }
            return true;
        }

        Layer layer = layers.get(cacheKey);
        if (layer != null) {
            Envelope envelope = layer.getFullExtent();
            if (envelope != null && !envelope.isEmpty()) {
                envelope = new Envelope(envelope.getCenter(), envelope.getWidth() * 1.5, envelope.getHeight() * 1.5);
                Viewpoint viewpoint = new Viewpoint(envelope);
                setViewpoint(viewpoint);
            }
            return true;

        }
        return false;
    }

    /**
     * Takes the center of the visible area's extent and projects it to WGS84, so x is longitude
     * and y is latitude. Returns null when no mapView is set.
     */
    public Point getCenterPoint(){
        if (mapView==null){
            return null;
        }
        Point center2=mapView.getVisibleArea().getExtent().getCenter();
        return (Point) GeometryEngine.project(center2, SpatialReferences.getWgs84());
    }

    public YGraphicsOverlay getGeometryOverlay(GeometryBean bean) {
        return overlays.get("draw_" + bean.id);
    }

    public Layer getLayer(String cacheKey) {
        return layers.get(cacheKey);
    }

    public YGraphicsOverlay getOverlay(String cacheKey) {
        return overlays.get(cacheKey);
    }

    /**
     * Mirrors addGeometry. A folder's overlay is detached and unregistered. A leaf is removed from
     * its parent folder's overlay by its id as a decimal string, so id 7 becomes "7".
     */
    public void removeGeometry(GeometryBean bean) {
        if (bean.isDir) {
            YGraphicsOverlay graphicsOverlay = getOverlay("draw_" + bean.id);
            if (graphicsOverlay != null) {
                graphicsOverlay.detachFromMapView(mapView);
                overlays.remove("draw_" + bean.id);
            }
        } else {
            GeometryBean dirBean = bean.parent.getTarget();
            YGraphicsOverlay graphicsOverlay = overlays.get("draw_" + dirBean.id);
            if (graphicsOverlay != null) {
                graphicsOverlay.removeBean(bean.id + "");
            }
        }
    }

    /**
     * Clears the graphics before detaching and unregistering; an unknown form key does nothing.
     */
    public void removeForm(FormBean bean) {
        YGraphicsOverlay graphicsOverlay = overlays.get(bean.getLayerCacheKey());
        if (graphicsOverlay != null) {
            graphicsOverlay.clearAll();
            graphicsOverlay.detachFromMapView(mapView);
            overlays.remove(bean.getLayerCacheKey());
        }
    }

    /**
     * addLayerInfo registered CEIC, AQICN and DZTF as overlays, so they are removed from overlays,
     * while other types come out of layers. Tile layers are flagged cancelled and have their load
     * cancelled before they leave the map. A cached layer exists only if addLayer ran with mapView
     * set, and mapView is then used to take it off the map.
     */
    public void removeLayer(LayerInfoBean bean) {
        if (bean.getType().equalsIgnoreCase("CEIC") || bean.getType().equalsIgnoreCase("AQICN") || bean.getType().equalsIgnoreCase("DZTF")) {
            removeOverlay(bean.getCacheKey());
        } else {
            String cacheKey = bean.getCacheKey();
            Layer layer = layers.remove(cacheKey);
            if (layer instanceof ImageCacheTileLayer) {
                ((ImageCacheTileLayer) layer).cancelled = true;
                layer.cancelLoad();
            }
            if (layer != null) {
                // Must match addLayer: KML layers sit in the basemap's reference layers, not in
                // the operational layers.
                if (layer instanceof KmlLayer) {
                    mapView.getMap().getBasemap().getReferenceLayers().remove(layer);
                } else {
                    mapView.getMap().getOperationalLayers().remove(layer);
                }
            }
        }
    }

    /**
     * Removes first and then detaches only what was registered, so a repeated call or an unknown
     * key does nothing.
     */
    public void removeOverlay(String cacheKey) {
        YGraphicsOverlay graphicsOverlay = overlays.remove(cacheKey);
        if (graphicsOverlay != null) {
            graphicsOverlay.detachFromMapView(mapView);
        }
    }

    public void removeOnMapViewTouchListener(OnMapViewTouchListener onMapViewTouchListener) {
        touchListeners.remove(onMapViewTouchListener);
    }

    /**
     * Removes by the record id as a decimal string; a record whose form overlay is not shown is
     * ignored.
     */
    public void removeRecord(RecordBean bean) {
        YGraphicsOverlay overlay = overlays.get(bean.getLayerCacheKey());
        if (overlay != null) {
            overlay.removeBean(bean.getId() + "");
        }
    }

    public void setOnMapViewTouchListener(OnMapViewTouchListener onMapViewTouchListener) {
        this.touchListeners.add(onMapViewTouchListener);
    }

    /**
     * Shows the record's graphic selected in selectOverlay, which the form panel clears when it
     * closes. A record without geometry shows nothing.
     */
    public void highlightRecord(RecordBean bean) {
        // Cleared first so that only one record is highlighted at a time, and the old highlight is
        // gone even when the new record has no graphic.
        selectOverlay.clearAll();
        GraphicBean graphicBean = bean.getGraphicBean();
        if (graphicBean != null) {
            graphicBean.setSelected(true);
            selectOverlay.addBean(graphicBean);
        }
    }

    /**
     * The move is asynchronous through setViewpointAsync, and mapView must be set.
     */
    public void setViewpoint(Viewpoint viewpoint) {
        this.mapView.setViewpointAsync(viewpoint);
    }
}
