/*
 * Receives WeChat SDK callbacks and forwards their outcome to the ShareListener held by the
 * CanShare singleton. onCreate and onNewIntent hand the incoming intent to the static api, which
 * calls back into onReq or onResp, and the activity finishes itself either way. onResp sorts each
 * response by type and error code: a mini-program result, an authorization code exchanged over
 * HTTP for tokens, or a plain success, cancel or error. Each outcome ends in reset, which clears
 * the static api and isShare, so they must be set again before the next intent is handled.
 */
package com.alvelin.library_social.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.alvelin.library_social.CanShare;
import com.alvelin.library_social.http.HttpCallback;
import com.alvelin.library_social.http.OkHttpUtils;
import com.alvelin.library_social.listener.ShareListener;
import com.alvelin.library_social.model.OauthInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinHandlerActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Static, so it outlives any one instance; while null, incoming intents are dropped and the
	 * activity just finishes.
	 */
	public static IWXAPI api;
	/**
	 * Chooses the code passed to onComplete for a success that is not a login.
	 */
	public static boolean isShare;
	public ShareListener listener;
	public OauthInfo oauthInfo;

	/**
	 * Clears the static api and isShare along with the listener; oauthInfo is left as is.
	 */
	public final void reset() {
		api = null;
		listener = null;
		isShare = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (api != null) {
			api.handleIntent(getIntent(), this);
		}
		// Called whether or not the intent was dispatched, so the activity closes right after.
		finish();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (api != null) {
			// Passes the intent argument, not getIntent().
			api.handleIntent(intent, this);
		}
		finish();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// Requests from WeChat are not handled; the activity simply closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Read from the singleton on each response rather than kept from an earlier one.
		listener = CanShare.getInstance().shareListener;
		// 19: 拉起小程序的返回
		if (resp.getType() == 19) {
			// The type check above selects this cast; extMsg goes to the listener unchanged.
			WXLaunchMiniProgram.Resp launchResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData =launchResp.extMsg;
			if (listener != null) {
				listener.onMiniProgramResult(extraData);
			}
			reset();
		} else {
			// Error codes other than OK and cancel report onError and reset.
			switch (resp.errCode) {
				//发送成功
				case BaseResp.ErrCode.ERR_OK:
					// 1: 授权登录的返回
					if (resp.getType() == 1) {
						// Created before the request so the HTTP callback can fill it before
						// onComplete receives it.
						oauthInfo = new OauthInfo();
						// 用授权码换取 access_token
						SendAuth.Resp sendResp = (SendAuth.Resp) resp;
						String code = sendResp.code;

                        HashMap<String, String> params = new HashMap<>();
                        params.put("appid", CanShare.getInstance().wxAppId);
                        params.put("secret", CanShare.getInstance().wxAppSecret);
                        params.put("code", code);
                        params.put("grant_type", "authorization_code");
                        // The base URL can be replaced through the dsj.wechatUrl system property;
                        // the query carries the app id, secret and the code from this response.
                        OkHttpUtils.getInstance().request(System.getProperty("dsj.wechatUrl", "https://api.weixin.qq.com") + "/sns/oauth2/access_token", params).execute(new HttpCallback() {
                            @Override
                            public void onSuccess(String result) {
                                // An empty body reports onError and resets.
                                if (TextUtils.isEmpty(result)) {
                                    if (listener != null) {
                                        listener.onError();
                                    }
                                    reset();
                                    return;
                                }
                                try {
                                    JSONObject jo = new JSONObject(result);
                                    // getString throws JSONException when a key is absent, so a
                                    // reply lacking any of the four fields, unionid included,
                                    // falls into the catch and reports onError.
                                    String access_token = jo.getString("access_token");
                                    String openid = jo.getString("openid");
                                    String refresh_token = jo.getString("refresh_token");
                                    String unionid = jo.getString("unionid");
                                    if (oauthInfo != null) {
                                        oauthInfo.accesstoken = access_token;
                                        oauthInfo.openid = openid;
                                        oauthInfo.unionid = unionid;
                                        oauthInfo.refreshtoken = refresh_token;
                                    }
                                    if (listener != null) {
                                        // Same code 2 as a non-share success below, but with the
                                        // token data attached.
                                        listener.onComplete(2, oauthInfo);
                                    }
                                    reset();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (listener != null) {
                                        listener.onError();
                                    }
                                    reset();
                                }
                            }

                            @Override
                            public void onFail(String e) {
                                if (listener != null) {
                                    listener.onError();
                                }
                                reset();
                            }
                        });

                    } else {
						if (listener != null) {
							// No payload here: with isShare true this reports onComplete(3, null),
							// otherwise onComplete(2, null).
							listener.onComplete(isShare ? 3 : 2, null);
						}
						reset();
					}
					break;

				//发送取消
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					if (listener != null) {
						listener.onCancel();
					}
					reset();
					break;
				//发送失败
				case BaseResp.ErrCode.ERR_SENT_FAILED:
					if (listener != null) {
						listener.onError();
					}
					reset();
					break;
				default:
					if (listener != null) {
						listener.onError();
					}
					reset();
					break;
			}
		}
		// Runs after the switch for every response type; on the token exchange path it runs once
		// execute returns.
		finish();
	}
}
