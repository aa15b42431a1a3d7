package com.dravator.map.view;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;

import java.util.List;

/**
 * Drives a {@link SportTrailView} from an animator whose value is the distance along the trail
 * (0 to its length): each frame the view's path becomes the trail up to that distance with the
 * moving mark at its end, and at the full length the listener is told the trail is finished.
 */
public class SportTrailUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SportTrailView view;
    public final PathMeasure pathMeasure;
    public final List<Point> points;
    public final float length;
    public final SportTrailView.OnTrailChangeListener listener;
    public boolean finished;

    public SportTrailUpdateListener(SportTrailView view, PathMeasure pathMeasure, List<Point> points,
                                    float length, SportTrailView.OnTrailChangeListener listener) {
        this.view = view;
        this.pathMeasure = pathMeasure;
        this.points = points;
        this.length = length;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float distance = (float) animation.getAnimatedValue();
        Path path = new Path();
        pathMeasure.getSegment(0, distance, path, true);
        float[] position = new float[2];
        pathMeasure.getPosTan(distance, position, null);
        view.path = path;
        view.movePosition = position;
        view.invalidate();
        if (distance >= length && !finished) {
            finished = true;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
