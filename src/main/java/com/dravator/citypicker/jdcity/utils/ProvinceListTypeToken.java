package com.dravator.citypicker.jdcity.utils;

import com.dravator.citypicker.bean.ProvinceBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The type the data file parses to: a list of provinces.
 */
public class ProvinceListTypeToken extends TypeToken<ArrayList<ProvinceBean>> {

    public ProvinceListTypeToken(CityParseHelper helper) {
    }
}
