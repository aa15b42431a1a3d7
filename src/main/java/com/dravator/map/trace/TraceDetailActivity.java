/*
 * Shows one recorded route in detail. initView reads the RouteRecord passed in the intent and its
 * GeometryStyle, and wires the back and setting buttons. requestInitData shows the loading view
 * and starts a TraceDetailTask on a new thread. drawRoute projects the route onto the screen and
 * plays it on a SportTrailView as a three-second animation, ending through a
 * TraceDetailChangeListener. The fields are public, and the listener and task classes are each
 * handed this activity; MyAdapter pages the fragments list under tabTitles.
 */
package com.dravator.map.trace;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.SizeUtils;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityTraceDetailBinding;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.view.SportTrailUpdateListener;
import com.dravator.map.view.SportTrailView;
import com.alvelin.core.base.BaseActivity;

import app.trace.listeners.TraceDetailChangeListener;
import app.trace.listeners.TraceDetailClickListener;
import app.trace.listeners.TraceDetailTask;

import java.util.ArrayList;
import java.util.List;

public class TraceDetailActivity extends BaseActivity<ActivityTraceDetailBinding, ViewModel> {
    public static final int INITIAL_INDEX = 0;
    public boolean panelExpanded = false;
    public YGraphicsOverlay overlay;
    /**
     * Map-coordinate points of the route; drawRoute reads them only once routeGraphic is set, so
     * both must be in place together.
     */
    public PointCollection routePoints;
    public RouteRecord routeRecord;
    public GeometryStyle geometryStyle;
    public List<TrackPoint> trackPoints;
    public Graphic routeGraphic;
    /**
     * Screen-pixel projection of routePoints, rebuilt from empty on each drawRoute call and handed
     * to the trail animation listener.
     */
    public List<Point> screenPoints = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Page titles for MyAdapter, looked up by page position, so their order must match the
     * fragments list.
     */
    public String[] tabTitles = {"轨迹详情", "数据分析"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_trace_detail;
    }

    @Override
    public void requestInitData() {
        loadingView.showLoading();
        // The task runs off the main thread and is given this activity and the code 0.
        new Thread(new TraceDetailTask(this, 0)).start();
    }

    @Override
    public void initView() {
        // The route must arrive as the serializable extra "routeRecord"; without it routeRecord is
        // null and the next line throws.
        routeRecord = (RouteRecord) getIntent().getSerializableExtra("routeRecord");
        geometryStyle = routeRecord.getGeometryStyle();
        // Both buttons share TraceDetailClickListener, told apart by the code 0 or 1.
        binding.backBtn.setOnClickListener(new TraceDetailClickListener(this, 0));
        binding.setting.setOnClickListener(new TraceDetailClickListener(this, 1));
    }

    public void addPointMarker(TrackPoint trackPoint, int resourceId) {
        // The track point's longitude and latitude become the x and y of a point in WGS84.
        com.esri.arcgisruntime.geometry.Point point = new com.esri.arcgisruntime.geometry.Point(trackPoint.lon, trackPoint.lat, SpatialReferences.getWgs84());

        // The icon is decoded from the given resource id on every call, and overlay must already
        // be set, since the marker is added to it.
        Bitmap icoBitmap = BitmapFactory.decodeResource(DsjApp.instance.getResources(), resourceId);
        PictureMarkerSymbol markerSymbol = new PictureMarkerSymbol(new BitmapDrawable(icoBitmap));

        Graphic marker = new Graphic(point, markerSymbol);
        overlay.addBean(new GraphicBean(marker));
    }

    public final void drawRoute() {
        // Clearing first means a repeated call never appends to an earlier projection, even when
        // it returns early below.
        screenPoints.clear();
        if (overlay == null) {
            return;
        }
        // Both overlay layers are hidden, so the map overlays stop showing the route while the
        // trail view draws it.
        overlay.geometryOverlay.setVisible(false);
        overlay.markerOverlay.setVisible(false);
        if (null == routeGraphic) {
            return;
        }
        // The map graphic gets a solid line in the style's colour and width, the width used as
        // given, while the trail view below converts the same width from dp to pixels.
        routeGraphic.setSymbol(new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID,
                Color.parseColor(geometryStyle.getColor()), geometryStyle.getWidth()));
        for (int j = 0; j < routePoints.size(); j++) {
            // locationToScreen depends on the map's current viewport, so the pixels match the view
            // only as it stands when this runs.
            Point point = binding.gisMap.locationToScreen(routePoints.get(j));
            screenPoints.add(point);
        }
        SportTrailView traceView = binding.traceView;
        int lineColor = Color.parseColor(geometryStyle.getColor());
        int lineWidth = SizeUtils.dp2px(geometryStyle.getWidth());
        traceView.trackLinePaint.setColor(lineColor);
        traceView.trackLinePaint.setStrokeWidth(lineWidth);
        // One listener serves both ends: onFinish is called directly for a trail too short to
        // animate, or the listener is handed to SportTrailUpdateListener.
        TraceDetailChangeListener listener = new TraceDetailChangeListener(this, 1);
        // A trail with fewer than two points, or shorter than 16dp, is not animated
        if (screenPoints.size() <= 1) {
            listener.onFinish();
        } else {
            Path path = new Path();
            for (int j = 0; j < screenPoints.size(); j++) {
                // The first point starts the path and each later point adds a straight segment, so
                // the path follows the projected points in order.
                if (j == 0) {
                    path.moveTo(screenPoints.get(j).x, screenPoints.get(j).y);
                } else {
                    path.lineTo(screenPoints.get(j).x, screenPoints.get(j).y);
                }
            }
            PathMeasure measure = new PathMeasure(path, false);
            float length = measure.getLength();
            // The threshold is in pixels after conversion: at density 3, 16dp is 48px, so a 40px
            // trail finishes at once.
            if (length < SizeUtils.dp2px(16.0F)) {
                listener.onFinish();
            } else {
                traceView.moveBitmap = BitmapFactory.decodeResource(traceView.getResources(), R.drawable.trace_move_circle);
                traceView.startBitmap = BitmapFactory.decodeResource(traceView.getResources(), R.mipmap.trace_startpoint_mark_icon);
                int startX = screenPoints.get(0).x;
                int startY = screenPoints.get(0).y;
                // The start marker sits half its bitmap height below the first point; a 40px-tall
                // icon at y 200 gives y 220.
                int markY = traceView.startBitmap.getHeight() / 2 + startY;
                traceView.startPoint = new Point(startX, markY);
                // The animated value is a distance along the path, from 0 to its full length,
                // eased in and out over 3000 ms; the update listener is given the measure, the
                // points and that length.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, length);
                animator.setDuration(3000L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new SportTrailUpdateListener(traceView, measure, screenPoints, length, listener));
                animator.start();
            }
        }
    }

    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 have titles, since tabTitles holds two entries.
            return tabTitles[position];
        }
    }
}
