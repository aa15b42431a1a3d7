package com.alvelin.library_social.sina;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Holds no state of its own; it only nests AuthListener, a WbAuthListener for Weibo authorization.
 */
public class OauthSina {

    // 每个回调都会抛出 NullPointerException
    public class AuthListener implements WbAuthListener {
        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            throw null;
        }

        @Override
        public void onSuccess(Oauth2AccessToken token) {
            // The token is read before either branch, so a null token fails here first.
            if (!TextUtils.isEmpty(token.getToken())) {
                throw null;
            }
            throw null;
        }

        @Override
        public void cancel() {
            throw null;
        }
    }
}
