/*
 * Closes the given popup when its request succeeds; on failure nothing here runs, so the popup
 * stays open.
 */
package com.dravator.map.page;

import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.BasePopupView;

public class DismissPopupCallback extends HttpCallback<HttpData> {

    public final BasePopupView popupView;

    public DismissPopupCallback(DrawRemoteDirActivity context, OnHttpListener<?> listener, BasePopupView popupView) {
        super(null);
        this.popupView = popupView;
    }

    @Override
    public void onSucceed(HttpData result) {
        super.onSucceed(result);
        popupView.dismiss();
    }
}
