package com.dravator.citypicker.jdcity;

import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.DistrictBean;
import com.dravator.citypicker.bean.ProvinceBean;

public class Interface {

    /**
     * Told the region chosen in the picker (district null when the picker stops at cities), or
     * that it was closed without a choice.
     */
    public abstract static class OnCityItemClickListener {

        public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        public abstract void onCancel();
    }
}
