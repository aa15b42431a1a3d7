package com.dravator.map.gismap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.esri.arcgisruntime.mapping.view.MapView;

import app.callback.CompassLayoutListener;
import app.callback.TaskRunnable;
import app.ui.callbacks.TouchDispatchListener;

/**
 * The map's compass button: a needle pointing to the map's north, turned by the map's rotation
 * (degrees, counter-clockwise as the map rotates). A tap turns the map back to north. With auto
 * hide (the default) it fades out while the map is within {@link #AUTO_HIDE_THRESHOLD} degrees of
 * north and fades in otherwise, one fade at a time ({@link AnimatorDelegate}).
 * <p>
 * Bound to the map view by addToMapView: a viewpoint listener then feeds {@link #setCompassRotation} with the map's rotation, a {@code CompassLayoutListener}
 * on the map's attribution bar redraws it, and {@link #performClick} sets the map's rotation to 0.
 */
public class Compass extends View {

    public static final double AUTO_HIDE_THRESHOLD = 0.25;
    public static final long ANIMATION_DURATION = 500L;

    public final Paint northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint southPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path needlePath = new Path();
    /**
     * The map's rotation in degrees, 0 to 360.
     */
    public double compassRotation;
    public boolean isAutoHide = true;
    public final AnimatorDelegate animatorDelegate = new AnimatorDelegate(this);
    /**
     * The map this compass shows the rotation of; null until addToMapView.
     */
    public MapView mapView;

    public Compass(Context context) {
        this(context, null);
    }

    public Compass(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Compass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        northPaint.setColor(Color.parseColor("#E53935"));
        southPaint.setColor(Color.parseColor("#9E9E9E"));
        ringPaint.setColor(Color.WHITE);
        setAlpha(isAutoHide ? 0.0f : 1.0f);
        // A touch is a click (app.ui.callbacks.TouchDispatchListener type 2).
        setOnTouchListener(new TouchDispatchListener(this));
    }

    /**
     * Hands out the compass's ViewPropertyAnimator for one fade, or null while a fade runs; the
     * fade's end action (app.callback.TaskRunnable type 0) clears {@link #animator} again.
     */
    public static class AnimatorDelegate {
        public final Compass compass;
        public ViewPropertyAnimator animator;

        public AnimatorDelegate(Compass compass) {
            this.compass = compass;
        }

        public ViewPropertyAnimator getAnimator() {
            if (animator != null) {
                return null;
            }
            animator = compass.animate().setDuration(ANIMATION_DURATION).withEndAction(new TaskRunnable(this));
            return animator;
        }
    }

    /**
     * Follows the map's rotation from now on and shows the present one.
     */
    public void addToMapView(MapView mapView) {
        this.mapView = mapView;
        mapView.addViewpointChangedListener(event -> setCompassRotation(mapView.getMapRotation()));
        mapView.addAttributionViewLayoutChangeListener(new CompassLayoutListener(this, 0));
        setCompassRotation(mapView.getMapRotation());
    }

    public void setAutoHide(boolean autoHide) {
        this.isAutoHide = autoHide;
        showOrHide();
    }

    /**
     * The map's rotation has changed.
     */
    public void setCompassRotation(double rotation) {
        this.compassRotation = rotation;
        showOrHide();
        postInvalidate();
    }

    /**
     * Fades the compass out near north (either side of 0/360) and in elsewhere, if auto hide is
     * on; shows it otherwise.
     */
    public final void showOrHide() {
        boolean nearNorth = compassRotation < AUTO_HIDE_THRESHOLD || 360 - compassRotation < AUTO_HIDE_THRESHOLD;
        ViewPropertyAnimator fade;
        if (!isAutoHide) {
            if (getAlpha() != 1.0f && (fade = animatorDelegate.getAnimator()) != null) {
                fade.alpha(1.0f);
            }
        } else if (getAlpha() == 1.0f && nearNorth) {
            if ((fade = animatorDelegate.getAnimator()) != null) {
                fade.alpha(0.0f);
            }
        } else if (getAlpha() == 0.0f && !nearNorth) {
            if ((fade = animatorDelegate.getAnimator()) != null) {
                fade.alpha(1.0f);
            }
        }
    }

    @Override
    public boolean performClick() {
        // Turns the bound map back to north.
        if (mapView != null) {
            mapView.setViewpointRotationAsync(0);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + size / 2f;
        float cy = getPaddingTop() + size / 2f;
        float radius = size / 2f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        canvas.save();
        canvas.rotate((float) -compassRotation, cx, cy);
        float half = radius * 0.25f;
        float tip = radius * 0.85f;
        needlePath.reset();
        needlePath.moveTo(cx, cy - tip);
        needlePath.lineTo(cx - half, cy);
        needlePath.lineTo(cx + half, cy);
        needlePath.close();
        canvas.drawPath(needlePath, northPaint);
        needlePath.reset();
        needlePath.moveTo(cx, cy + tip);
        needlePath.lineTo(cx - half, cy);
        needlePath.lineTo(cx + half, cy);
        needlePath.close();
        canvas.drawPath(needlePath, southPaint);
        canvas.restore();
    }
}
