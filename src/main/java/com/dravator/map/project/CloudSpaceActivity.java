/*
 * Shows how much of the user's cloud storage is in use. initData wires the back button and fetches
 * the figures from CloudSpaceApi once. showSpace then fills in the totals, the progress bar, the
 * used percentage and the size of each category. A failure only toasts the message, and a reply
 * without data leaves the screen as laid out.
 */
package com.dravator.map.project;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityCloudSpaceBinding;
import com.dravator.map.http.api.CloudSpaceApi;
import com.dravator.map.http.model.HttpData;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.alvelin.core.base.BaseActivity;

/**
 * The user's cloud storage: used and total capacity, the share used, and the space taken by
 * projects, tracks, plots and forms, as the server counts them (sizes in bytes).
 */
public class CloudSpaceActivity extends BaseActivity<ActivityCloudSpaceBinding, ViewModel> {

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        new GetRequest(this).api(new CloudSpaceApi()).request(new HttpCallback<HttpData<CloudSpaceApi.Response>>(null) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<CloudSpaceApi.Response> result) {
                super.onSucceed(result);
                if (result.getData() != null) {
                    showSpace(result.getData());
                }
            }
        });
    }

    /**
     * Over-quota use shows more than 100%; a zero total shows no share.
     */
    public final void showSpace(CloudSpaceApi.Response space) {
        // Both figures go through size, so a used value of 0 prints as 0KB.
        binding.cloudSpaceTv.setText("已用" + size(space.getSpace()) + " / 共" + size(space.getSum()));
        if (space.getSum() > 0) {
            // maxProgress is set before setProgress so that the bar scales against the total.
            binding.progressBar.maxProgress = space.getSum();
            binding.progressBar.setProgress(space.getSpace());
            // The 100f makes the division float, so 1 used of 3 gives 33.33, which rounds to 33%;
            // long division would give 0 here.
            binding.cloudPerTv.setText("已使用" + Math.round(space.getSpace() * 100f / space.getSum()) + "%");
        }
        binding.projectSpaceTv.setText(size(space.getProject()));
        binding.traceSpaceTv.setText(size(space.getTrace()));
        binding.drawSpaceTv.setText(size(space.getPlotting()));
        binding.formSpaceTv.setText(size(space.getForm()));
    }

    private static String size(long bytes) {
        // A zero or negative size prints as 0KB. A positive one is scaled by ConvertUtils to a
        // fitting unit with two decimals, so 1536 bytes shows as 1.50KB.
        return bytes > 0 ? ConvertUtils.byte2FitMemorySize(bytes, 2) : "0KB";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_space;
    }
}
