package callback;

import android.view.View;

import com.dravator.map.gismap.view.MapZoomView;
import com.esri.arcgisruntime.mapping.view.MapView;

/**
 * The zoom buttons of MapZoomView: mode 0 zooms out and 1 zooms in, one step of a factor of two
 * in scale, on the view's map.
 */
public final class ZoomClickListener implements View.OnClickListener {
    public final MapZoomView zoomView;
    public final int mode;

    public ZoomClickListener(MapZoomView zoomView, int mode) {
        this.zoomView = zoomView;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        MapView mapView = zoomView.mapView;
        if (mapView == null) {
            return;
        }
        double scale = mapView.getMapScale();
        mapView.setViewpointScaleAsync(mode == 0 ? scale * 2 : scale / 2);
    }
}
