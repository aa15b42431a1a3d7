/*
 * Click handler for a callout's share button: it projects the stored point to WGS84 and passes it,
 * with an empty second argument, to the application's shareLocation. Both type branches run the
 * same code, so the type value never changes the result.
 */
package app.map.ui;

import android.view.View;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.DsjApp;

public final class PointSendClickListener implements View.OnClickListener {
    public final int type;
    public final Point point;

    @Override
    public final void onClick(View v) {
        // Both variants project the point to WGS84 before sharing it
        switch (type) {
            case 0:
                {
                    Point wgs84 = (Point) GeometryEngine.project(point, SpatialReferences.getWgs84());
                    // The static application instance must already be set when the button is
                    // clicked, or this call fails.
                    DsjApp.instance.shareLocation(wgs84, "");
                    return;
                }
            default:
                {
                    Point wgs84 = (Point) GeometryEngine.project(point, SpatialReferences.getWgs84());
                    DsjApp.instance.shareLocation(wgs84, "");
                    return;
                }
        }
    }

    public PointSendClickListener(Point point, int type) {
        this.type = type;
        this.point = point;
    }
}
