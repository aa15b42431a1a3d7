package com.dravator.map.gismap.callback;

import android.view.MotionEvent;

public abstract class OnMapViewTouchListener  {

    /** Dispatches the onTouch event.
       * @param event The motion event.
     */
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }
}
