package com.dravator.map.gismap.view.scalebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.Locale;

import map.scalebar.listeners.ScalebarLayoutListener;
import map.scalebar.listeners.ScalebarViewpointListener;

/**
 * The map's scale bar: a line with end ticks as long as a round ground distance (1, 2 or 5 times
 * a power of ten, in m or km) that fits in the view, with that distance written above it.
 * <p>
 * Bound to the map view by bindTo: a
 * {@code ScalebarViewpointListener} on the map and a {@code ScalebarLayoutListener} on its
 * attribution bar redraw it, and each drawing takes {@link #metresPerPixel} from the map's scale
 * at the centre of the view.
 */
public class Scalebar extends View {

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The ground distance, in metres, that one pixel of the map covers; 0 while unknown.
     */
    public double metresPerPixel;
    /**
     * The map this bar shows the scale of; null until bindTo.
     */
    public MapView mapView;

    public Scalebar(Context context) {
        this(context, null);
    }

    public Scalebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Scalebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#333333"));
        linePaint.setStrokeWidth(dp(2));
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * Redraws the bar whenever the map's viewpoint or its attribution bar changes.
     */
    public void bindTo(MapView mapView) {
        this.mapView = mapView;
        mapView.addViewpointChangedListener(new ScalebarViewpointListener(this, 0));
        mapView.addAttributionViewLayoutChangeListener(new ScalebarLayoutListener(this, 0));
        postInvalidate();
    }

    /**
     * The longest round distance not above maxMetres: 1, 2 or 5 times a power of ten.
     */
    public static double roundDistance(double maxMetres) {
        double power = Math.pow(10, Math.floor(Math.log10(maxMetres)));
        double first = maxMetres / power;
        double step = first >= 5 ? 5 : first >= 2 ? 2 : 1;
        return step * power;
    }

    /**
     * A distance as written on the bar: below 1 km in m, else in km.
     */
    public static String label(double metres) {
        if (metres >= 1000) {
            double km = metres / 1000;
            return (km == Math.rint(km) ? String.format(Locale.US, "%d", (long) km) : String.format(Locale.US, "%s", km)) + " km";
        }
        return (metres == Math.rint(metres) ? String.format(Locale.US, "%d", (long) metres) : String.format(Locale.US, "%s", metres)) + " m";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mapView != null) {
            // The map scale is ground distance to screen distance; one pixel is 1/(160 × density) inch.
            double scale = mapView.getMapScale();
            metresPerPixel = Double.isNaN(scale) ? 0 : scale * 0.0254 / (160 * getResources().getDisplayMetrics().density);
        }
        if (metresPerPixel <= 0) {
            return;
        }
        float stroke = linePaint.getStrokeWidth();
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - stroke;
        if (maxWidth <= 0) {
            return;
        }
        double distance = roundDistance(maxWidth * metresPerPixel);
        float barWidth = (float) (distance / metresPerPixel);
        float left = getPaddingLeft() + stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        float tick = dp(6);
        canvas.drawLine(left, bottom, left + barWidth, bottom, linePaint);
        canvas.drawLine(left, bottom, left, bottom - tick, linePaint);
        canvas.drawLine(left + barWidth, bottom, left + barWidth, bottom - tick, linePaint);
        canvas.drawText(label(distance), left + dp(3), bottom - tick + textPaint.ascent() / 2 + dp(2), textPaint);
    }

    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
