package com.dravator.map.bean;

/**
 * One place suggestion of the place search: its name, address and WGS84 location.
 */
public class PlaceSearchResultEntity {
    private String name;
    private String address;
    private Location location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    public static class Location {
        private double lng;
        private double lat;

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }
    }
}
