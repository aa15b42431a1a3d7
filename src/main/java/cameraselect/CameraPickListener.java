package cameraselect;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.dravator.library_camera.CameraActivity;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.utils.MediaStoreUtils;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.alvelin.library_yform.view.attachment.ImageAttachmentView;
import com.alvelin.library_yform.view.attachment.AttachmentCameraInterceptListener;

import java.lang.reflect.Field;

/**
 * Position 0 starts the system camera and position 1 opens CameraActivity; any other position does
 * nothing.
 */
public final class CameraPickListener implements OnSelectListener {
    public final Fragment fragment;
    public final int mimeType;
    public final int requestCode;
    public final AttachmentCameraInterceptListener owner;

    @Override
    public final void onSelect(int position, String text) {
        AttachmentCameraInterceptListener owner = this.owner;
        Fragment fragment = this.fragment;
        int mimeType = this.mimeType;
        int requestCode = this.requestCode;
        if (position == 0) {
            ImageAttachmentView attachmentView = owner.attachmentView;
            int def = ImageAttachmentView.defaultMode;
            // This cast sits outside the try, so a fragment that is not a PictureCommonFragment
            // throws ClassCastException to the caller.
            PictureCommonFragment pictureCommonFragment = (PictureCommonFragment) fragment;
            try {
                // The fragment's private config is read by reflection to build the output Uri. Any
                // failure here is printed and swallowed below.
                Field declaredField = Class.forName("com.luck.picture.lib.basic.PictureCommonFragment").getDeclaredField("selectorConfig");
                declaredField.setAccessible(true);
                SelectorConfig pictureSelectionConfig = (SelectorConfig) declaredField.get(pictureCommonFragment);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Nothing launches if no app handles the capture intent or no output Uri is
                // created.
                if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                    Uri uri = MediaStoreUtils.createCameraOutImageUri(pictureCommonFragment.getActivity(), pictureSelectionConfig);
                    if (uri != null) {
                        intent.putExtra("output", uri);
                        // This result arrives under the fixed code 909, not under requestCode.
                        fragment.startActivityForResult(intent, 909);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == 1 && mimeType != SelectMimeType.ofAudio()) {
            ImageAttachmentView attachmentView = owner.attachmentView;
            fragment.startActivityForResult(new Intent(attachmentView.getContext(), CameraActivity.class), requestCode);
        }
    }

    public CameraPickListener(AttachmentCameraInterceptListener owner, Fragment fragment, int mimeType, int requestCode) {
        this.owner = owner;
        this.fragment = fragment;
        this.mimeType = mimeType;
        this.requestCode = requestCode;
    }
}
