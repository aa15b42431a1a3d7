/*
 * Turns an earthquake API response into map markers. onSuccess accepts only a body that parses as
 * a JSON array, turns it into EarthquakeBean items, and adds one entry per quake to the shared
 * YGraphicsOverlay. Every item but the last gets a single icon sized by its bean. The last item
 * gets four stacked asset icons at its epicenter, grouped in one GraphicBean. Results go back
 * through LoadOverlayCallback, and onFail passes transport errors on as they are.
 */
package com.dravator.map.gismap.layer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.blankj.utilcode.util.GsonUtils;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.dravator.map.gismap.bean.EarthquakeBean;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.http.MapWebApi;
import com.alvelin.core.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarthquakeLoadCallback implements MapWebApi.ApiCallBack {
    public final LoadOverlayCallback callback;
    public final YGraphicsOverlay overlay;

    public EarthquakeLoadCallback(LoadOverlayCallback callback, YGraphicsOverlay overlay) {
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
        String jsonStr = body;
        // 仅当返回内容是合法的 JSON 数组时才继续
        try {
            // A body that parses as a JSON object is rejected, so only the JSONArray attempt below
            // can set loaded.
            new JSONObject(jsonStr);
            loaded = false;

        } catch (JSONException e) {
            try {
                new JSONArray(jsonStr);
                loaded = true;
            } catch (JSONException e1) {
                loaded = false;
            }
        }
        if(!loaded){
            callback.onError("Invalid earthquake list response");
            return;
        }
        // An empty array adds nothing but still reports the overlay as loaded.
        List<EarthquakeBean> beanList = GsonUtils.fromJson(body, GsonUtils.getListType(EarthquakeBean.class));
        for(int i=0; i<beanList.size(); i++) {
            EarthquakeBean bean = beanList.get(i);
            Bitmap bitmap = bean.getIconBitmap();
            int iconSize = bean.getIconSize();
            // The style depends on position in the array, so the server's ordering decides which
            // quake gets the stacked icons. For that item, the bitmap and iconSize read above are
            // not used.
            if (i == beanList.size()-1) {
                com.esri.arcgisruntime.geometry.Point point1 = new com.esri.arcgisruntime.geometry.Point(
                        bean.getEPI_LON(), bean.getEPI_LAT(), SpatialReferences.getWgs84());
                ArrayList<Graphic> graphic = new ArrayList<>();
                // k runs from 1 to 4, loading start_1 to start_4 and sizing them 5, 10, 15 and 20.
                // All four share the same point and attributes.
                for(int k=1; k<5;k++) {
                    bitmap = AssetsUtil.loadBitmap("earthquake/start_"+k+".png");
                    PictureMarkerSymbol symbol = new PictureMarkerSymbol(new BitmapDrawable(bitmap));
                    symbol.setWidth(5* k);
                    symbol.setHeight(5* k);
                    HashMap<String, Object> attr = null;
                    attr = bean.getDesc();
                    graphic.add( new Graphic(point1, attr, symbol));
                }
                // The four graphics go to the overlay together as one GraphicBean.
                GraphicBean bean1 = new GraphicBean(graphic, "");
                overlay.addBean(bean1);
            } else {
                HashMap<String, Object> attr = null;
                attr = bean.getDesc();
               com.esri.arcgisruntime.geometry.Point point1 = new com.esri.arcgisruntime.geometry.Point(
                        bean.getEPI_LON(), bean.getEPI_LAT(), SpatialReferences.getWgs84());
                PictureMarkerSymbol pictureMarkerSymbol1 = new PictureMarkerSymbol(new BitmapDrawable(bitmap));
                // Width and height both take iconSize, so the marker is square.
                pictureMarkerSymbol1.setWidth(iconSize);
                pictureMarkerSymbol1.setHeight(iconSize);
                Graphic it1 = new Graphic(point1, attr, pictureMarkerSymbol1);
                //向覆盖层添加图形
                GraphicBean bean1 = new GraphicBean(it1);
                overlay.addBean(bean1);
            }
        }

        // Reached only when the body parsed as a JSON array.
        callback.onOverlayLoaded(overlay);
    }
}
