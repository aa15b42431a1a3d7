package com.dravator.citypicker.bean;

/**
 * One row of the city picker popup: a province or city with its administrative code and pinyin.
 */
public class CityInfoBean {

    private final String code;
    private final String name;
    private final String pinyin;

    public CityInfoBean(String code, String name, String pinyin) {
        this.code = code;
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
