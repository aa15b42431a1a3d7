/*
 * Wraps the platform CountDownTimer so callers can see whether it is running, and forwards its
 * start, tick and finish events to one optional listener.
 */
package com.dravator.map.utils;

import android.os.CountDownTimer;

public class CountDownTimerUtils extends CountDownTimer {
    /**
     * Set by startTimer and cleared only in onFinish.
     */
    public boolean isRunning = false;
    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    public void startTimer(){
        // start runs before the flag is set and the listener is called, so onStart sees a timer
        // that is already counting.
        start();
        isRunning = true;
        if(listener != null){
            listener.onStart();
        }
    }
    @Override
    public void onFinish() {
        isRunning = false;
        if(listener != null){
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(listener != null){
            listener.onTick(millisUntilFinished);
        }
    }

    /**
     * Optional; each callback is skipped while it is null, and setting a new one replaces the old
     * one.
     */
    public OnListener listener;

    public void setOnListener(OnListener listener){
        this.listener = listener;
    }

    public interface OnListener{
        void onStart();
        void onFinish();
        void onTick(long millisUntilFinished);
    }
}
