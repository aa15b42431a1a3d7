/*
 * Bridges an RxJava stream to MapWebApi.ApiCallBack. Each item is cast to String: non-empty text
 * goes to onSuccess, and a null or empty result or any error goes to onFail with a fixed message.
 * The Disposable and completion are not used.
 */
package com.dravator.map.gismap.http;

import android.text.TextUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class GeoDataObserver implements Observer {

    public final MapWebApi.ApiCallBack callBack;

    public GeoDataObserver(MapWebApi.ApiCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        String result = (String) o;
        if (TextUtils.isEmpty(result)) {
            callBack.onFail("获取数据失败");
        } else {
            callBack.onSuccess(result);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        callBack.onFail("获取地据失败");
    }

    @Override
    public void onComplete() {

    }
}
