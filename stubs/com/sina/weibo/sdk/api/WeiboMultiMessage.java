// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served): a message to share on Weibo.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public ImageObject imageObject;
}
