/*
 * Applies an opacity chosen in OpacityChangePopup to the stored LayerInfoBean and to the map
 * objects ArcgisMapManager holds under its cache key. Mode 0 updates only the layer. Any other
 * mode also updates the graphics overlay.
 */
package map.ui.listeners;

import com.esri.arcgisruntime.layers.Layer;
import com.dravator.map.dialog.OpacityChangePopup;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.layer.YGraphicsOverlay;

public final class OpacityChangeListener implements OpacityChangePopup.OnOkListener {
    public final int mode;
    public final LayerInfoBean layerInfo;
    public OpacityChangeListener(final LayerInfoBean layerInfo, final int mode){
        this.mode = mode;
        this.layerInfo = layerInfo;
    }

    @Override
    public void onOpacityChanged(int opacity) {
        switch (mode){
            case 0:{
                LayerInfoBean bean = layerInfo;

                bean.setOpacity(opacity);
                Layer l = ArcgisMapManager.getInstance().getLayer(bean.getCacheKey());
                if (l != null) {
                    // The popup reports a percent, while Layer.setOpacity takes 0 to 1: 50 becomes
                    // 0.5f. The float literal keeps the division from truncating to 0.
                    l.setOpacity(opacity / 100f);
                }
                break;
            }

            default:{
                LayerInfoBean bean = layerInfo;

                bean.setOpacity(opacity);
                Layer l = ArcgisMapManager.getInstance().getLayer(bean.getCacheKey());
                if (l != null) {
                    l.setOpacity(opacity / 100f);
                }
                // The overlay is looked up with the same cache key as the layer, and either one
                // may be missing.
                YGraphicsOverlay go = ArcgisMapManager.getInstance().getOverlay(bean.getCacheKey());
                if (go != null) {
                    // The overlay takes the raw percent, not the 0 to 1 fraction.
                    go.setOpacityPercent(opacity);
                }
                break;
            }
        }
    }
}
