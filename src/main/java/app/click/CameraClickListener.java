/*
 * Handles taps on the camera screen, with mode choosing one of three actions: 0 takes a picture, 1
 * swaps between the front and back lenses, and any other value calls resetToCamera on the
 * activity. Each instance keeps its mode and activity for its whole life.
 */
package app.click;

import android.view.View;

import com.dravator.library_camera.CameraActivity;
import com.dravator.library_camera.databinding.ActivityCameraBinding;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;

public final class CameraClickListener implements View.OnClickListener {

    public final int mode;
    public final CameraActivity activity;

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 do nothing while a capture is under way, so a tap never starts a second
        // picture or switches lens in the middle of a capture.
        switch (mode) {
            case 0:
                // 拍照
                if (!((ActivityCameraBinding) activity.binding).cameraView.isTakingPicture()) {
                    CameraView cameraView = ((ActivityCameraBinding) activity.binding).cameraView;
                    cameraView.takePicture();
                }
                return;
            case 1:
                // 切换前后摄像头
                if (!((ActivityCameraBinding) activity.binding).cameraView.isTakingPicture()) {
                    CameraView cameraView = ((ActivityCameraBinding) activity.binding).cameraView;
                    Facing facing = cameraView.getFacing();
                    // A facing other than BACK or FRONT is left unchanged.
                    switch (facing) {
                        case BACK:
                            cameraView.setFacing(Facing.FRONT);
                            break;
                        case FRONT:
                            cameraView.setFacing(Facing.BACK);
                            break;
                        default:
                            break;
                    }
                    cameraView.getFacing();
                }
                return;
            // Any mode other than 0 or 1, including negative values, takes this branch.
            default:
                activity.resetToCamera();
        }
    }

    public CameraClickListener(CameraActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
