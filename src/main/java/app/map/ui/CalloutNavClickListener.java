/*
 * Click handler for a callout's navigation button: it projects the stored point into WGS84 and
 * passes its latitude and longitude, as strings, to a navigation chooser opened with the map
 * view's context. All three type branches run the same code, so the type value never changes the
 * result.
 */
package app.map.ui;

import android.view.View;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.gismap.callout.CalloutController;
import com.dravator.map.utils.MapNavUtils;

public final class CalloutNavClickListener implements View.OnClickListener {
    public final int type;
    public final CalloutController controller;
    public final Point point;

    @Override
    public final void onClick(View v) {
        // Navigation takes latitude (y) and longitude (x) in WGS84
        switch (type) {
            case 0:
                {
                    // The stored point may be in any spatial reference, so projecting first makes
                    // the coordinates degrees; the cast holds because projecting a Point yields a
                    // Point.
                    Point wgs84 = (Point) GeometryEngine.project(point, SpatialReferences.getWgs84());
                    // Concatenating with an empty string turns the doubles into text, so y 30.5
                    // and x 114.3 are passed as "30.5" and "114.3", latitude first.
                    MapNavUtils.showNavigationChooser(controller.mapView.getContext(), "" + wgs84.getY(), "" + wgs84.getX());
                    return;
                }
            case 1:
                {
                    Point wgs84 = (Point) GeometryEngine.project(point, SpatialReferences.getWgs84());
                    MapNavUtils.showNavigationChooser(controller.mapView.getContext(), "" + wgs84.getY(), "" + wgs84.getX());
                    return;
                }
            default:
                {
                    Point wgs84 = (Point) GeometryEngine.project(point, SpatialReferences.getWgs84());
                    MapNavUtils.showNavigationChooser(controller.mapView.getContext(), "" + wgs84.getY(), "" + wgs84.getX());
                    return;
                }
        }
    }

    public CalloutNavClickListener(CalloutController controller, Point point, int type) {
        this.type = type;
        this.controller = controller;
        this.point = point;
    }
}
