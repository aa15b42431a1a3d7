package callback;

import android.view.View;

import com.esri.arcgisruntime.mapping.view.MapView;
import com.dravator.map.gismap.view.MapZoomView;

/**
 * Zoom buttons of a MapZoomView: type 0 zooms the view's map out, any other type zooms it in, by
 * one step of a factor of two about the centre. Does nothing until the zoom view has a map view.
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final MapZoomView zoomView;
    public final int type;

    public ZoomClickListener(MapZoomView zoomView, int type) {
        this.zoomView = zoomView;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        MapView mapView = zoomView.mapView;
        if (mapView == null) {
            return;
        }
        double scale = mapView.getMapScale();
        mapView.setViewpointScaleAsync(type == 0 ? scale * 2 : scale / 2);
    }
}
