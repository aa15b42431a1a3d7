/*
 * Shows the looked-up end address in the data fragment's end address text; a failed lookup leaves
 * that text unchanged and ignores the message.
 */
package com.dravator.map.trace.ui;

import com.dravator.map.gismap.http.MapWebApi;

public class EndAddressCallback implements MapWebApi.ApiCallBack {
    public final DataFragment fragment;

    public EndAddressCallback(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String address) {
        fragment.binding.endAddressTv.setText(address);
    }

    @Override
    public void onFail(String message) {
    }
}
