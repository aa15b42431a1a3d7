package com.dravator.citypicker.jdcity;

/**
 * How the picker steps: province and city, or province, city and district.
 */
public class JDCityConfig {

    public ShowType showType;

    public JDCityConfig(Builder builder) {
        this.showType = builder.showType;
    }

    public enum ShowType {
        PRO_CITY,
        PRO_CITY_DIS
    }

    public static class Builder {

        public ShowType showType = ShowType.PRO_CITY_DIS;
    }
}
