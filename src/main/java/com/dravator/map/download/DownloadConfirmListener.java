/*
 * Starts the work for one download item when a popup is confirmed. It shows the activity's loading
 * dialog and builds an Observable from a DispatchListener wrapping the bean. That Observable
 * passes through RxSchedulers.ioToMainThread and the activity's lifecycle binding, and a second
 * DispatchListener wrapping this listener subscribes to it.
 */
package com.dravator.map.download;

import com.dravator.map.download.bean.DownloadItemBean;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.alvelin.library_base.rx.life.RxLifeProvider;
import com.alvelin.library_base.rx.scheduler.RxSchedulers;

import io.reactivex.rxjava3.core.Observable;

import app.popup.DispatchListener;

public class DownloadConfirmListener implements OnConfirmListener {
    public final DownloadListActivity activity;
    public final DownloadItemBean bean;

    public DownloadConfirmListener(DownloadListActivity activity, DownloadItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        activity.loadingDialog.show();
        Observable.create(new DispatchListener(bean))
                .compose(RxSchedulers.ioToMainThread())
                .compose(new RxLifeProvider(activity).bindToLifecycle())
                .subscribe(new DispatchListener(this));
    }
}
