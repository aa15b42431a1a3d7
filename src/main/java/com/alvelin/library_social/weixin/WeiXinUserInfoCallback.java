/*
 * Finishes a WeChat sign-in with the user-info response. The profile fields are copied onto the
 * activity's pending OauthInfo, and the activity's listener is told of success with code 2 or of
 * an error. The activity is then reset.
 */
package com.alvelin.library_social.weixin;

import android.text.TextUtils;

import com.alvelin.library_social.http.HttpCallback;
import com.alvelin.library_social.listener.ShareListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinUserInfoCallback implements HttpCallback {
	/**
	 * This must be set before either callback runs, since both read it without a null check.
	 */
	public WeiXinHandlerActivity activity;

	@Override
	public void onSuccess(String result) {
		if (TextUtils.isEmpty(result)) {
			// An empty body counts as a failure, and onFail already resets the activity, so the
			// return avoids a second reset.
			onFail(result);
			return;
		}
		try {
			// Without a pending OauthInfo the body is not parsed, yet the listener still gets
			// onComplete with null.
			if (activity.oauthInfo != null) {
				JSONObject jo = new JSONObject(result);
				// getString throws JSONException when a key is missing, which leaves the fields
				// already copied in place and sends onError.
				activity.oauthInfo.nickname = jo.getString("nickname");
				activity.oauthInfo.headimgurl = jo.getString("headimgurl");
				activity.oauthInfo.unionid = jo.getString("unionid");
				activity.oauthInfo.sex = jo.getString("sex");
			}
			ShareListener listener = activity.listener;
			if (listener != null) {
				listener.onComplete(2, activity.oauthInfo);
			}
		} catch (JSONException e) {
			// A parse failure is logged and reported to the listener; reset still runs.
			e.printStackTrace();
			ShareListener listener = activity.listener;
			if (listener != null) {
				listener.onError();
			}
		}
		activity.reset();
	}

	@Override
	public void onFail(String e) {
		ShareListener listener = activity.listener;
		if (listener != null) {
			listener.onError();
		}
		activity.reset();
	}
}
