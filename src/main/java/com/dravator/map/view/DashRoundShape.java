/*
 * Draws the target area of a Curtain guide layer as a rounded rectangle with the caller's paint,
 * then adds a dashed border 5 px outside it. Both are shifted up by offsetY, and the paint is put
 * back to its previous settings afterwards.
 */
package com.dravator.map.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import com.blankj.utilcode.util.BarUtils;
import com.qw.curtain.lib.HollowInfo;
import com.qw.curtain.lib.shape.Shape;

public class DashRoundShape implements Shape {

    public float cornerRadius;
    public int offsetY = 0;
    public DashRoundShape(float cornerRadius,int referenceHeight){
        this.cornerRadius = cornerRadius;

        int statusBarHeight = BarUtils.getStatusBarHeight();
        // offsetY stays 0 unless referenceHeight exceeds the status bar height; with 80 against 63
        // it is 17, and both rectangles move 17 px up.
        if (statusBarHeight != referenceHeight){
            if (referenceHeight > statusBarHeight){
                offsetY = referenceHeight - statusBarHeight;
            }
        }
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint, HollowInfo hollowInfo) {
        Paint.Style style = paint.getStyle();
        boolean isAntiAlias = paint.isAntiAlias();
        float strokeWidth = paint.getStrokeWidth();
        Xfermode xfermode = paint.getXfermode();
        PathEffect effect = paint.getPathEffect();

        // This first rectangle uses the caller's paint unchanged, including its style and transfer
        // mode.
        canvas.drawRoundRect(new RectF(hollowInfo.targetBound.left, hollowInfo.targetBound.top - offsetY, hollowInfo.targetBound.right, hollowInfo.targetBound.bottom - offsetY), cornerRadius, cornerRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));
        paint.setXfermode(null);

        // A 5 px stroke dashed 20 on, 20 off, drawn 5 px outside the rectangle in hollowInfo.targetBound.
        canvas.drawRoundRect(
                new RectF(
                        hollowInfo.targetBound.left - 5, hollowInfo.targetBound.top - 5 - offsetY,
                        hollowInfo.targetBound.right + 5, hollowInfo.targetBound.bottom + 5 - offsetY
                ), cornerRadius, cornerRadius, paint);

        // The paint belongs to the caller, so its style, anti-aliasing, stroke width, path effect
        // and transfer mode are restored for later drawing.
        paint.setStyle(style);
        paint.setAntiAlias(isAntiAlias);
        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect(effect);
        paint.setXfermode(xfermode);
    }
}
