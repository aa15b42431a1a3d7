/*
 * Displays a scanned result string passed in the 'result' extra, with a back arrow that closes the
 * screen.
 */
package com.dravator.map.page;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.dravator.map.R;
import com.dravator.map.databinding.ActivityQrCodeLayoutBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

public class QrCodeResultActivity extends BaseActivity<ActivityQrCodeLayoutBinding, ViewModel> {

    public String resultText = "";

    @Override
    public void initViews() {
        // Shows whatever resultText holds at this moment, so the extra appears only if initData
        // has already run.
        binding.resultTv.setText(resultText);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        resultText = intent.getStringExtra("result");
        // A missing extra becomes an empty string, so setText never receives null.
        if (resultText == null) {
            resultText = "";
        }
        //添加点击事件
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                OnTitleBarListener.super.onTitleClick(titleBar);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_layout;
    }
}
