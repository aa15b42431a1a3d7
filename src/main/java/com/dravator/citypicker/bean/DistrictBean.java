package com.dravator.citypicker.bean;

/**
 * A district (county) as the bundled data file lists it: its administrative code and name.
 */
public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
