/*
 * Reacts to load status changes of an ArcGIS loadable by showing a short toast message when the
 * new status is FAILED_TO_LOAD; the shared INSTANCE holds no state, so one object can be attached
 * to every layer.
 */
package app.gismap.task;

import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

public final class LayerLoadListener implements LoadStatusChangedListener {

    public final static LayerLoadListener INSTANCE = new LayerLoadListener();

    @Override
    public final void loadStatusChanged(LoadStatusChangedEvent event) {

        if(event.getNewLoadStatus() != LoadStatus.LOADED) {
            event.getNewLoadStatus();
            LoadStatus status = LoadStatus.FAILED_TO_LOAD;
        }

        if(event.getNewLoadStatus() == LoadStatus.FAILED_TO_LOAD){
            ToastUtils.showShort("图层加载失败");
        }

    }
    
}
