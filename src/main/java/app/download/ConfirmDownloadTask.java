/*
 * Runs on the UI thread once the tiles have been counted. It closes both download popups and shows
 * a confirm dialog that states the tile count. Confirming hands every captured value on to an
 * OfflineMapConfirmListener.
 */
package app.download;

import com.esri.arcgisruntime.geometry.Geometry;
import com.dravator.map.dialog.DownloadParamSetPopup;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.dravator.map.tool.view.DownloadTileView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import text.TextBuilder;

public final class ConfirmDownloadTask implements Runnable {
    public final DownloadTileView view;
    public final DownloadParamSetPopup popup;
    /**
     * Holds the tiles that will be downloaded; the prompt shows only the list's size, and the list
     * itself is passed on unchanged.
     */
    public final List tiles;
    public final String name;
    public final ImageCacheTileLayer layer;
    public final String levels;
    public final Geometry geometry;

    @Override
    public final void run() {
        DownloadTileView view = this.view;
        BasePopupView popup = this.popup;
        List tiles = this.tiles;
        String name = this.name;
        ImageCacheTileLayer layer = this.layer;
        String levels = this.levels;
        Geometry geometry = this.geometry;
        // Both popups have dismiss() called on them before the prompt is built.
        view.popupView.dismiss();
        popup.dismiss();
        XPopup.Builder view2 = new XPopup.Builder(view.getContext());
        // A tap outside the dialog does not close it, and the dialog is destroyed when dismissed
        // instead of being kept for reuse.
        Boolean bool = Boolean.FALSE;
        view2.popupInfo.isDismissOnTouchOutside = bool;
        view2.popupInfo.isDestroyOnDismiss = true;

        // The message is "将有" followed by the tile count and then "切片需要下载，是否继续？", so 120 tiles
        // gives "将有120切片需要下载，是否继续？".
        StringBuilder message = TextBuilder.newBuilder("将有");
        message.append(tiles.size());
        message.append("切片需要下载，是否继续？");
        view2.asConfirm("提醒", message.toString(), new OfflineMapConfirmListener(view, name, tiles, layer, levels, geometry)).show();
    }

    public ConfirmDownloadTask(DownloadTileView downloadTileView, DownloadParamSetPopup downloadParamSetPopup, List list, String str, ImageCacheTileLayer imageCacheTileLayer, String str2, Geometry geometry) {
        this.view = downloadTileView;
        this.popup = downloadParamSetPopup;
        this.tiles = list;
        this.name = str;
        this.layer = imageCacheTileLayer;
        this.levels = str2;
        this.geometry = geometry;
    }
}
