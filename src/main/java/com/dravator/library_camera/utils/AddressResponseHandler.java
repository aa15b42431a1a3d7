/*
 * Takes the reply to one location's address lookup. A non-null address is cached in the owning
 * LocationAddressUtils, together with the time it arrived and the location it belongs to, and then
 * passed to the caller's callback. A null address or a failed request goes to the callback's
 * onFail.
 */
package com.dravator.library_camera.utils;

import com.alvelin.core.location.DsjLocation;

public class AddressResponseHandler implements WebApi.ApiCallBack {
    public final LocationAddressUtils.AddressCallBack callback;
    public final LocationAddressUtils owner;
    public final DsjLocation location;

    public AddressResponseHandler(LocationAddressUtils owner, LocationAddressUtils.AddressCallBack addressCallBack, DsjLocation dsjLocation) {
        this.owner = owner;
        this.callback = addressCallBack;
        this.location = dsjLocation;
    }

    @Override
    public void onSuccess(String address) {
        if (address != null) {
            this.owner.addressTime = System.currentTimeMillis();
            this.owner.address = address;
            this.owner.location = this.location;
            this.callback.onSuccess(address);
        } else {
            // A null address counts as a failure, so nothing is cached and the earlier address
            // stays.
            this.callback.onFail("地址获取失败");
        }
    }

    @Override
    public void onFail(String message) {
        this.callback.onFail(message);
    }
}
