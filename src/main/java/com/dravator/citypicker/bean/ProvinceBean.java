package com.dravator.citypicker.bean;

import java.util.ArrayList;

/**
 * A province of the bundled data file (assets/data/china_city_data.json) with its cities.
 */
public class ProvinceBean {

    private String id;
    private String name;
    private String pinyin;
    private ArrayList<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }
}
