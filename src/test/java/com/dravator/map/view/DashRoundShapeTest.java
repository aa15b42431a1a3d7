/*
 * Checks DashRoundShape, the outline drawn around a guide target described by a HollowInfo. Its
 * offsetY is the amount by which the second constructor argument exceeds the status-bar height,
 * floored at 0. drawShape must hand the caller's Paint back with every property as it was.
 */
package com.dravator.map.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.qw.curtain.lib.HollowInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dashed outline around the views the first-run guide points at. */
@RunWith(RobolectricTestRunner.class)
public class DashRoundShapeTest {

    @Test
    public void outlineIsShiftedOnlyByTheHeightAboveTheStatusBar() {
        int statusBar = BarUtils.getStatusBarHeight();
        // With the status bar plus 30 the offset is 30; at exactly the status bar height it is 0;
        // 5 below gives 0, not -5.
        assertEquals(30, new DashRoundShape(12, statusBar + 30).offsetY);
        assertEquals(0, new DashRoundShape(12, statusBar).offsetY);
        assertEquals(0, new DashRoundShape(12, statusBar - 5).offsetY);
    }

    @Test
    public void drawingLeavesTheCallersPaintAsItWas() {
        // Each Paint property is set to a known value so it can be checked after drawing, and the
        // xfermode is compared by identity.
        Paint paint = new Paint();
        PorterDuffXfermode clear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(clear);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(false);
        HollowInfo hollow = new HollowInfo(new View(RuntimeEnvironment.getApplication()));
        // The outline goes around this 100 by 40 rectangle at 10,20.
        hollow.targetBound = new Rect(10, 20, 110, 60);

        // Offset 0 and a real 200 by 200 ARGB bitmap canvas, so drawing actually takes place.
        new DashRoundShape(12, 0).drawShape(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)), paint,
                hollow);

        assertSame(clear, paint.getXfermode());
        assertEquals(Paint.Style.FILL, paint.getStyle());
        assertEquals(1f, paint.getStrokeWidth(), 0f);
        assertFalse(paint.isAntiAlias());
        // The path effect must be null again even though the outline is dashed.
        assertNull(paint.getPathEffect());
    }
}
