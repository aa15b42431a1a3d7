/*
 * Runs when the user confirms the tile download. It shows the view's popup again, starts a new
 * thread running a mode 1 DownloadTileTask with the captured values, and then logs an analytics
 * event.
 */
package app.download;

import com.esri.arcgisruntime.geometry.Geometry;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.dravator.map.tool.view.DownloadTileView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public final class OfflineMapConfirmListener implements OnConfirmListener {
    public final DownloadTileView view;
    public final String name;
    public final List tiles;
    public final ImageCacheTileLayer layer;
    public final String levels;
    public final Geometry geometry;

    @Override
    public final void onConfirm() {
        DownloadTileView view = this.view;
        String name = this.name;
        List tiles = this.tiles;
        ImageCacheTileLayer layer = this.layer;
        String level = this.levels;
        Geometry geometry = this.geometry;
        // The popup that was dismissed before the prompt is shown again while the new thread saves
        // the tiles and starts the download.
        view.popupView.show();
        new Thread(new DownloadTileTask(view, name, tiles, layer, level, geometry)).start();

        // The event is sent under the name "Um_Event_OfflineMap" with one fixed key-value pair,
        // after the thread has been started.
        HashMap<String, Object> map = new HashMap<>();
        map.put("dsj_key", "dsj_value");
        MobclickAgent.onEventObject(view.getContext(), "Um_Event_OfflineMap", map);
    }

    public OfflineMapConfirmListener(DownloadTileView downloadTileView, String str, List list, ImageCacheTileLayer imageCacheTileLayer, String str2, Geometry geometry) {
        this.view = downloadTileView;
        this.name = str;
        this.tiles = list;
        this.layer = imageCacheTileLayer;
        this.levels = str2;
        this.geometry = geometry;
    }
}
