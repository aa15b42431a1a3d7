/*
 * Runs the staged loading of the trace detail screen, with kind picking the stage. Kind 0 parses
 * the route's GPX file into track points, thins them and hands off to kind 1 on the UI thread.
 * Kind 1 builds the map, base layers, tabs and panel, starts address lookups, draws the route line
 * and zooms to it, then schedules kind 2 a second later to call drawRoute. Kind 3, posted by
 * TraceDetailChangeListener after the trail animation, clears the trail view. All stages read and
 * write the same activity fields, such as trackPoints, overlay and routePoints.
 */
package app.trace.listeners;

import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.dravator.map.DsjApp;
import com.dravator.map.databinding.ActivityTraceDetailBinding;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.trace.TraceDetailActivity;
import com.dravator.map.trace.TraceTabSelectedListener;
import com.dravator.map.trace.TracePanelSlideListener;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.trace.ui.DataAnalysisFragment;
import com.dravator.map.trace.ui.DataFragment;
import com.dravator.map.trace.ui.StartAddressCallback;
import com.dravator.map.trace.ui.EndAddressCallback;
import com.dravator.map.trace.utils.GisDouglasUtil;
import com.dravator.map.view.SportTrailView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.alvelin.core.base.BaseActivity;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.himanshusoni.gpxparser.GPXParser;
import me.himanshusoni.gpxparser.modal.Track;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

public final class TraceDetailTask implements Runnable {

    /**
     * 0 to 2 select a loading stage, and any other value resets the trail view.
     */
    public final int kind;
    public final TraceDetailActivity activity;

    public TraceDetailTask(TraceDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 0:
                TraceDetailActivity activity = this.activity;
                RouteRecord routeRecord = activity.routeRecord;
                // Stays empty when there is no route record, and keeps whatever points were read
                // before a parse error.
                ArrayList arrayList = new ArrayList();
                if (routeRecord != null) {
                    String routeGpxPath = routeRecord.getRouteGpxPath();
                    GPXParser gPXParser = new GPXParser();
                    try (FileInputStream inputStream = new FileInputStream(routeGpxPath)) {
                        // Only the first segment of each track is read, so points in later
                        // segments are dropped.
                        for (Track track : gPXParser.parseGPX(inputStream).getTracks()) {
                            List<TrackSegment> list = track.getTrackSegments();
                            // Tracks with no segments add no points.
                            if (list != null && list.size() > 0) {
                                for (Waypoint waypoint : list.get(0).getWaypoints()) {
                                    TrackPoint trackPoint = new TrackPoint();
                                    trackPoint.ele = waypoint.getElevation();
                                    trackPoint.time = waypoint.getTime().getTime();
                                    trackPoint.lat = waypoint.getLatitude();
                                    trackPoint.lon = waypoint.getLongitude();
                                    trackPoint.speed = waypoint.getSpeed();
                                    arrayList.add(trackPoint);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Thins the points with tolerance 3.0 before storing them; the chart data below is
                // thinned again from this result with 10.0.
                activity.trackPoints = GisDouglasUtil.simplify(arrayList, 3.0d);
                // Map and view setup must happen on the UI thread, so stage 1 is posted there
                // rather than run inline.
                ThreadUtils.runOnUiThread(new TraceDetailTask(activity, 1));
                return;
            case 1:
                TraceDetailActivity activity2 = this.activity;
                int i2 = TraceDetailActivity.INITIAL_INDEX;
                Objects.requireNonNull(activity2);
                ArcGISMap arcGISMap = new ArcGISMap(SpatialReferences.getWebMercator());
                // In ArcGIS, max scale is the closest zoom allowed and min scale the farthest,
                // because a larger scale denominator means farther out.
                arcGISMap.setMaxScale(1128.497176d);
                arcGISMap.setMinScale(1.47914381897889E8d);
                ((ActivityTraceDetailBinding) activity2.binding).gisMap.setAttributionTextVisible(false);
                ((ActivityTraceDetailBinding) activity2.binding).gisMap.setMap(arcGISMap);
                activity2.binding.compass.addToMapView(activity2.binding.gisMap);
                ((ActivityTraceDetailBinding) activity2.binding).compass.setAutoHide(true);
                ((ActivityTraceDetailBinding) activity2.binding).compass.animate().alpha(0.0f);
                BaseMapBean value = DsjApp.instance.getSharedViewModel().currentBaseMap.getValue();
                if (value != null) {
                    // The basemap's layers are cleared before the configured ones are added, so
                    // the new layers replace the old ones instead of stacking on them.
                    List<LayerInfoBean> layers = value.getLayers();
                    ((ActivityTraceDetailBinding) activity2.binding).gisMap.getMap().getBasemap().getBaseLayers().clear();
                    for (int i3 = 0; i3 < layers.size(); i3++) {
                        ImageCacheTileLayer createLayer = ImageCacheTileLayer.createLayer(layers.get(i3));
                        ((ActivityTraceDetailBinding) activity2.binding).gisMap.getMap().getBasemap().getBaseLayers().add(createLayer);
                    }
                }
                DataFragment dataFragment = new DataFragment(activity2.routeRecord);
                DataAnalysisFragment dataAnalysisFragment = new DataAnalysisFragment(activity2.routeRecord);
                activity2.fragments.add(dataFragment);
                activity2.fragments.add(dataAnalysisFragment);
                // MyAdapter is an inner class, so it is created through activity2 and can use that
                // activity's fragment list.
                TraceDetailActivity.MyAdapter myAdapter = activity2.new MyAdapter(activity2.getSupportFragmentManager());
                ((ActivityTraceDetailBinding) activity2.binding).viewPager.setAdapter(myAdapter);
                // TabLayout builds its tabs from the pager's adapter, so the adapter must be set
                // first.
                activity2.binding.tabLayout.setupWithViewPager(activity2.binding.viewPager);
                ((ActivityTraceDetailBinding) activity2.binding).tabLayout.addOnTabSelectedListener(new TraceTabSelectedListener(activity2));
                SlidingUpPanelLayout slidingUpPanelLayout = ((ActivityTraceDetailBinding) activity2.binding).slidingPanel;
                TracePanelSlideListener panelListener = new TracePanelSlideListener(activity2);
                slidingUpPanelLayout.addPanelSlideListener(panelListener);
                // Tolerance 10.0 thins the points further for the analysis chart only; the route
                // line below still uses the 3.0-thinned list.
                List<TrackPoint> simplify = GisDouglasUtil.simplify(activity2.trackPoints, 10.0d);
                dataAnalysisFragment.trackPoints = simplify;
                LogUtils.e(6, "traceReview", Integer.valueOf(simplify.size()));
                dataAnalysisFragment.updateChart(0);
                List<TrackPoint> list2 = activity2.trackPoints;
                // Addresses are looked up only when missing. Both lookups need at least one track
                // point and are skipped without one.
                if (!list2.isEmpty() && TextUtils.isEmpty(dataFragment.routeRecord.startAddress)) {
                    MapWebApi.geocodeLocation(list2.get(0).lon, list2.get(0).lat, new StartAddressCallback(dataFragment));
                }
                if (!list2.isEmpty() && TextUtils.isEmpty(dataFragment.routeRecord.endAddress)) {
                    // Index of the last point, e.g. 120 points give index 119.
                    int size = list2.size() - 1;
                    MapWebApi.geocodeLocation(list2.get(size).lon, list2.get(size).lat, new EndAddressCallback(dataFragment));
                }
                // A polyline needs at least two points. With fewer, no route line or zoom is made,
                // but the later stages still run.
                if (activity2.trackPoints.size() >= 2) {
                    // The overlay is created and attached once, then reused on later runs.
                    if (activity2.overlay == null) {
                        activity2.overlay = new YGraphicsOverlay();
                        activity2.overlay.attachToMapView(((ActivityTraceDetailBinding) activity2.binding).gisMap);
                    }
                    // Points are WGS84 with x as longitude, so Point(lon, lat) keeps the axes in
                    // order.
                    activity2.routePoints = new PointCollection(SpatialReferences.getWgs84());
                    while (i < activity2.trackPoints.size()) {
                        Point point = new Point(activity2.trackPoints.get(i).lon, activity2.trackPoints.get(i).lat, SpatialReferences.getWgs84());
                        activity2.routePoints.add(point);
                        i++;
                    }
                    // Built from the full 3.0-thinned points, not the sparser chart list.
                    Geometry polyline = new Polyline(activity2.routePoints);
                    // Color.parseColor throws on a malformed color string, so the stored style
                    // must hold a valid color such as #FF0000.
                    SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.parseColor(activity2.geometryStyle.getColor()), activity2.geometryStyle.getWidth());
                    activity2.routeGraphic = new Graphic(polyline, simpleLineSymbol);
                    activity2.overlay.addBean(new GraphicBean(activity2.routeGraphic));
                    if (!polyline.isEmpty()) {
                        Envelope extent = polyline.getExtent();
                        // Zooms to three times the route's extent around its center, e.g. a 2 km
                        // by 1 km route gives a 6 km by 3 km view.
                        Viewpoint viewpoint = new Viewpoint(new Envelope(extent.getCenter(), extent.getWidth() * 3.0d, extent.getHeight() * 3.0d));
                        ((ActivityTraceDetailBinding) activity2.binding).gisMap.setViewpointAsync(viewpoint);
                    }
                }
                // One second later, stage 2 calls drawRoute on the activity.
                new Handler().postDelayed(new TraceDetailTask(activity2, 2), 1000L);
                // The loading view is hidden whether or not a route line was drawn.
                activity2.loadingView.setVisibility(View.GONE);
                return;
            case 2:
                TraceDetailActivity activity3 = this.activity;
                int i4 = TraceDetailActivity.INITIAL_INDEX;
                activity3.drawRoute();
                return;
            default:
                BaseActivity baseActivity = this.activity;
                int i5 = TraceDetailActivity.INITIAL_INDEX;
                SportTrailView sportTrailView = ((ActivityTraceDetailBinding) baseActivity.binding).traceView;
                Objects.requireNonNull(sportTrailView);
                // Gives the trail view a fresh path, then recycles and nulls both bitmaps so
                // neither is drawn or recycled again, and redraws.
                sportTrailView.path = new Path();
                Bitmap bitmap = sportTrailView.bitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    sportTrailView.bitmap = null;
                }
                Bitmap bitmap2 = sportTrailView.cacheBitmap;
                if (bitmap2 != null) {
                    bitmap2.recycle();
                    sportTrailView.cacheBitmap = null;
                }
                sportTrailView.invalidate();
                ((ActivityTraceDetailBinding) this.activity.binding).traceView.setClickable(false);
        }
    }
}
