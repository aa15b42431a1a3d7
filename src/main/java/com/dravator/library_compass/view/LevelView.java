/*
 * Draws a round spirit level whose geometry is worked out in onSizeChanged from the view's size.
 * The caller moves the bubble through bubbleCenter and the shown tilt through angleX and angleY,
 * then redraws. isOutOfRange lets a caller test a point against the centre and a chosen radius,
 * for instance to keep the bubble inside the circle.
 */
package com.dravator.library_compass.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

/**
 * A round spirit level: the outer circle, a centre ring, and the bubble at bubbleCenter, which the
 * screen moves with the tilt (angleX, angleY in radians). The two tilt angles are written below
 * the circle in degrees.
 */
public class LevelView extends View {

    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The centre of the circle, in view pixels.
     */
    public PointF center = new PointF();
    /**
     * In view pixels, and reset to the centre on every size change.
     */
    public PointF bubbleCenter = new PointF();
    public float outerRadius;
    public float bubbleRadius;
    /**
     * Radians, as onDraw converts them with Math.toDegrees.
     */
    public float angleX;
    public float angleY;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(dp(3));
        outerPaint.setColor(Color.parseColor("#333333"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(1));
        ringPaint.setColor(Color.parseColor("#666666"));
        bubblePaint.setColor(Color.parseColor("#7CB342"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        // 16sp, converted inline since this class has no sp helper.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new PointF replaces the old one, so anyone holding the previous center object does not
        // see the change.
        center = new PointF(w / 2f, h / 2f);
        // Leaves 40dp beyond the circle for the angle text, whose baseline is 28dp below it. A
        // view too small gives zero or less, and onDraw then draws nothing.
        outerRadius = Math.min(w, h) / 2f - dp(40);
        // The bubble is an eighth of the circle, and the centre ring at 1.5× its radius leaves a
        // margin around a centred bubble.
        bubbleRadius = outerRadius / 8f;
        bubbleCenter = new PointF(center.x, center.y);
    }

    /**
     * Whether the point lies farther than radius from the centre.
     */
    public boolean isOutOfRange(PointF point, float radius) {
        float dx = point.x - center.x;
        float dy = point.y - center.y;
        // Comparing squares avoids a square root. For example, with centre (100,100) and point
        // (130,140), dx=30 and dy=40 give 2500. That is above 49² = 2401, so the point is out, but
        // at radius 50 the test 2500 > 2500 fails, so a point exactly on the circle counts as in
        // range.
        return dx * dx + dy * dy > radius * radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outerRadius <= 0) {
            return;
        }
        canvas.drawCircle(center.x, center.y, outerRadius, outerPaint);
        canvas.drawCircle(center.x, center.y, bubbleRadius * 1.5f, ringPaint);
        canvas.drawLine(center.x - outerRadius, center.y, center.x + outerRadius, center.y, ringPaint);
        canvas.drawLine(center.x, center.y - outerRadius, center.x, center.y + outerRadius, ringPaint);
        canvas.drawCircle(bubbleCenter.x, bubbleCenter.y, bubbleRadius, bubblePaint);
        // Angles are stored in radians and shown in degrees to one decimal. Locale.US keeps the
        // decimal point a dot.
        String text = String.format(Locale.US, "X %.1f\u00b0   Y %.1f\u00b0",
                Math.toDegrees(angleX), Math.toDegrees(angleY));
        canvas.drawText(text, center.x, center.y + outerRadius + dp(28), textPaint);
    }

    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
