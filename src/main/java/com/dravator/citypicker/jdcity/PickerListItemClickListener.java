/*
 * Handles a row tap according to picker.currentIndex, the step the list shows. Each step stores
 * its pick on the picker and updates the tab texts. It then either advances with selectTab or
 * finishes through choose, which reports province, city and district together and closes the
 * sheet.
 */
package com.dravator.citypicker.jdcity;

import android.view.View;
import android.widget.AdapterView;

import com.dravator.citypicker.R;
import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.DistrictBean;
import com.dravator.citypicker.bean.ProvinceBean;

import java.util.List;

/**
 * A row tapped in the list: a province moves on to its cities, a city to its districts; the last
 * step (a city with PRO_CITY or when it has no districts, else a district) reports the choice and
 * closes the picker.
 */
public class PickerListItemClickListener implements AdapterView.OnItemClickListener {

    public final JDCityPicker picker;

    public PickerListItemClickListener(JDCityPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JDCityPicker picker = this.picker;
        switch (picker.currentIndex) {
            case 0: {
                ProvinceBean province = picker.provinceList.get(position);
                picker.province = province;
                // Clears the earlier city so a new province never reports a city from another
                // province.
                picker.city = null;
                // Highlights this row when the province list is shown again.
                picker.provinceAdapter.selectedPosition = position;
                picker.provinceTv.setText(province.getName());
                picker.cityTv.setText(R.string.citypicker_please_select);
                picker.cityTv.setVisibility(View.VISIBLE);
                picker.areaTv.setVisibility(View.GONE);
                picker.selectTab(1);
                break;
            }
            case 1: {
                // The position indexes the city list that selectTab(1) put in the list view.
                CityBean city = picker.province.getCityList().get(position);
                picker.city = city;
                picker.cityTv.setText(city.getName());
                List<DistrictBean> districts = city.getDistrictList();
                // E.g. with PRO_CITY_DIS, a city whose district list is null or empty finishes
                // here with district null, as PRO_CITY always does.
                if (picker.cityConfig.showType == JDCityConfig.ShowType.PRO_CITY
                        || districts == null || districts.isEmpty()) {
                    choose(null);
                } else {
                    picker.areaTv.setText(R.string.citypicker_please_select);
                    picker.areaTv.setVisibility(View.VISIBLE);
                    picker.selectTab(2);
                }
                break;
            }
            default: {
                DistrictBean district = picker.city.getDistrictList().get(position);
                picker.areaTv.setText(district.getName());
                choose(district);
                break;
            }
        }
    }

    /**
     * The listener runs before dismiss, while the sheet is still open and province and city are
     * still set.
     */
    private void choose(DistrictBean district) {
        if (picker.listener != null) {
            picker.listener.onSelected(picker.province, picker.city, district);
        }
        picker.popupWindow.dismiss();
    }
}
