/*
 * Applies a boundary returned by MapWebApi to the download tool. A successful JSON response is
 * parsed as a polygon, projected to Web Mercator and placed in the sketch editor of the given
 * DownloadTileView, and then the map zooms to the polygon's extent. A failure shows the response
 * body as a short toast.
 */
package com.dravator.map.tool.view;

import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.http.MapWebApi;

public class TileBoundsCallback implements MapWebApi.ApiCallBack {
    public final DownloadTileView tileView;

    public TileBoundsCallback(DownloadTileView view) {
        this.tileView = view;
    }

    @Override
    public void onFail(String responseBody) {
        ToastUtils.showShort(responseBody);
    }

    @Override
    public void onSuccess(String response) {
        Geometry geometry = Geometry.fromJson(response);

        // Requires the JSON to describe a polygon; any other geometry type throws
        // ClassCastException here.
        Polygon extentPolygon = (Polygon) geometry;

        Geometry projected = GeometryEngine.project(extentPolygon, SpatialReferences.getWebMercator());

        tileView.sketchEditController.sketchEditor.replaceGeometry(projected);
        ArcgisMapManager manager = ArcgisMapManager.getInstance();
        // The viewpoint uses the unprojected polygon's extent, while the sketch receives the Web
        // Mercator copy.
        manager.setViewpoint(new Viewpoint(extentPolygon.getExtent()));
    }
}
