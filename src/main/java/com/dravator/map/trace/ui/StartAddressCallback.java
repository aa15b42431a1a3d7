/*
 * Shows the looked-up start address in the data fragment's start address text; a failed lookup
 * leaves that text unchanged and ignores the message.
 */
package com.dravator.map.trace.ui;

import com.dravator.map.gismap.http.MapWebApi;

public class StartAddressCallback implements MapWebApi.ApiCallBack {
    public final DataFragment fragment;

    public StartAddressCallback(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String address) {
        fragment.binding.startAddressTv.setText(address);
    }

    @Override
    public void onFail(String message) {
    }
}
