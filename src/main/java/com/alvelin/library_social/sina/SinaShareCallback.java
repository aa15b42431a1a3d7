/*
 * Receives Weibo share results through the SDK's WbShareCallback and declares no members of its
 * own.
 */
package com.alvelin.library_social.sina;

import com.sina.weibo.sdk.share.WbShareCallback;

public class SinaShareCallback implements WbShareCallback {
}
