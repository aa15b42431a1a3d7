// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served): an image in a Weibo message.
package com.sina.weibo.sdk.api;

public class ImageObject {

    public byte[] imageData;
}
