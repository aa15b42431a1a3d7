package com.dravator.map.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a track's trail over the map as it is animated ({@link SportTrailUpdateListener}): the part
 * of the line run so far, the start mark and a moving mark at the head. The trail is drawn into
 * cacheBitmap, and each frame (trail plus marks) into bitmap, which goes to the screen.
 */
public class SportTrailView extends View {

    public final Paint trackLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The part of the trail run so far, in view pixels.
     */
    public Path path = new Path();
    public Bitmap bitmap;
    public Bitmap cacheBitmap;
    public Bitmap startBitmap;
    public Bitmap moveBitmap;
    /**
     * Where the start mark is drawn: its horizontal centre, and its bottom edge.
     */
    public Point startPoint;
    /**
     * The head of the trail, where the moving mark is centred; null before the first frame.
     */
    public float[] movePosition;

    public SportTrailView(Context context) {
        this(context, null);
    }

    public SportTrailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportTrailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackLinePaint.setStyle(Paint.Style.STROKE);
        trackLinePaint.setStrokeCap(Paint.Cap.ROUND);
        trackLinePaint.setStrokeJoin(Paint.Join.ROUND);
        trackLinePaint.setColor(Color.RED);
        trackLinePaint.setStrokeWidth(8);
    }

    public interface OnTrailChangeListener {
        /**
         * The whole trail has been drawn.
         */
        void onFinish();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0 || path.isEmpty()) {
            return;
        }
        if (cacheBitmap == null || cacheBitmap.getWidth() != width || cacheBitmap.getHeight() != height) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas cacheCanvas = new Canvas(cacheBitmap);
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        cacheCanvas.drawPath(path, trackLinePaint);

        Canvas frame = new Canvas(bitmap);
        frame.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        frame.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        if (startBitmap != null && startPoint != null) {
            frame.drawBitmap(startBitmap, startPoint.x - startBitmap.getWidth() / 2f,
                    startPoint.y - startBitmap.getHeight(), bitmapPaint);
        }
        if (moveBitmap != null && movePosition != null) {
            frame.drawBitmap(moveBitmap, movePosition[0] - moveBitmap.getWidth() / 2f,
                    movePosition[1] - moveBitmap.getHeight() / 2f, bitmapPaint);
        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
