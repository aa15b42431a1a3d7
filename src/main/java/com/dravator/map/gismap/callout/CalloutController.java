/*
 * Builds the map's tap callouts. A touch becomes a screen point and a map point, which feed two
 * asynchronous identify lookups, and each IdentifyResultTask is given this controller to build a
 * callout for what was hit. Every create method reuses the MapView's single Callout: it sets the
 * location and style and fills it with a fresh CalloutView or TFCalloutView whose buttons are
 * wired to listeners. The create methods return the callout without showing it, while
 * loadAirQuality shows its own. Record and drawn-geometry callouts read local DAOs, and the
 * air-quality callout fetches remote JSON, falling back to the graphic's own attributes.
 */
package com.dravator.map.gismap.callout;

import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.IdentifyLayerResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.ogc.kml.KmlLineStyle;
import com.esri.arcgisruntime.ogc.kml.KmlPlacemark;
import com.esri.arcgisruntime.ogc.kml.KmlPolygonStyle;
import com.esri.arcgisruntime.ogc.kml.KmlStyle;
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.gismap.callback.OnMapViewTouchListener;
import com.dravator.map.gismap.http.MapWebApi;
import com.dravator.map.gismap.http.GeoDataObserver;
import com.dravator.map.gismap.utils.EvalUtils;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.bean.ProjectMemberBean_;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectMemberDao;
import com.dravator.map.project.dao.RecordDao;
import com.alvelin.library_base.rx.scheduler.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.click.DialogClickListener;

import app.map.ui.CalloutDismissClickListener;
import app.map.ui.EditCalloutClickListener;
import app.map.ui.EditGeometryClickListener;
import app.map.ui.IdentifyResultTask;
import app.map.ui.PointSendClickListener;
import app.map.ui.CalloutNavClickListener;

import net.eldatra.HttpFetchSource;

public class CalloutController extends OnMapViewTouchListener {
    /**
     * Map used for identifying taps; its one Callout is what every create method reconfigures.
     */
    public MapView mapView;
    /**
     * Highlighted feature layer, overlay graphic and KML placemark; clearSelection undoes each one
     * that is non-null, and nothing in this class assigns them.
     */
    public FeatureLayer selectedLayer;
    public Graphic selectedGraphic = null;
    public KmlPlacemark selectedPlacemark;

    public CalloutController(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Starts both identify lookups and returns true at once, before either finishes, so the event
     * is always consumed; results arrive later on the futures' done listeners in no fixed order.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // get the screen point for single tapped
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Rounds the float touch coordinates to the integer screen Point the identify calls take,
        // e.g. x=10.6 becomes 11.
        final Point clickPoint = new Point(Math.round(x), Math.round(y));
        // Map location of the tap, computed once and handed to both result tasks.
        com.esri.arcgisruntime.geometry.Point mapPoint = mapView.screenToLocation(clickPoint);

        // Layers use a tolerance of 20 with popups not required, and -1 as the maximum result
        // count, so no cap is applied.
        final ListenableFuture<List<IdentifyLayerResult>> results = mapView
                .identifyLayersAsync(clickPoint, 20,
                        false, -1);
        results.addDoneListener(new IdentifyResultTask(this,results,mapPoint,0));

        // Graphics overlays use a tighter tolerance of 10 and at most 2 results; the two tasks
        // differ only in their future and in the final argument, 0 for layers and 1 for overlays.
        final ListenableFuture<List<IdentifyGraphicsOverlayResult>> overlayResult = mapView.identifyGraphicsOverlaysAsync(clickPoint, 10.0, false, 2);
        overlayResult.addDoneListener(new IdentifyResultTask(this,overlayResult,mapPoint,1));
        return true;
    }

    /**
     * 清除选中的图形
     */
    public void clearSelection() {
        //feature Layer
        if ((this.selectedLayer != null)) {
            // Clears every selected feature in that layer, not just the one last tapped.
            this.selectedLayer.clearSelection();
        }

        //graphic  overlay
        if (null != this.selectedGraphic
                && (this.selectedGraphic.getGeometry() != null && !this.selectedGraphic.getGeometry().isEmpty())) {
            // Reached only for a graphic with a non-empty geometry; one already deselected is left
            // alone.
            if (this.selectedGraphic.isSelected())
                this.selectedGraphic.setSelected(false);
        }
        //kml
        if (selectedPlacemark != null) {
            // Placemarks carry a highlight flag instead of a selection, so resetting it undoes the
            // highlight.
            selectedPlacemark.setHighlighted(false);
        }
    }


    /**
     * 创建气泡通用方法
     */
    public Callout createCallout(com.esri.arcgisruntime.geometry.Point mapPoint , String text) {
        // Returns the MapView's own callout, not a new one, so each call moves and restyles that
        // single callout and replaces whatever it showed before.
        final Callout callout = mapView.getCallout();
        callout.setLocation(mapPoint);
        // A fresh style is built on each call and capped at 320 by 280, while createTfCallout uses
        // the smaller 300 by 260.
        Callout.Style style = new Callout.Style(mapView.getContext());
        style.setMaxWidth(320);
        style.setMaxHeight(280);
        callout.setStyle(style);
        // A new CalloutView is inflated every time, and it becomes the callout's content before
        // its HTML is loaded.
        final CalloutView calloutView = new CalloutView(mapView.getContext());
        callout.setContent(calloutView);
        calloutView.setWebViewContent(text);
        // getButton also makes the close icon visible; the listener gets this controller and the
        // callout.
        calloutView.getButton(CalloutView.ButtonType.CLOSE).setOnClickListener(new CalloutDismissClickListener(this,callout,1));
        return callout;
    }

    /**
     *  创建线\面气泡
     * @param graphic
     * @param data
     * @return 气泡
     */
    public final Callout createGeometryCallout(Graphic graphic, com.esri.arcgisruntime.geometry.Point point ,Map<String,Object> data){
        // drawId must be a Long: casting the Object to long unboxes through Long, so an Integer
        // value throws ClassCastException and a missing key throws NullPointerException.
        long id =  (long)data.get("drawId");
        // The stored bean supplies the shape that picks the row labels, and it is also handed to
        // the delete dialog below.
        GeometryBean geometryBean =  GeometryDao.getInstance().getById(id);
        //弹框
        StringBuffer sb = new StringBuffer();
        // Builds a standalone HTML page: an outer one-cell table wraps an inner two-column
        // label/value table, and UTF-8 is declared so the non-ASCII labels render.
        sb.append("<html xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" xmlns:msxsl=\"urn:schemas-microsoft-com:xslt\">");
        sb.append("<head>");
        sb.append("<META http-equiv=\"Content-Type\" content=\"text/html\">");
        sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">");
        sb.append("</head>");
        sb.append("<body style=\"margin:0px 0px 0px 0px;overflow:auto;background:#FFFFFF;\">");
        sb.append("<table style=\"font-family:Arial,Verdana,Times;font-size:12px;text-align:left;width:100%;border-collapse:collapse;padding:3px 3px 3px 3px\">");
        sb.append("<tr>");
        sb.append("<td>");
        sb.append("<table style=\"font-family:Arial,Verdana,Times;font-size:12px;text-align:left;width:100%;border-spacing:0px; padding:3px 3px 3px 3px\">");

        // Shape is matched ignoring case: point and polygon get four labels, polyline three, and
        // each label is also the key read from data.
        String[]key = null;
        if("point".equalsIgnoreCase(geometryBean.shape)){
            key = new String[]{"名称","描述","经度","纬度"};
        }else if("polygon".equalsIgnoreCase(geometryBean.shape)){
            key = new String[]{"名称","描述","周长","面积"};
        }else if("polyline".equalsIgnoreCase(geometryBean.shape)){
            key = new String[]{"名称","描述","长度"};
        }
        for (int i = 0; i < key.length; i++) {
            // Each value must be a String or absent; null or empty becomes an empty cell, so the
            // row is still drawn.
            String value = (String) data.get(key[i]);
            if(TextUtils.isEmpty(value)) value = "";
            // Even indexes get the shaded row, so with four labels rows 0 and 2 are shaded and
            // rows 1 and 3 are plain.
            if((i % 2) == 0){
                sb.append( "<tr bgcolor=\"#F9F9F9\">");
            }else{
                sb.append( "<tr>");
            }
            sb.append("<td>");
            sb.append(key[i]);
            sb.append( "</td>");
            sb.append("<td>");
            // 用户输入的文字，转义后再放入 HTML
            sb.append( TextUtils.htmlEncode(value));
            sb.append( "</td>");
            sb.append("</tr>");
        }
        sb.append( "</table>");
        sb.append( "</td>");
        sb.append("</tr>");
        sb.append("</table>");
        sb.append("</body>");
        sb.append("</html>");
        // Goes through createCallout, so the page is loaded and, for point graphics, navigation
        // and share are wired before edit and delete are added.
        Callout callout = createActionCallout(graphic,point,sb.toString());

        // The content is the CalloutView that createCallout just set, so this cast holds.
        CalloutView calloutView = (CalloutView)callout.getContent();
        // Edit works from the drawId alone, while delete gets the view, the loaded bean and the
        // callout; getButton reveals both buttons.
        calloutView.getButton(CalloutView.ButtonType.GEOMETRY_EDIT).setOnClickListener(new EditGeometryClickListener(id,callout));
        calloutView.getButton(CalloutView.ButtonType.DELETE).setOnClickListener(new DialogClickListener(calloutView, geometryBean,callout));
        return callout;
    }

    /**
     * 点气泡，有地址导航
     * @param graphic
     * @param mappoint
     * @param content
     */
    public final Callout createActionCallout(Graphic graphic, com.esri.arcgisruntime.geometry.Point mappoint, String content) {
        // Shared by the geometry and record callouts: it builds the basic callout and adds
        // navigation and share only when the graphic itself is a point.
        Callout callout = createCallout(mappoint,content);
        //点的 类型
        if (graphic.getGeometry().getGeometryType() == GeometryType.POINT) {
            // For lines and polygons these two buttons are never fetched, so getButton never makes
            // them visible here.
            CalloutView calloutView = (CalloutView)callout.getContent();
            // Both listeners work from the tap location, not from the graphic's geometry.
            calloutView.getButton(CalloutView.ButtonType.NAV).setOnClickListener(new CalloutNavClickListener(this,mappoint,2));
            calloutView.getButton(CalloutView.ButtonType.SHARE).setOnClickListener(new PointSendClickListener(mappoint,1));
        }
        return callout;
    }

    /**
     * 创建 TF 气泡
     * @param mapPoint
     * @param map
     */
    public Callout createTfCallout(com.esri.arcgisruntime.geometry.Point mapPoint ,Map<String,Object> map) {
        // Reuses the MapView callout just as createCallout does, but the content is a
        // TFCalloutView filled from the map and closed through its own close hook.
        final Callout callout = mapView.getCallout();
        callout.setLocation(mapPoint);
        Callout.Style style = new Callout.Style(mapView.getContext());
        style.setMaxWidth(300);
        style.setMaxHeight(260);
        callout.setStyle(style);
        final TFCalloutView calloutView = new TFCalloutView(mapView.getContext());
        callout.setContent(calloutView);
        calloutView.setData(map);
        calloutView.setOnCloseListener(new CalloutDismissClickListener(this,callout,0));
        return callout;
    }

    /**
     * 创建 KML 气泡
     * @param graphic
     * @param mapPoint
     */
    public final Callout createKmlCallout(Graphic graphic,com.esri.arcgisruntime.geometry.Point mapPoint,Map map){
        // Default content is the description CalloutUtils builds from the whole map.
        String content = CalloutUtils.buildDescription(map);
        String title = "";
        // When kmlDesc is present, its text replaces that content as-is and name becomes the
        // title; without it the title stays empty and the view's title is left untouched.
        if(map.containsKey("kmlDesc")){
            content = (String)map.get("kmlDesc");
            title = (String)map.get("name");
        }
        Callout callout  = createCallout(mapPoint,content);
        CalloutView calloutView = (CalloutView)callout.getContent();
        if(!TextUtils.isEmpty(title))
            calloutView.setName(title);

        //点的 类型
        if (graphic.getGeometry().getGeometryType() == GeometryType.POINT) {
            // As in createActionCallout, only point graphics get navigation and share at the tap
            // location.
            calloutView.getButton(CalloutView.ButtonType.NAV).setOnClickListener(new CalloutNavClickListener(this,mapPoint,0));
            calloutView.getButton(CalloutView.ButtonType.SHARE).setOnClickListener(new PointSendClickListener(mapPoint,0));
        }
        return callout;
    }

    /**
     * KML 高亮样式：绿色边线，面不填充
     */
    public final KmlStyle createKmlHighlightStyle() {
        // Colors are ARGB ints with alpha FF, so fully opaque; the one value colors both the
        // 2.0-wide line style and the polygon outline.
        KmlStyle style = new KmlStyle();
        KmlPolygonStyle polygonStyle = new KmlPolygonStyle(0xFF00FF00);
        polygonStyle.setFilled(false);
        polygonStyle.setOutlined(true);
        style.setLineStyle(new KmlLineStyle(0xFF00FF00, 2.0));
        style.setPolygonStyle(polygonStyle);
        return style;
    }

    /**
     * 创建 空气质量成功气泡
     * @param graphic
     */
    public final void loadAirQuality(Graphic graphic,com.esri.arcgisruntime.geometry.Point mapPoint){
        // The graphic must carry an ID attribute, since its toString builds the request;
        // station_name and air_quality are read later inside the callback.
        Object aqiID =  graphic.getAttributes().get("ID");
        Object name =  graphic.getAttributes().get("station_name");
        Object aqi =  graphic.getAttributes().get("air_quality");
        String stationId = aqiID.toString();
          // The callback runs on the main thread, as set by the compose below, and both of its
          // paths end by showing a KML-style callout.
          MapWebApi.ApiCallBack aqiCallBack = new MapWebApi.ApiCallBack(){
              @Override
              public void onFail(String error) {
                  // Fallback rows hold every attribute except ID, station_name, air_quality and
                  // isAirQuality, compared ignoring case, and keys are cast to String; a HashMap
                  // keeps no row order.
                  Map<String,Object> attribute = new HashMap<>();
                  for (Map.Entry entry : graphic.getAttributes().entrySet()) {//遍历
                      if(!((String) entry.getKey()).equalsIgnoreCase("ID")
                              && !((String) entry.getKey()).equalsIgnoreCase("station_name")
                              && !((String) entry.getKey()).equalsIgnoreCase("air_quality")
                              && !((String) entry.getKey()).equalsIgnoreCase("isAirQuality"))
                        attribute.put((String) entry.getKey(),entry.getValue());
                  }
                  if (name != null) name.toString();
                  createKmlCallout(graphic,mapPoint,attribute).show();
              }

              @Override
              public void onSuccess(String json) {
                  // LinkedHashMap keeps insertion order, so the callout rows appear in the order
                  // they are put below.
                  Map<String,Object> attribute = new LinkedHashMap<>();
                  try {
                      JSONObject jsonObject = new JSONObject(json);
                      // getString throws JSONException when status is missing, which leads to the
                      // fallback; any status other than ok leaves the map empty, yet the callout
                      // is still shown.
                      String status = jsonObject.getString("status");
                      if ("ok".equalsIgnoreCase(status)) {
                          // data.city, data.time and data.iaqi are all required, and a missing one
                          // throws and switches to the fallback.
                          JSONObject data = jsonObject.getJSONObject("data");
                          JSONObject city = data.getJSONObject("city");
                          JSONObject time = data.getJSONObject("time");
                          JSONObject iaqi = data.getJSONObject("iaqi");
                          // station_name must be non-null here; the station, its coordinates and
                          // its time string come first.
                          attribute.put("观测点",name.toString());
                          attribute.put("经纬度",city.getString("geo"));
                          attribute.put("时间",time.getString("s"));
                          String aqiValue = "";
                          // Grade bands are up to 50, 51–100, 101–150, 151–200, 201–300 and above
                          // 300; e.g. 120 fails <=50 and <=100 and lands in the third band, and a
                          // value isNumeric rejects leaves the grade empty.
                          if (EvalUtils.isNumeric(aqi.toString())) {
                              int aqiInt = Integer.parseInt(aqi.toString());
                              if (aqiInt <= 50) aqiValue = "优";
                              else if (aqiInt > 50 && aqiInt <= 100) aqiValue = "良";
                              else if (aqiInt > 100 && aqiInt <= 150) aqiValue = "轻度污染";
                              else if (aqiInt > 150 && aqiInt <= 200) aqiValue = "中度污染";
                              else if (aqiInt > 200 && aqiInt <= 300) aqiValue = "重度污染";
                              else aqiValue = "严重污染";
                          }
                          attribute.put("空气质量", aqiValue);
                          // Each pollutant or weather reading is added only when its key exists in
                          // iaqi, taking the nested v field as a string.
                          if (iaqi.has("pm25")) attribute.put("pm2.5",iaqi.getJSONObject("pm25").getString("v"));
                          if (iaqi.has("pm10")) attribute.put("pm10",iaqi.getJSONObject("pm10").getString("v"));
                          if (iaqi.has("o3")) attribute.put("臭氧",iaqi.getJSONObject("o3").getString("v"));
                          if (iaqi.has("no2")) attribute.put("二氧化氮",iaqi.getJSONObject("no2").getString("v"));
                          if (iaqi.has("so2")) attribute.put("二氧化硫",iaqi.getJSONObject("so2").getString("v"));
                          if (iaqi.has("co")) attribute.put("一氧化碳",iaqi.getJSONObject("co").getString("v"));
                          if (iaqi.has("t")) attribute.put("温度",iaqi.getJSONObject("t").getString("v"));
                          if (iaqi.has("p")) attribute.put("气压",iaqi.getJSONObject("p").getString("v"));
                          if (iaqi.has("h")) attribute.put("湿度",iaqi.getJSONObject("h").getString("v"));
                          if (iaqi.has("w")) attribute.put("风速",iaqi.getJSONObject("w").getString("v"));
                      }
                  } catch (JSONException e) {
                      // On a parse error, this callback's own onFail builds the fallback from the
                      // graphic attributes, and return keeps the success callout from also
                      // showing.
                      e.printStackTrace();
                      onFail(e.getMessage());
                      return;
                  }
                  if (name != null) name.toString();
                  createKmlCallout(graphic,mapPoint,attribute).show();
              }
          };
        // The base URL comes from a system property with a built-in default, and the station ID is
        // inserted into the feed path.
        String url = System.getProperty("dsj.aqiUrl", "https://api.waqi.info") + "/feed/@"+stationId+"/?token=YOUR_WAQI_TOKEN";
        HttpFetchSource request = new HttpFetchSource(url,4);
        // The fetch runs on an IO scheduler and its result is observed on the main thread by
        // GeoDataObserver, which is built around aqiCallBack.
        Observable.create(request)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new GeoDataObserver(aqiCallBack));
    }

    /**
     * 创建隐患点气泡
     * @param graphic        图形要素
     * @param mappoint  图形的当前点击点
     * @param map          气泡的数据
     */
    public final Callout createRecordCallout(Graphic graphic,  com.esri.arcgisruntime.geometry.Point mappoint,Map<String,Object> map) {
        // formId and recordId must be Long values, and recordUid and pid must be Strings or
        // absent.
        long formId = (long)map.get("formId");
        long recordId = (long)map.get("recordId");
        String uid = (String)map.get("recordUid");
        String pid = (String)map.get("pid");
        ProjectMemberBean memberBean = null;
        // The member is looked up only when both ids are non-empty, taking the first row matching
        // both pid and uid; otherwise it stays null when passed to the HTML builder.
        if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(pid)){
           memberBean =  ProjectMemberDao.getInstance().box.query(ProjectMemberBean_.pid.equal(pid)
                    .and(ProjectMemberBean_.uid.equal(uid))).build().findFirst();
        }
        // Both record and form must exist locally for the full view; if either is missing, the
        // plain attribute description is shown with only the point actions.
        RecordBean recordBean = RecordDao.getInstance().findById(recordId);
        FormBean formBean = FormDao.getInstance().findById(formId);
        final String content;
        if(recordBean != null && formBean != null){
            // The record's stored data is rendered against the form's template, with the member
            // passed along.
            content = CalloutUtils.buildRecordHtml(recordBean.getData(),memberBean,formBean.getTemplate());
        }else{
            content = CalloutUtils.buildDescription(map);
            return createActionCallout(graphic,mappoint,content);
        }
        recordBean.getName();

        Callout callout  = createActionCallout(graphic,mappoint,content);
        CalloutView calloutView = (CalloutView)callout.getContent();
        // The record and template stored on the view are what CalloutView's script bridge reads to
        // open images.
        calloutView.setPzCount(recordBean.getAnnotationCount());
        calloutView.setRecordBean(recordBean);
        calloutView.setTemplate(formBean.getTemplate());
        calloutView.setTitle(formBean.getName());
        // The owner check ignores case, and a null recordUid never matches, so such records get
        // the view-only button.
        if(DsjApp.instance.getUid().equalsIgnoreCase(uid)){
            // For the owner, the GEOMETRY_EDIT button edits the record by form and record id.
            calloutView.getButton(CalloutView.ButtonType.GEOMETRY_EDIT).setOnClickListener(new EditCalloutClickListener(formId,recordId,callout));
            calloutView.getButton(CalloutView.ButtonType.DELETE).setOnClickListener(new DialogClickListener(calloutView, recordBean,callout));
        }else{
            //查看
            TextView lookView = (TextView) calloutView.getButton(CalloutView.ButtonType.GEOMETRY_EDIT);
            // For others, the same button gets the view label and icon, and its dialog listener
            // receives the form instead of the callout.
            lookView.setText("查看");
            lookView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.callout_look_icon,0,0,0);
            lookView.setOnClickListener(new DialogClickListener(calloutView, recordBean,formBean));
        }

        // The annotation button is revealed only for joint forms, though setPzCount above sets its
        // label either way.
        if(formBean.isJoint()){
            calloutView.getButton(CalloutView.ButtonType.PZ).setOnClickListener(new DialogClickListener(this, recordBean,callout));
        }
        return callout;
    }

}
