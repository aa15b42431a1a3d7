package com.alvelin.library_social.listener;

/**
 * Told the result of a WeChat share, as WeChat's error code: 0 sent, -2 cancelled, -3 failed.
 */
public class CanShareListener {

    public void onWxShareResp(int result) {
    }
}
