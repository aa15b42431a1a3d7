/*
 * Parses each emitted String as a JSON object and reports it through the callback. A status of 0
 * yields the "result" or "results" string, chosen by useSingularKey. Any other status yields
 * "message", or an empty string when that key is absent.
 */
package com.dravator.map.gismap.http;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultObserver implements Observer {

    public boolean useSingularKey;
    /**
     * Neither field is set by a constructor, so the caller must assign callBack before items
     * arrive.
     */
    public MapWebApi.ApiCallBack callBack;

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        String result = (String) o;
        try {
            JSONObject jo = new JSONObject(result);
            int status = jo.getInt("status");
            if (status == 0) {
                if (useSingularKey) {
                    callBack.onSuccess(jo.getString("result"));
                } else {
                    callBack.onSuccess(jo.getString("results"));
                }
            } else {
                String msg = "";
                if (jo.has("message")) {
                    msg = jo.getString("message");
                }
                callBack.onFail(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFail("");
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
