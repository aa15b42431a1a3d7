/*
 * Request for the QR code scan endpoint, carrying the scanned code and an operate value.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ScanLogin implements IRequestApi {

    private String code;
    private String operate;

    /**
     * operate starts as "1", so callers only call setOperate when they need a different value.
     */
    public ScanLogin() {
        operate = "1";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/v3/account/auth/qrcode/scan/";
    }


}
