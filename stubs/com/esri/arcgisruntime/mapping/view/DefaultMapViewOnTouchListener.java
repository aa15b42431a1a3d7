// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener (not served on
// Maven Central).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The map view's gestures: a drag pans, a pinch zooms about its focus, a two-finger twist rotates, a double tap
 * zooms in about the tap. A confirmed single tap goes to the view's sketch editor while it is started (it adds a
 * vertex there). Subclasses override the gesture methods; each returns whether it handled the gesture.
 */
public class DefaultMapViewOnTouchListener implements View.OnTouchListener {
    protected final MapView mMapView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private double lastTwistAngle = Double.NaN;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        this.mMapView = mapView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return DefaultMapViewOnTouchListener.this.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return DefaultMapViewOnTouchListener.this.onScale(detector);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            double angle = Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Double.isNaN(lastTwistAngle) && angle != lastTwistAngle) {
                // a clockwise twist on screen (y down) turns the map clockwise: a negative rotation
                onRotate(event, lastTwistAngle - angle);
            }
            lastTwistAngle = angle;
        } else if (event.getPointerCount() != 2) {
            lastTwistAngle = Double.NaN;
        }
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastTwistAngle = Double.NaN;
            onUp(event);
        }
        return true;
    }

    /** A tap that is not the first of a double tap: the sketch editor, while started, adds a vertex there. */
    public boolean onSingleTapConfirmed(MotionEvent event) {
        SketchEditor sketchEditor = mMapView.getSketchEditor();
        if (sketchEditor != null && sketchEditor.isStarted()) {
            sketchEditor.onTap(event.getX(), event.getY());
            return true;
        }
        return false;
    }

    public boolean onDoubleTap(MotionEvent event) {
        zoom(2, event.getX(), event.getY());
        return true;
    }

    public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
        if (Double.isNaN(mMapView.getMapScale())) {
            return false;
        }
        mMapView.setNavigating(true);
        double[] c = mMapView.toMap(mMapView.getWidth() / 2.0 + distanceX, mMapView.getHeight() / 2.0 + distanceY);
        mMapView.setState(c[0], c[1], mMapView.getMapScale(), mMapView.getMapRotation());
        return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        return zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }

    /** Turns the map by rotationAngle degrees (counter-clockwise). */
    public boolean onRotate(MotionEvent event, double rotationAngle) {
        if (Double.isNaN(mMapView.getMapScale())) {
            return false;
        }
        mMapView.setNavigating(true);
        mMapView.setState(mMapView.getCenterX(), mMapView.getCenterY(), mMapView.getMapScale(),
                mMapView.getMapRotation() + rotationAngle);
        return true;
    }

    /** The last finger left the screen: the gesture's navigation ends. */
    public boolean onUp(MotionEvent event) {
        mMapView.setNavigating(false);
        return true;
    }

    /** Zooms by factor (above 1: in) keeping the map point under (x, y) in place. */
    private boolean zoom(double factor, double x, double y) {
        double scale = mMapView.getMapScale();
        if (Double.isNaN(scale) || factor <= 0) {
            return false;
        }
        mMapView.setNavigating(true);
        double[] focus = mMapView.toMap(x, y);
        double ratio = 1 / factor;
        double cx = focus[0] - (focus[0] - mMapView.getCenterX()) * ratio;
        double cy = focus[1] - (focus[1] - mMapView.getCenterY()) * ratio;
        mMapView.setState(cx, cy, scale * ratio, mMapView.getMapRotation());
        return true;
    }
}
