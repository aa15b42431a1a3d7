/*
 * Takes the province, city and district picked in the city picker and shows them, separated by
 * spaces, on the profile's region row. It then passes them to the activity as a single user
 * update. Cancelling the picker changes nothing.
 */
package com.dravator.map.user;

import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.DistrictBean;
import com.dravator.citypicker.bean.ProvinceBean;
import com.dravator.citypicker.jdcity.Interface.OnCityItemClickListener;
import com.dravator.map.user.api.PostUserUpdateApi;

public class RegionPickListener extends OnCityItemClickListener {
    public final PersonInfoActivity activity;

    public RegionPickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
        activity.binding.regionItem.setRightText(province.getName() + " " + city.getName() + " " + district.getName());

        // The update's county field carries the name of the picked district.
        PostUserUpdateApi updateApi = new PostUserUpdateApi();
        updateApi.setProvince(province.getName());
        updateApi.setCity(city.getName());
        updateApi.setCounty(district.getName());
        activity.updateUser(updateApi);
    }

    @Override
    public void onCancel() {
    }
}
