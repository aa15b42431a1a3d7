/*
 * Single indicator slot that draws a filled rounded bar whose length follows rectWidth;
 * BannerIndicator animates rectWidth and sets location to choose how the bar sits in the slot.
 */
package com.alvelin.library_yform.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class BannerItemView extends View {
    public float rectWidth;
    public int location = 0;

    public float getRectWidth() {
        return rectWidth;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setRectWidth(float rectWidth) {
        this.rectWidth = rectWidth;
        //使用动画时需要重绘
        invalidate();
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rectF = new RectF();

    public BannerItemView(Context context) {
        super(context);
        // The bar color is fixed in both constructors.
        paint.setColor(Color.parseColor("#0069E6"));
    }

    public BannerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#0069E6"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width W and height H, location 0 spreads rectWidth to both sides of a centered
        // H-by-H square, 1 keeps the right edge at W and grows left, and 2 keeps the left edge at
        // 0 and grows right; at rectWidth 0 each case is a square that the half-height corner
        // radius rounds into a dot.
        switch (location) {
            case 0:

                rectF.left = getWidth() / 2 - getHeight() / 2 - rectWidth;
                rectF.right = getWidth() / 2 + getHeight() / 2 + rectWidth;
                rectF.top = 0;
                rectF.bottom = getHeight();
                break;
            case 1:

                rectF.left = getWidth() - getHeight() - rectWidth;
                rectF.right = getWidth();
                rectF.top = 0;
                rectF.bottom = getHeight();
                break;
            case 2:

                rectF.left = 0;
                rectF.right = getHeight() + rectWidth;
                rectF.top = 0;
                rectF.bottom = getHeight();
                break;
            default:
                break;
        }
        /**圆角的 Rx 和 Ry 都取高度的1/2*/
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, paint);
    }
}
