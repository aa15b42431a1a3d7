package com.dravator.citypicker.jdcity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravator.citypicker.R;
import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.ProvinceBean;
import com.dravator.citypicker.jdcity.utils.CityParseHelper;

import java.util.List;

/**
 * A bottom sheet choosing a province, then a city, then (with PRO_CITY_DIS) a district, one list
 * at a time under three tabs. Its owner builds the views and the listeners (PickerDismissListener,
 * PickerCloseClickListener, ProvinceTabClickListener, CityTabClickListener, DistrictTabClickListener,
 * PickerListItemClickListener, SelectedLinePlacer) and shows it; the choice reaches the
 * OnCityItemClickListener.
 */
public class JDCityPicker {

    public Context context;
    public CityParseHelper parseHelper;
    public JDCityConfig cityConfig;
    /**
     * The step the list shows: 0 provinces, 1 cities, 2 districts.
     */
    public int currentIndex;
    public View popupView;
    public PopupWindow popupWindow;
    public ListView cityListView;
    public TextView provinceTv;
    public TextView cityTv;
    public TextView areaTv;
    public ImageView closeImg;
    public View selectedLine;
    public List<ProvinceBean> provinceList;
    public ProvinceAdapter provinceAdapter;
    public ProvinceBean province;
    public CityBean city;
    public Interface.OnCityItemClickListener listener;

    public void setOnCityItemClickListener(Interface.OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Dims the activity behind the picker (alpha below 1) or lifts the dimming (1).
     */
    public static void setBackgroundAlpha(Context context, float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    /**
     * Shows step tab (0 provinces, 1 cities of the chosen province, 2 districts of the chosen
     * city) in the list and moves the line under its tab. -1 starts over: only the province tab
     * is shown, asking for a choice.
     */
    public void selectTab(int tab) {
        if (tab == -1) {
            province = null;
            city = null;
            provinceTv.setText(R.string.citypicker_please_select);
            cityTv.setVisibility(View.GONE);
            areaTv.setVisibility(View.GONE);
            currentIndex = 0;
            return;
        }
        currentIndex = tab;
        switch (tab) {
            case 0:
                cityListView.setAdapter(provinceAdapter);
                moveSelectedLine(provinceTv);
                break;
            case 1:
                cityListView.setAdapter(new ProvinceAdapter(context, province.getCityList()));
                moveSelectedLine(cityTv);
                break;
            default:
                cityListView.setAdapter(new ProvinceAdapter(context, city.getDistrictList()));
                moveSelectedLine(areaTv);
                break;
        }
    }

    /**
     * Puts the selected line under tab, as wide as the tab.
     */
    public void moveSelectedLine(TextView tab) {
        ViewGroup.LayoutParams params = selectedLine.getLayoutParams();
        params.width = tab.getWidth();
        selectedLine.setLayoutParams(params);
        selectedLine.setTranslationX(tab.getLeft());
    }
}
