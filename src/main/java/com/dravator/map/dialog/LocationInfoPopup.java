/*
 * Binds the dialog layout on creation and wires its cancel and confirm views to one
 * LocationInfoClickListener class, told apart by 0 and 1. The layout is bound in onCreate, so
 * binding is null until the popup has been created.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupMapLocationInfoLayoutBinding;
import com.lxj.xpopup.core.CenterPopupView;
import com.alvelin.core.location.DsjLocation;

import app.popup.LocationInfoClickListener;

/**
 * Dialog showing a DsjLocation. Its address text is filled by the AddressGeocodeCallback.
 */
public class LocationInfoPopup extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;

    public PopupMapLocationInfoLayoutBinding binding;

    /**
     * Holds the location to show; it is assigned from outside this class.
     */
    public DsjLocation location;

    public LocationInfoPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_map_location_info_layout;
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.cancelView.setOnClickListener(new LocationInfoClickListener(LocationInfoPopup.this,0));
        binding.confirmView.setOnClickListener(new LocationInfoClickListener(LocationInfoPopup.this,1));
    }

}
