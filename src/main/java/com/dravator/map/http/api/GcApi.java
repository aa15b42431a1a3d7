/*
 * Asks the app's server for the elevation at an x, y coordinate pair; the reply's Data carries
 * that value in dem.
 */
package com.dravator.map.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *  高程接口类
 */
public class GcApi implements IRequestApi {

    /** x坐标 */
    private double x;
    /** y坐标 */
    private double y;


    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * The setters return this, so x and y can be set in one chained expression.
     */
    public GcApi setX(double x) {
        this.x = x;
        return this;
    }

    public GcApi setY(double y) {
        this.y = y;
        return this;
    }

    @Override
    public String getApi() {
        return "/v3/tool/elevation/";
    }

    public class Data {
        /** 高程 */
        public double dem;
    }


}
