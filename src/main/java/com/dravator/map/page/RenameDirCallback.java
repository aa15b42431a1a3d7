/*
 * Applies a successful directory rename locally: the new name is written into the shown DirData,
 * every row is redrawn and the input popup is closed.
 */
package com.dravator.map.page;

import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.BasePopupView;

public class RenameDirCallback extends HttpCallback<HttpData> {

    public final DrawRemoteDirActivity activity;
    public final GetPlotDirApi.DirData data;
    public final String newName;
    public final BasePopupView popupView;

    public RenameDirCallback(DrawRemoteDirActivity context, OnHttpListener<?> listener, GetPlotDirApi.DirData data, String newName, BasePopupView popupView) {
        super(null);
        this.activity = context;
        this.data = data;
        this.newName = newName;
        this.popupView = popupView;
    }

    @Override
    public void onSucceed(HttpData result) {
        super.onSucceed(result);
        // The row reads its text from this same object, so changing it in place is what makes the
        // redraw show the new name.
        data.name = newName;
        activity.adapter.notifyDataSetChanged();
        // On failure this never runs, so the popup stays open and the old name stays shown.
        popupView.dismiss();
    }
}
