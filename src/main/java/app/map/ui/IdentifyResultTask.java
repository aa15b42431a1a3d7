/*
 * Runs once an identify request on the map finishes and turns its result into a callout and a
 * selection. With type 0 the future holds layer results: the first element of the first layer
 * result that is a KML placemark or a feature gets a callout and is highlighted or selected. With
 * any other type it holds graphics overlay results: the first graphic with attributes gets a
 * callout chosen by which marker key it carries and becomes the selected graphic. Each path stores
 * what it selected on the shared controller after clearing the previous selection.
 */
package app.map.ui;

import android.text.TextUtils;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.IdentifyLayerResult;
import com.esri.arcgisruntime.ogc.kml.KmlPlacemark;
import com.dravator.map.gismap.callout.CalloutController;
import com.dravator.map.gismap.callout.CalloutUtils;
import com.dravator.map.gismap.callout.CalloutView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import app.ui.click.ActionClickListener;

public final class IdentifyResultTask implements Runnable {
    public final int type;
    public final CalloutController controller;
    public final ListenableFuture future;
    public final Point point;

    @Override
    public final void run() {
        // type 0 handles layer identify results, any other type graphics overlay results
        switch (type) {
            case 0:
                {
                    CalloutController controller = this.controller;
                    ListenableFuture listenableFuture = future;
                    Point point = this.point;
                    try {
                        // get() returns at once when the future is done and blocks otherwise; an
                        // execution failure or interrupt is only printed and leaves no callout.
                        List<IdentifyLayerResult> identifyLayerResults = (List) listenableFuture.get();
                        if (identifyLayerResults != null && identifyLayerResults.size() > 0) {
                            // Only the first layer result is read; other layers hit by the same
                            // tap are ignored.
                            IdentifyLayerResult identifyLayerResult = (IdentifyLayerResult) identifyLayerResults.get(0);
                            Callout callout;
                            // Elements that are neither placemarks nor features are skipped, and
                            // the loop stops at the first one that is.
                            for (GeoElement geoElement : identifyLayerResult.getElements()) {
                                if (geoElement instanceof KmlPlacemark) {
                                    KmlPlacemark kmlPlacemark = (KmlPlacemark) geoElement;
                                    // The callout is anchored at the location the placemark
                                    // computes for the tapped point, and its body is the
                                    // placemark's balloon content.
                                    callout = controller.createCallout(kmlPlacemark.computeCalloutLocation(point, controller.mapView), kmlPlacemark.getBalloonContent());
                                    // The navigation and share buttons are only wired here for
                                    // point placemarks.
                                    if (geoElement.getGeometry().getGeometryType() == GeometryType.POINT) {
                                        CalloutView calloutView2 = (CalloutView) callout.getContent();
                                        calloutView2.getButton(CalloutView.ButtonType.NAV).setOnClickListener(new CalloutNavClickListener(controller, point, 1));
                                        calloutView2.getButton(CalloutView.ButtonType.SHARE).setOnClickListener(new ActionClickListener(point, kmlPlacemark));
                                    }
                                    callout.show();
                                    controller.clearSelection();
                                    // A placemark without its own highlight style is given the
                                    // controller's, so setHighlighted has a style to show; a style
                                    // it already has is kept.
                                    if (kmlPlacemark.getHighlightStyle() == null) {
                                        kmlPlacemark.setHighlightStyle(controller.createKmlHighlightStyle());
                                    }
                                    kmlPlacemark.setHighlighted(true);
                                    controller.selectedPlacemark = kmlPlacemark;
                                    break;
                                } else if (geoElement instanceof Feature) {
                                    Feature feature = (Feature) geoElement;
                                    Layer layer = feature.getFeatureTable().getLayer();
                                    Map<String, Object> map = feature.getAttributes();
                                    Point computeCalloutLocation = feature.computeCalloutLocation(point, controller.mapView);
                                    String str = "dd-MMM-yyyy";
                                    for (String key : map.keySet()) {
                                        Object obj = map.get(key);
                                        // Calendar values are replaced in place with text in the
                                        // pattern day, three-letter month, four-digit year;
                                        // Locale.US keeps the month abbreviation in English
                                        // whatever the device language.
                                        if (obj instanceof GregorianCalendar) {
                                            map.put(key, new SimpleDateFormat(str, Locale.US).format(((GregorianCalendar) obj).getTime()));
                                        }
                                    }
                                    String name = layer.getName();
                                    // Fault layers only show a fixed set of attributes
                                    if (TextUtils.isEmpty(name) || !name.endsWith("_CEDPC")) {
                                        // Layers whose name is empty or lacks the suffix show
                                        // every attribute.
                                        callout = controller.createCallout(computeCalloutLocation, CalloutUtils.buildDescription(map));
                                    } else {
                                        // Only the six listed keys are copied; a key the feature
                                        // lacks is stored with a null value.
                                        HashMap<String, Object> infoMap = new HashMap<>();
                                        infoMap.put("断层名称", map.get("断层名称"));
                                        infoMap.put("活动时代", map.get("活动时代"));
                                        infoMap.put("断层性质", map.get("断层性质"));
                                        infoMap.put("断层走向", map.get("断层走向"));
                                        infoMap.put("断层倾向", map.get("断层倾向"));
                                        infoMap.put("断层长度", map.get("断层长度"));
                                        callout = controller.createCallout(computeCalloutLocation, CalloutUtils.buildDescription(infoMap));
                                    }
                                    CalloutView calloutView = (CalloutView) callout.getContent();
                                    // The title is replaced only when the attribute is present and
                                    // non-empty; the value is cast to String, so it must hold text
                                    // or the cast fails.
                                    if (map.containsKey("断层名称")) {
                                        String title = (String) map.get("断层名称");
                                        if (!TextUtils.isEmpty(title)) {
                                            calloutView.setTitle(title);
                                        }
                                    }
                                    callout.show();
                                    controller.clearSelection();
                                    // Only feature layers can select a feature; for other layers
                                    // the callout shows, the old selection is cleared and nothing
                                    // new is stored.
                                    if (layer instanceof FeatureLayer) {
                                        controller.selectedLayer = (FeatureLayer) layer;
                                        controller.selectedLayer.selectFeature(feature);
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    return;
                }
            default:
                {
                    CalloutController controller = this.controller;
                    ListenableFuture listenableFuture = future;
                    Point point = this.point;
                    try {
                        List results = (List) listenableFuture.get();
                        if (results != null && results.size() > 0) {
                            // Overlay results are walked in order, and the graphics within each;
                            // the first graphic with a non-empty attribute map wins and ends the
                            // task.
                            for (int i = 0; i < results.size(); i++) {
                                List<Graphic> graphics = ((IdentifyGraphicsOverlayResult) results.get(i)).getGraphics();
                                if (graphics != null && graphics.size() > 0) {
                                    for (int j = 0; j < graphics.size(); j++) {
                                        Graphic graphic = graphics.get(j);
                                        Point calloutLocation = graphic.computeCalloutLocation(point, controller.mapView);
                                        Map<String, Object> attributes = graphic.getAttributes();
                                        // The first graphic with attributes gets a callout chosen by its marker key
                                        if (attributes != null && attributes.size() > 0) {
                                            // Keys are tested in a fixed order, so a graphic
                                            // carrying both isAirQuality and drawId is treated as
                                            // air quality; one with none of the four keys gets the
                                            // callout from createKmlCallout.
                                            if (attributes.containsKey("isAirQuality")) {
                                                // Unlike the other branches, nothing here calls
                                                // show(); displaying is left to loadAirQuality.
                                                controller.loadAirQuality(graphic, calloutLocation);
                                            } else if (attributes.containsKey("drawId")) {
                                                controller.createGeometryCallout(graphic, calloutLocation, attributes).show();
                                            } else if (attributes.containsKey("recordId")) {
                                                controller.createRecordCallout(graphic, calloutLocation, attributes).show();
                                            } else if (attributes.containsKey("hasmap")) {
                                                controller.createTfCallout(calloutLocation, attributes).show();
                                            } else {
                                                controller.createKmlCallout(graphic, calloutLocation, attributes).show();
                                            }
                                            controller.clearSelection();
                                            // The graphic is marked selected and kept on the
                                            // controller as the current selection.
                                            graphic.setSelected(true);
                                            controller.selectedGraphic = graphic;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    // If no graphic has attributes, nothing is shown and the previous selection
                    // stays.
                    return;
                }
        }
    }

    /**
     * The future must yield layer results for type 0 and overlay results otherwise; a mismatch
     * throws at the cast, which the catch blocks do not handle.
     */
    public IdentifyResultTask(CalloutController controller, ListenableFuture future, Point point, int type) {
        this.type = type;
        this.controller = controller;
        this.future = future;
        this.point = point;
    }
}
