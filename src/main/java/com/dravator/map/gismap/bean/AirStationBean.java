/*
 * Public-field holder for one air-station record: position, geo array, name, identifiers, update
 * time, and a nested station name and time.
 */
package com.dravator.map.gismap.bean;

public class AirStationBean {

    public String aqi;
    public String idx;
    public double lat;
    public double lon;
    public String name;
    public Station station;
    public long uid;
    public String utime;
    public double[] geo;

    public class Station {
        public String name;
        public String time;
    }
}
