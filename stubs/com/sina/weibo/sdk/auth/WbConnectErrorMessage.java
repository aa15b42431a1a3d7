// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk, not served): why an authorization failed.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
