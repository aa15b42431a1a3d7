/*
 * Runs map web lookups as a two-stage pipeline: modes 0, 2 and 3 fetch a URL with OkHttpUtils on
 * the calling thread, and the result is then handled on the UI thread. Modes 0 and 3 pass the raw
 * response to a new task in mode 1 or 4, which parses the JSON and calls onSuccess or onFail. Mode
 * 2 parses polygon geometry itself and posts an EventRunnable with the result. The input field
 * holds a URL for fetch modes and a response body for parse modes.
 */
package app.map2;

import android.text.TextUtils;

import app.tasks.EventRunnable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.gismap.http.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MapSearchTask implements Runnable {
  public final int mode;
  public final String input;
  public final MapWebApi.ApiCallBack callback;

  @Override
  public final void run() {
    switch (mode) {
      // Search fetch: the blocking fetch must run off the UI thread, and parsing is moved back to
      // the UI thread by re-queuing this class in mode 1.
      case 0: {
        String input = this.input;
        MapWebApi.ApiCallBack callback = this.callback;
        String response = OkHttpUtils.getInstance().fetchString(input);
        ThreadUtils.runOnUiThread(new MapSearchTask(response, callback, 1));
        return;
      }
      case 1: {
        String response = this.input;
        MapWebApi.ApiCallBack callback = this.callback;
        LogUtils.e(6, "tdtPlaceSearch", response);
        try {
          JSONObject json = new JSONObject(response);
          // The "suggests" value is passed on as text, whatever its JSON type; without it the
          // server's "info" message, or an empty string, is reported as a failure.
          if (json.has("suggests")) {
            callback.onSuccess(json.getString("suggests"));
          } else {
            callback.onFail(json.has("info") ? json.getString("info") : "");
          }
        } catch (JSONException e) {
          e.printStackTrace();
          callback.onFail("");
        }
        return;
      }
      // Boundary fetch: only the first entry of "features" is read, and a Polygon or MultiPolygon
      // geometry becomes one WGS84 polygon.
      case 2: {
        String input = this.input;
        MapWebApi.ApiCallBack callback = this.callback;
        String response = OkHttpUtils.getInstance().fetchString(input);
        // Stays null for an empty response, a non-polygon type, missing keys or a parse error, and
        // null is still posted to the callback.
        Polygon polygon = null;
        if (!TextUtils.isEmpty(response)) {
          try {
            JSONObject json = new JSONObject(response);
            if (json.has("features")) {
              // An empty "features" array makes getJSONObject(0) throw JSONException, which is
              // caught below and leaves polygon null.
              JSONObject feature0 = json.getJSONArray("features").getJSONObject(0);
              if (feature0.has("geometry")) {
                JSONObject geometry = feature0.getJSONObject("geometry");
                if (geometry.has("type") && geometry.getString("type").equalsIgnoreCase("Polygon")) {
                  if (geometry.has("coordinates")) {
                    PolygonBuilder builder = new PolygonBuilder(SpatialReferences.getWgs84());
                    JSONArray coords = geometry.getJSONArray("coordinates");
                    // Each ring becomes one part; for [[[116.3,39.9],[116.4,39.9],[116.4,40.0]]]
                    // this builds one part of three points.
                    for (int i = 0; i < coords.length(); i++) {
                      JSONArray ring = coords.getJSONArray(i);
                      PointCollection points = new PointCollection(SpatialReferences.getWgs84());
                      for (int j = 0; j < ring.length(); j++) {
                        JSONArray xy = ring.getJSONArray(j);
                        // Index 0 is used as x and index 1 as y; any further values in a position
                        // are ignored.
                        points.add(new Point(xy.getDouble(0), xy.getDouble(1), SpatialReferences.getWgs84()));
                      }
                      builder.addPart(points);
                    }
                    polygon = builder.toGeometry();
                  }
                } else if (geometry.has("type") && geometry.getString("type").equalsIgnoreCase("MultiPolygon")) {
                  if (geometry.has("coordinates")) {
                    PolygonBuilder builder = new PolygonBuilder(SpatialReferences.getWgs84());
                    JSONArray coords = geometry.getJSONArray("coordinates");
                    // Every ring of every member polygon becomes its own part of a single polygon,
                    // so two polygons of one ring each give two parts.
                    for (int i = 0; i < coords.length(); i++) {
                      JSONArray poly = coords.getJSONArray(i);
                      for (int j = 0; j < poly.length(); j++) {
                        PointCollection points = new PointCollection(SpatialReferences.getWgs84());
                        JSONArray ring = poly.getJSONArray(j);
                        for (int k = 0; k < ring.length(); k++) {
                          JSONArray xy = ring.getJSONArray(k);
                          points.add(new Point(xy.getDouble(0), xy.getDouble(1), SpatialReferences.getWgs84()));
                        }
                        builder.addPart(points);
                      }
                    }
                    polygon = builder.toGeometry();
                  }
                }
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        ThreadUtils.runOnUiThread(new EventRunnable(polygon, callback));
        return;
      }
      // Reverse-geocode fetch: the URL and response are logged together before parsing is moved to
      // the UI thread in mode 4.
      case 3: {
        String input = this.input;
        MapWebApi.ApiCallBack callback = this.callback;
        String response = OkHttpUtils.getInstance().fetchString(input);
        LogUtils.e(6, "getAddressByTdtApi", input, response);
        ThreadUtils.runOnUiThread(new MapSearchTask(response, callback, 4));
        return;
      }
      default: {
        String response = this.input;
        MapWebApi.ApiCallBack callback = this.callback;
        try {
          JSONObject json = new JSONObject(response);
          // Only a "status" of "0", compared ignoring case, counts as success; a missing status or
          // result throws and ends in onFail with an empty string.
          if ("0".equalsIgnoreCase(json.getString("status"))) {
            String address = json.getJSONObject("result").getString("formatted_address");
            callback.onSuccess(address);
          } else {
            callback.onFail(json.has("msg") ? json.getString("msg") : "");
          }
        } catch (JSONException e) {
          e.printStackTrace();
          callback.onFail("");
        }
      }
    }
  }

  /**
   * Each branch stores the fields the same way; mode affects only the behaviour of run().
   */
  public MapSearchTask(String input, MapWebApi.ApiCallBack callback, int mode) {
    this.mode = mode;
    switch (mode) {
      case 1:
        this.input = input;
        this.callback = callback;
        return;
      case 2:
        this.input = input;
        this.callback = callback;
        return;
      case 3:
        this.input = input;
        this.callback = callback;
        return;
      default:
        this.input = input;
        this.callback = callback;
    }
  }
}
