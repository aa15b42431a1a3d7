package com.dravator.citypicker;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.CityInfoBean;
import com.dravator.citypicker.bean.ProvinceBean;
import com.dravator.citypicker.databinding.PopupCityPickerBinding;
import com.dravator.citypicker.jdcity.utils.CityParseHelper;
import com.dravator.citypicker.jdcity.utils.ProvinceListTypeToken;
import com.dravator.citypicker.sortlistview.SortAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A bottom popup listing the provinces and cities of the bundled data in pinyin order, with a
 * letter bar to jump by initial. The tapped one reaches the OnSelectCityListener and closes the
 * popup.
 */
public class CityPickerPopup extends BottomPopupView {

    public PopupCityPickerBinding binding;
    public SortAdapter sortAdapter;
    public OnSelectCityListener listener;

    public CityPickerPopup(@NonNull Context context) {
        super(context);
    }

    public void setOnSelectCityListener(OnSelectCityListener listener) {
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_city_picker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = PopupCityPickerBinding.bind(getPopupImplView());
        sortAdapter = new SortAdapter(getContext(), loadCities(getContext()));
        binding.cityListView.setAdapter(sortAdapter);
        binding.sideBar.setOnTouchingLetterChangedListener(section -> {
            // -1: no entry under that letter, the list stays where it is.
            int position = sortAdapter.getPositionForSection(section.charAt(0));
            if (position != -1) {
                binding.cityListView.setSelection(position);
            }
        });
        binding.cityListView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.downloadDistrictBoundary(sortAdapter.getItem(position));
            }
        });
    }

    /**
     * The provinces and their cities, a city named like its province (a municipality) once.
     */
    public static List<CityInfoBean> loadCities(Context context) {
        List<CityInfoBean> cities = new ArrayList<>();
        List<ProvinceBean> provinces;
        try (InputStreamReader json = new InputStreamReader(context.getAssets().open("data/china_city_data.json"), "UTF-8")) {
            provinces = new Gson().fromJson(json, new ProvinceListTypeToken(new CityParseHelper()).getType());
        } catch (IOException e) {
            e.printStackTrace();
            return cities;
        }
        for (ProvinceBean province : provinces) {
            cities.add(new CityInfoBean(province.getId(), province.getName(), province.getPinyin()));
            for (CityBean city : province.getCityList()) {
                if (!city.getName().equals(province.getName())) {
                    cities.add(new CityInfoBean(city.getId(), city.getName(), city.getPinyin()));
                }
            }
        }
        Collections.sort(cities, (a, b) -> a.getPinyin().compareTo(b.getPinyin()));
        return cities;
    }

    public interface OnSelectCityListener {

        void downloadDistrictBoundary(CityInfoBean city);
    }
}
