package com.dravator.map.umeng;

/**
 * A runnable whose constructor flag is not stored and whose run does nothing.
 */
public class AliasSetResultRunnable implements Runnable {

    public AliasSetResultRunnable(boolean isRefresh) {
    }

    @Override
    public void run() {
    }
}
