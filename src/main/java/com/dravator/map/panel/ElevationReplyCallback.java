/*
 * Takes the text reply of an elevation lookup for one form field. The panel's state view is hidden
 * whatever the outcome, and the first result's elevation is written into the field. A failed
 * request only shows a toast.
 */
package com.dravator.map.panel;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.alvelin.library_yform.view.FormEditView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the elevation reply. It expects {"status":"ok","results":[{"elevation":…}]} and reads
 * only the first result.
 */
public class ElevationReplyCallback extends HttpCallback<String> {
    public final DynamicFormPanel panel;
    public final FormEditView view;
    public ElevationReplyCallback(DynamicFormPanel outer, OnHttpListener listener, FormEditView view) { super(null); this.panel = outer; this.view = view; }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        panel.stateView.setVisibility(View.GONE);
        // Appending "" turns a null message into the text "null" instead of passing null to the
        // toast.
        ToastUtils.showShort(e.getMessage() + "");
    }

    @Override
    public void onSucceed(String result) {
        super.onSucceed(result);
        panel.stateView.setVisibility(View.GONE);
        // An empty reply, a missing or non-ok status, or an empty results array leaves the field
        // unchanged. The status is compared ignoring case, so "OK" passes too.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("status")) {
                    if ("ok".equalsIgnoreCase(jsonObject.getString("status"))) {
                        JSONArray results = jsonObject.getJSONArray("results");
                        if (results != null && results.length() > 0) {
                            JSONObject jsonObject1 = results.getJSONObject(0);
                            double dSJ = jsonObject1.getDouble("elevation");
                            // Negative elevations are clamped, so -3.2 is written as "0.0".
                            double d = dSJ < 0.0 ? 0.0 : dSJ;
                            // The value is written as Java's double text, so an elevation of 152
                            // becomes "152.0".
                            view.setValue(d + "");
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or a first result without a numeric elevation, is only logged,
                // and the field keeps its old value.
                e.printStackTrace();
            }
        }
    }
}
