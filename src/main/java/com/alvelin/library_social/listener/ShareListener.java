package com.alvelin.library_social.listener;

import com.alvelin.library_social.model.OauthInfo;

/**
 * The outcome of a share or sign-in on one platform. onComplete's code tells what completed: 0 a QQ
 * share, 1 a Qzone share, 3 a WeChat share, 2 any other WeChat request; oauthInfo is set for a
 * WeChat sign-in.
 */
public interface ShareListener {

    void onComplete(int code, OauthInfo oauthInfo);

    void onError();

    void onCancel();

    /**
     * The data a launched WeChat mini program returned.
     */
    void onMiniProgramResult(String extraData);
}
