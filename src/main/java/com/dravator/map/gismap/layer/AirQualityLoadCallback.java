/*
 * Turns an air-quality API response into map markers. onSuccess reads a JSON envelope, uses Gson
 * to turn its data field into AirStationBean items, and adds one picture-marker Graphic per
 * station to the shared YGraphicsOverlay. Each marker's attribute map holds display fields and an
 * AQI band label worked out from the numeric aqi. Results go back through LoadOverlayCallback as
 * onOverlayLoaded with the filled overlay or as onError; onFail passes the transport error on
 * unchanged.
 */
package com.dravator.map.gismap.layer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonSyntaxException;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.dravator.map.gismap.bean.AirStationBean;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.gismap.utils.EvalUtils;
import com.dravator.map.utils.ImageUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AirQualityLoadCallback implements MapWebApi.ApiCallBack {
    public final LoadOverlayCallback callback;
    /**
     * Stations are appended to this overlay, and nothing in this class clears it, so repeated
     * loads add to what is already there.
     */
    public final YGraphicsOverlay overlay;

    public AirQualityLoadCallback(LoadOverlayCallback callback, YGraphicsOverlay overlay) {
        this.callback = callback;
        this.overlay = overlay;
    }

    @Override
    public void onFail(String error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(String body) {
        boolean loaded = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A missing status throws JSONException and takes the error path. A status other than
            // ok skips parsing but still sets loaded, so the caller gets the overlay with no
            // stations added.
            if("ok".equalsIgnoreCase(jsonObject.getString("status"))) {
                String dataStr = jsonObject.getString("data");
                List<AirStationBean> beanList = GsonUtils.fromJson(dataStr, GsonUtils.getListType(AirStationBean.class));
                for(int i=0; i<beanList.size(); i++) {

                    // Longitude is x and latitude is y, in WGS84.
                    com.esri.arcgisruntime.geometry.Point point1 = new com.esri.arcgisruntime.geometry.Point(
                            beanList.get(i).lon, beanList.get(i).lat, SpatialReferences.getWgs84());


                    // The icon is built from the raw aqi string, independently of the numeric
                    // check below.
                    Bitmap bitmap = ImageUtils.createAirQualityIcon(beanList.get(i).aqi);
                    PictureMarkerSymbol pictureMarkerSymbol1 = new PictureMarkerSymbol(new BitmapDrawable(bitmap));



                    // LinkedHashMap keeps insertion order, so the attributes come back in the
                    // order they are put below.
                    LinkedHashMap<String, Object> attr = new LinkedHashMap<>();
                    attr.put("观察点", beanList.get(i).station.name);
                    String level = "";

                    // Each band's upper bound is inclusive: aqi 120 fails the 50 and 100 checks
                    // and passes 150, giving 轻度污染, and anything above 300 is 严重污染. When the check
                    // fails, no band is chosen and 空气质量 gets level's initial value.
                    if (EvalUtils.isNumeric(beanList.get(i).aqi)) {
                        int aqi = Integer.parseInt(beanList.get(i).aqi);
                        if (aqi <= 50) {
                            level = "优";
                        }  else if (aqi <= 100) {
                            level = "良";
                        }  else if (aqi <= 150) {
                            level = "轻度污染";
                        }  else if (aqi <= 200) {
                            level = "中度污染";
                        }  else if (aqi <= 300) {
                            level = "重度污染";
                        }   else {
                            level = "严重污染";
                        }


                    }
                    attr.put("时间", beanList.get(i).station.time);
                    attr.put("空气质量", level);
                    // Coordinates are stored as strings through concatenation, while air_quality
                    // keeps the raw aqi value.
                    attr.put("经度", ""+beanList.get(i).lon);
                    attr.put("纬度", ""+beanList.get(i).lat);
                    attr.put("ID", beanList.get(i).uid);
                    attr.put("air_quality", beanList.get(i).aqi);
                    attr.put("station_name", beanList.get(i).station.name);
                    attr.put("isAirQuality", true);
                    Graphic it1 = new Graphic(point1, attr, pictureMarkerSymbol1);

                    //向覆盖层添加图形
                    GraphicBean bean = new GraphicBean(it1);
                    overlay.addBean(bean);
                }
            }
            // Reached when every step above finishes without a caught exception, including the
            // non-ok status case.
            loaded = true;
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        // A JSONException or JsonSyntaxException (data not an array), even after some stations were
        // added, reports 数据加载错误 instead of the overlay; graphics already added stay on it.
        if (loaded)
            callback.onOverlayLoaded(overlay);
        else callback.onError("数据加载错误");
    }
}
