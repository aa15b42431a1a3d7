/*
 * Holds final, typed references to the views of the main map screen, so activity code can reach
 * the map, panels, bottom menu buttons, compass, scale bar and web view without calling
 * findViewById. The class is abstract: a concrete subclass such as ActivityMainBindingImpl locates
 * the views, casts them and passes them all through the single constructor. That constructor
 * forwards the binding component, root and observable-field count to ViewDataBinding and then
 * stores each view. Nothing here reassigns a field after construction, so a reference stays valid
 * for the binding's lifetime.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.dravator.map.gismap.view.Compass;
import com.dravator.map.gismap.view.MapZoomView;
import com.dravator.map.gismap.view.scalebar.Scalebar;
import com.dravator.map.panel.DynamicFormPanel;
import com.dravator.map.panel.MapRecordPanel;
import com.dravator.map.panel.MapToolPanel;
import com.dravator.map.panel.MyDataPanel;
import com.dravator.map.tool.view.DownloadTileView;
import com.dravator.map.tool.view.GcAndCpjView;
import com.dravator.map.tool.view.SketchEditView;
import com.suke.widget.SwitchButton;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView asyncProjectIv;

  @NonNull
  public final ImageView asyncSettingIv;

  @NonNull
  public final RelativeLayout bottomDotBtn;

  @NonNull
  public final TextView bottomDotLeftIcon;

  @NonNull
  public final LinearLayout bottomMenuBtnLayout;

  @NonNull
  public final RelativeLayout bottomMyBtn;

  @NonNull
  public final TextView bottomMyLeftIcon;

  @NonNull
  public final RelativeLayout bottomToolBtn;

  @NonNull
  public final TextView bottomToolLeftIcon;

  @NonNull
  public final Compass compass;

  /**
   * Root of the layout. The subclass fills it from slot 0 of its bindings array, so the root
   * element must stay a CoordinatorLayout or that cast fails at construction.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DownloadTileView downloadTileView;

  @NonNull
  public final ImageView dsjText;

  @NonNull
  public final DynamicFormPanel dynamicFormPanel;

  @NonNull
  public final GcAndCpjView gcCpjView;

  /**
   * ArcGIS Runtime map view, taken from slot 2 (R.id.gis_map) in the subclass's id map.
   */
  @NonNull
  public final MapView gisMap;

  @NonNull
  public final ImageView layerBtn;

  @NonNull
  public final ImageView locationBtn;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView locationTextIcon;

  /**
   * Declared as a plain View, so the layout element behind R.id.lock_mask_view may be any view
   * type without breaking the subclass's cast.
   */
  @NonNull
  public final View lockMaskView;

  @NonNull
  public final TextView mainTips;

  @NonNull
  public final ImageView mapCenterRedMarker;

  @NonNull
  public final RelativeLayout mapControllerLayout;

  @NonNull
  public final MyDataPanel mapMyView;

  @NonNull
  public final MapRecordPanel mapRecordView;

  @NonNull
  public final ImageView mapTag;

  @NonNull
  public final MapToolPanel mapToolView;

  @NonNull
  public final TextView msgBadge;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ImageView questionBtn;

  @NonNull
  public final Scalebar scaleBar;

  @NonNull
  public final LinearLayout shareLocationLayout;

  @NonNull
  public final SwitchButton shareSwitch;

  @NonNull
  public final SketchEditView sketchEditView;

  @NonNull
  public final ImageView traceRunningIv;

  /**
   * Bound from slot 1 (R.id.webview), the first id in the subclass's map.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final MapZoomView zoomView;

  /**
   * Parameters are in alphabetical order by field name, not layout order. Several neighbours share
   * a type (TextView, ImageView, RelativeLayout), so a caller that swaps two of them still
   * compiles but wires the wrong views. Keep this order in step with the casts in
   * ActivityMainBindingImpl when adding or removing a view.
   */
  public ActivityMainBinding(Object bindingComponent, View root, int localFieldCount,
      TextView asyncProjectIv, ImageView asyncSettingIv, RelativeLayout bottomDotBtn,
      TextView bottomDotLeftIcon, LinearLayout bottomMenuBtnLayout, RelativeLayout bottomMyBtn,
      TextView bottomMyLeftIcon, RelativeLayout bottomToolBtn, TextView bottomToolLeftIcon,
      Compass compass, CoordinatorLayout coordinatorLayout, DownloadTileView downloadTileView,
      ImageView dsjText, DynamicFormPanel dynamicFormPanel, GcAndCpjView gcCpjView, MapView gisMap,
      ImageView layerBtn, ImageView locationBtn, TextView locationText, ImageView locationTextIcon,
      View lockMaskView, TextView mainTips, ImageView mapCenterRedMarker,
      RelativeLayout mapControllerLayout, MyDataPanel mapMyView, MapRecordPanel mapRecordView,
      ImageView mapTag, MapToolPanel mapToolView, TextView msgBadge, TextView projectName,
      ImageView questionBtn, Scalebar scaleBar, LinearLayout shareLocationLayout,
      SwitchButton shareSwitch, SketchEditView sketchEditView, ImageView traceRunningIv,
      WebView webView, MapZoomView zoomView) {
    // The base class must be set up before the fields are assigned. localFieldCount sizes its
    // table of observed fields, and the subclass passes 0, so nothing is observed.
    super(bindingComponent, root, localFieldCount);
    this.asyncProjectIv = asyncProjectIv;
    this.asyncSettingIv = asyncSettingIv;
    this.bottomDotBtn = bottomDotBtn;
    this.bottomDotLeftIcon = bottomDotLeftIcon;
    this.bottomMenuBtnLayout = bottomMenuBtnLayout;
    this.bottomMyBtn = bottomMyBtn;
    this.bottomMyLeftIcon = bottomMyLeftIcon;
    this.bottomToolBtn = bottomToolBtn;
    this.bottomToolLeftIcon = bottomToolLeftIcon;
    this.compass = compass;
    this.coordinatorLayout = coordinatorLayout;
    this.downloadTileView = downloadTileView;
    this.dsjText = dsjText;
    this.dynamicFormPanel = dynamicFormPanel;
    this.gcCpjView = gcCpjView;
    this.gisMap = gisMap;
    this.layerBtn = layerBtn;
    this.locationBtn = locationBtn;
    this.locationText = locationText;
    this.locationTextIcon = locationTextIcon;
    this.lockMaskView = lockMaskView;
    this.mainTips = mainTips;
    this.mapCenterRedMarker = mapCenterRedMarker;
    this.mapControllerLayout = mapControllerLayout;
    this.mapMyView = mapMyView;
    this.mapRecordView = mapRecordView;
    this.mapTag = mapTag;
    this.mapToolView = mapToolView;
    this.msgBadge = msgBadge;
    this.projectName = projectName;
    this.questionBtn = questionBtn;
    this.scaleBar = scaleBar;
    this.shareLocationLayout = shareLocationLayout;
    this.shareSwitch = shareSwitch;
    this.sketchEditView = sketchEditView;
    this.traceRunningIv = traceRunningIv;
    this.webView = webView;
    this.zoomView = zoomView;
  }
}
