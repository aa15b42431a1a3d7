/*
 * Handles the reply to the account cancellation request. A failure shows its message as a toast.
 * Success shows a confirm-only popup that cannot be closed by tapping outside, and confirming it
 * clears the user in the shared view model.
 */
package com.dravator.map.user;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

public class LogOffCallback extends HttpCallback<HttpData<Object>> {
    public final LogOffVerifyCodeActivity activity;

    public LogOffCallback(LogOffVerifyCodeActivity activity, OnHttpListener<HttpData<Object>> listener) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onSucceed(HttpData<Object> result) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        PopupInfo popupInfo = builder.popupInfo;
        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        popupInfo.isDestroyOnDismiss = true;
        // Clearing the shared user is the only effect of confirming, and the popup is destroyed
        // once dismissed.
        ConfirmPopupView popup = builder.asConfirm("温馨提示", "注销成功",
                () -> DsjApp.instance.getSharedViewModel().user.setValue(null));
        popup.isHideCancel = true;
        popup.show();
    }
}
