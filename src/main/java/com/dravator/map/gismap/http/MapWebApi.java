package com.dravator.map.gismap.http;

import text.StringConcat;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;

import app.map2.MapSearchTask;

public class MapWebApi {

    /**
     * Starts a new thread per call. The params go into postStr as URL-encoded JSON, e.g.
     * {"lon":116.4,"lat":39.9,"ver":"1"}; HashMap order may vary.
     */
    public static void geocodeLocation(double longitude, double latitude, ApiCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lon", longitude);
        params.put("lat", latitude);
        params.put("ver", "1");
        String postStr = GsonUtils.toJson(params);
        String path = StringConcat.concat(System.getProperty("dsj.geocoderUrl", "http://api.tianditu.gov.cn") + "/geocoder?postStr=", EncodeUtils.urlEncode(postStr), "&type=geocode&tk=YOUR_TIANDITU_KEY");
        Thread thread = new Thread(new MapSearchTask(path, callBack, 3));
        thread.start();
    }

    /**
     * Returns without any callback when either value is empty or is not numeric; otherwise looks up the address of the point.
     */
    public static void requestWhenValid(String longitude, String lati, final ApiCallBack callBack) {
        if (StringUtils.isEmpty(lati) || StringUtils.isEmpty(longitude)) {
            return;
        }
        boolean lgValid = com.dravator.map.utils.StringUtils.isNumeric(longitude);
        boolean lntValid = com.dravator.map.utils.StringUtils.isNumeric(lati);
        if (lgValid && lntValid) {
            // Callers pass the latitude first and the longitude second.
            geocodeLocation(Double.parseDouble(lati), Double.parseDouble(longitude), callBack);
        }
    }

    public interface ApiCallBack {
        void onSuccess(String data);
        void onFail(String msg);
    }
}
