// Stand-in for com.qw.curtain.lib.shape.Shape (Curtain guide library, not served): draws one hole of the guide
// layer; the paint clears what it covers.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.qw.curtain.lib.HollowInfo;

public interface Shape {

    void drawShape(Canvas canvas, Paint paint, HollowInfo info);
}
