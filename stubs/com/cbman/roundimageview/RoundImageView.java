// Stand-in for com.cbman.roundimageview.RoundImageView (RoundImageView library, not served): an image view with
// rounded corners and an optional border; attributes in stubs/res/values/attrs_roundimageview.xml.
package com.cbman.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dravator.map.R;

public class RoundImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;
    private boolean displayBorder;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = array.getDimension(R.styleable.RoundImageView_radius, 0);
        displayBorder = array.getBoolean(R.styleable.RoundImageView_displayBorder, false);
        borderPaint.setColor(array.getColor(R.styleable.RoundImageView_borderColor, Color.parseColor("#8A2BE2")));
        borderPaint.setStrokeWidth(array.getDimension(R.styleable.RoundImageView_borderWidth,
                2 * getResources().getDisplayMetrics().density));
        array.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setDisplayBorder(boolean displayBorder) {
        this.displayBorder = displayBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (displayBorder) {
            float half = borderPaint.getStrokeWidth() / 2;
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
