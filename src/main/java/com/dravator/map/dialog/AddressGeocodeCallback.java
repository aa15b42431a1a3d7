/*
 * Puts the address text returned by the map web API into the location popup's address view. A
 * failed lookup leaves the view unchanged.
 */
package com.dravator.map.dialog;

import com.dravator.map.gismap.http.MapWebApi;

public class AddressGeocodeCallback implements MapWebApi.ApiCallBack {
    public final LocationInfoPopup popup;

    public AddressGeocodeCallback(LocationInfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(String response) {
        popup.binding.addressTv.setText(response);
    }

    @Override
    public void onFail(String message) {
    }
}
