// Stand-in for com.qw.curtain.lib.HollowInfo (Curtain guide library, not served): the hole cut around one view.
package com.qw.curtain.lib;

import android.graphics.Rect;
import android.view.View;

import com.qw.curtain.lib.shape.Shape;

public class HollowInfo {

    /** The hole, in the guide layer's coordinates. */
    public Rect targetBound = new Rect();

    final View targetView;
    Shape shape;
    Padding padding;

    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }
}
