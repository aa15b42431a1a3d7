package com.alvelin.library_yform.view.attachment;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.lxj.xpopup.XPopup;

import cameraselect.CameraPickListener;

/**
 * The picture selector's camera request for an ImageAttachmentView: offers the system camera and
 * the watermark camera; CameraPickListener opens the chosen one for the fragment.
 */
public class AttachmentCameraInterceptListener implements OnCameraInterceptListener {
    public final ImageAttachmentView attachmentView;

    public AttachmentCameraInterceptListener(ImageAttachmentView attachmentView) {
        this.attachmentView = attachmentView;
    }

    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        new XPopup.Builder(fragment.getContext()).asBottomList("相机选择",                   //标题
                new String[]{"系统相机", "水印相机"},            //文本,
                new CameraPickListener(this, fragment, cameraMode, requestCode)).show();                  //监听
    }
}
