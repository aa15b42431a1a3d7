// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served): receives a share's result (nothing calls it here).
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
}
