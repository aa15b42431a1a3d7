/*
 * Loads the growth records for the user level screen into its adapter, dropping entries whose
 * client value is 2. Either outcome hides the state view, and a failure also shows the exception
 * message in a toast.
 */
package com.dravator.map.user;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.user.bean.GrowthBean;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class GrowthListCallback extends HttpCallback<HttpData<List<GrowthBean>>> {

    public final UserLevelActivity activity;

    public GrowthListCallback(UserLevelActivity activity, OnHttpListener listener) {
        super(null);
        this.activity = activity;
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);

        activity.stateView.setVisibility(View.GONE);
        // Concatenating with "" turns a null message into the text "null" instead of passing null.
        ToastUtils.showShort("" + e.getMessage());
    }

    @Override
    public void onSucceed(HttpData<List<GrowthBean>> result) {
        super.onSucceed(result);

        List<GrowthBean> data = result.getData();
        // After a removal, s steps back so the entry that shifted into slot s is checked too: for
        // clients [2, 2, 1], both 2s are removed and [1] remains.
        for (int s = 0; s < data.size(); s++) {
            if (data.get(s).getClient() == 2) {
                data.remove(s);
                s--;
            }
        }
        activity.integralAdapter.setList(data);
        activity.stateView.setVisibility(View.GONE);
    }
}
