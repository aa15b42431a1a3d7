/*
 * Draws a compass whose dial turns against the heading, with a fixed index on top and text at the
 * centre. Callers set the heading through setAzimuth and the text through attitudeText. Neither
 * triggers a redraw, so the caller must invalidate the view for a change to show. Each onDraw
 * rotates the canvas by -azimuth, draws ticks and letters in that turned frame, restores it, then
 * draws the index and both texts upright.
 */
package com.dravator.library_compass.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * A compass dial turned so that its north mark points to magnetic north, a fixed index at the top
 * (the device's heading), the heading in degrees at the centre and, below it, the attitude text
 * the screen sets.
 */
public class CompassView extends View {

    /**
     * The order matters: entry q is drawn after a q*90° turn, so N, E, S and W fall clockwise at
     * 0°, 90°, 180° and 270° of the dial.
     */
    private static final String[] CARDINALS = {"N", "E", "S", "W"};

    public final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint headingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw and reset first, so onDraw allocates no new Path.
     */
    public final Path indexPath = new Path();
    /**
     * The heading in degrees, 0 to 360 clockwise from magnetic north.
     */
    public float azimuth;
    /**
     * Drawn under the heading. Null skips the line, and the empty default draws nothing visible.
     */
    public String attitudeText = "";

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The paints are set up here because dp and sp need getResources(), which is only usable once
     * super has run.
     */
    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(dp(2));
        dialPaint.setColor(Color.parseColor("#333333"));
        tickPaint.setStrokeWidth(dp(1));
        tickPaint.setColor(Color.parseColor("#666666"));
        northPaint.setColor(Color.parseColor("#E53935"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(sp(16));
        headingPaint.setTextAlign(Paint.Align.CENTER);
        headingPaint.setColor(Color.parseColor("#1E6FD9"));
        headingPaint.setTextSize(sp(32));
    }

    /**
     * The heading, in radians as the sensors give it (-pi to pi); kept in degrees, 0 to 360.
     */
    public void setAzimuth(float radians) {
        // Java's % keeps the dividend's sign, so negative inputs need the +360 step. For example,
        // -pi/2 gives -90 % 360 = -90, which becomes 270, while pi gives 180.
        float degrees = (float) Math.toDegrees(radians) % 360f;
        if (degrees < 0) {
            degrees += 360f;
        }
        this.azimuth = degrees;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 24dp margin leaves room above the dial for the index triangle, whose tip is 4dp and
        // base 18dp beyond the rim. Views too small for a positive radius draw nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(24);
        if (radius <= 0) {
            return;
        }
        // the dial, turned against the heading
        canvas.save();
        // Turning by -azimuth keeps the dial's north on magnetic north. For example, at azimuth 90
        // the dial's 90° (E) mark comes under the top index and N moves to the left.
        canvas.rotate(-azimuth, cx, cy);
        canvas.drawCircle(cx, cy, radius, dialPaint);
        for (int deg = 0; deg < 360; deg += 10) {
            // Ticks run every 10°, 36 in all. Multiples of 30 get a 12dp tick and the rest 6dp,
            // and the 0° tick takes northPaint.
            float inner = deg % 30 == 0 ? radius - dp(12) : radius - dp(6);
            double rad = Math.toRadians(deg);
            float sin = (float) Math.sin(rad), cos = (float) Math.cos(rad);
            // With x = cx + r·sin and y = cy − r·cos, 0° lands at the top and angles grow
            // clockwise, because screen y grows downward.
            canvas.drawLine(cx + inner * sin, cy - inner * cos, cx + radius * sin, cy - radius * cos,
                    deg == 0 ? northPaint : tickPaint);
        }
        for (int q = 0; q < 4; q++) {
            canvas.save();
            // Each letter is drawn at the top of a frame turned by q*90°, so the letters turn with
            // their positions. Their baseline sits 30dp inside the rim.
            canvas.rotate(q * 90f, cx, cy);
            canvas.drawText(CARDINALS[q], cx, cy - radius + dp(30), q == 0 ? northPaint : textPaint);
            canvas.restore();
        }
        canvas.restore();

        // the fixed index at the top: the device's heading
        indexPath.reset();
        indexPath.moveTo(cx, cy - radius - dp(4));
        indexPath.lineTo(cx - dp(8), cy - radius - dp(18));
        indexPath.lineTo(cx + dp(8), cy - radius - dp(18));
        indexPath.close();
        canvas.drawPath(indexPath, northPaint);

        // Math.round can give 360 for values from 359.5 up, and the % 360 shows those as 0.
        // Locale.US keeps the digits ASCII.
        canvas.drawText(String.format(Locale.US, "%d\u00b0", Math.round(azimuth) % 360), cx, cy, headingPaint);
        if (attitudeText != null) {
            // The baseline is 32sp below centre, the heading text's own size, so the two lines do
            // not overlap.
            canvas.drawText(attitudeText, cx, cy + sp(32), textPaint);
        }
    }

    /**
     * Converts dp to pixels with the current display metrics. sp below does the same but also
     * follows the user's font scale.
     */
    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public final float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
