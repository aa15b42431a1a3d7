package com.dravator.citypicker.bean;

import java.util.ArrayList;

/**
 * A city of the bundled data file with its districts.
 */
public class CityBean {

    private String id;
    private String name;
    private String pinyin;
    private ArrayList<DistrictBean> districtList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public ArrayList<DistrictBean> getDistrictList() {
        return districtList;
    }
}
