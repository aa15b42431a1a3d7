/*
 * Preview screen with a confirm button and a retake button, each handled by a PreviewClickListener
 * that receives this activity and index 0 or 1 to tell them apart; the title bar's back arrow
 * simply finishes the activity.
 */
package com.dravator.library_camera;

import androidx.lifecycle.ViewModel;

import com.dravator.library_camera.databinding.ActivityPicturePreviewLayoutBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

import app.click.PreviewClickListener;

public class PicturePreviewActivity extends BaseActivity<ActivityPicturePreviewLayoutBinding, ViewModel> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_preview_layout;
    }

    @Override
    public void initView() {
        // DEFAULT_INDEX (0) marks the confirm button; the retake button passes 1.
        binding.okView.setOnClickListener(new PreviewClickListener(this, DEFAULT_INDEX));
        binding.reCameraView.setOnClickListener(new PreviewClickListener(this, 1));
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
