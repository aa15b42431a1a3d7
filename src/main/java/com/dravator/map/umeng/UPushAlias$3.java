package com.dravator.map.umeng;

public class UPushAlias$3 implements Runnable {

    /**
     * isRefresh is accepted but not stored, and run does nothing.
     */
    public UPushAlias$3(boolean isRefresh) {
    }

    @Override
    public void run() {
    }
}
