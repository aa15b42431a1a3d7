package com.dravator.citypicker.jdcity.utils;

import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.DistrictBean;
import com.dravator.citypicker.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed province/city/district data and its lookup tables. Province list empty until the
 * data is parsed; the tables are filled by the code that parses it.
 */
public class CityParseHelper {

    public ArrayList<ProvinceBean> provinceBeanArrayList = new ArrayList<>();
    public ArrayList<ProvinceBean> provinceBeanArray;
    public ArrayList<ArrayList<CityBean>> cityBeanArrayList;
    public ArrayList<ArrayList<ArrayList<DistrictBean>>> districtBeanArrayList;
    /**
     * Keyed by province name.
     */
    public Map<String, List<CityBean>> provinceCityMap = new HashMap<>();
    /**
     * Keyed by province name + city name.
     */
    public Map<String, List<DistrictBean>> cityDistrictMap = new HashMap<>();
    /**
     * Keyed by province name + city name + district name.
     */
    public Map<String, DistrictBean> districtMap = new HashMap<>();
}
