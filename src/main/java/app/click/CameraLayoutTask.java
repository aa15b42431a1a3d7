/*
 * Positions the camera screen's watermark layout or shows a permission note, with mode choosing
 * the job. Mode 1 stores the camera view height in lastOrientation and the watermark height in
 * lastSensorState, then pins the watermark 10dp from the left and the bottom. The default branch
 * places the watermark again from activity.rotation and reads lastOrientation, so mode 1 must have
 * run before it. Mode 0 shows a snack bar on cameraLayout with a camera-permission title and
 * message.
 */
package app.click;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.library_camera.CameraActivity;
import com.dravator.library_camera.databinding.ActivityCameraBinding;
import com.alvelin.core.utils.SnackBarUtil;

public final class CameraLayoutTask implements Runnable {

    public final int mode;
    public final CameraActivity activity;

    @Override
    public final void run() {
        switch (mode) {
            default:
                // 根据屏幕旋转角度把水印放到左下角
                int rotation = activity.rotation;
                // Rotation values other than 0, 90, 180 and 270 leave the watermark where it is.
                if (rotation != 0 && rotation != 180) {
                    if (rotation == 270 || rotation == 90) {
                        int height = ((ActivityCameraBinding) activity.binding).watermarkLayout.getHeight();
                        int width = ((ActivityCameraBinding) activity.binding).watermarkLayout.getWidth();
                        int height2 = activity.lastOrientation;
                        // For a view turned a quarter turn about its centre, its on-screen width
                        // and height swap, and h/2 - w/2 is the shift that puts the edge of the
                        // turned box at the 10dp margin. Example with width 200, height 50,
                        // lastOrientation 1000 and dp2px(10) = 30: x = 30 + (25 - 100) = -45, and
                        // y = 1000 - 100 - 25 - 30 = 845.
                        int tmpY = (height2 - (width / 2) - (height / 2) - SizeUtils.dp2px(10.0f));
                        int hh = (SizeUtils.dp2px(10.0f) + (height / 2 - width / 2));
                        ((ActivityCameraBinding) activity.binding).watermarkLayout.setX(hh);
                        ((ActivityCameraBinding) activity.binding).watermarkLayout.setY(tmpY);
                        return;
                    }
                    return;
                }
                // Upright placement puts the watermark a SizeUtils.dp2px(10.0f) margin from the left
                // and from the bottom of the camera view.
                int height3 = ((ActivityCameraBinding) activity.binding).watermarkLayout.getHeight();
                ((ActivityCameraBinding) activity.binding).watermarkLayout.setX(SizeUtils.dp2px(10.0f));
                ((ActivityCameraBinding) activity.binding).watermarkLayout.setY((activity.lastOrientation - height3 - SizeUtils.dp2px(10.0f)));
                return;
            case 0:
                SnackBarUtil.show(activity, ((ActivityCameraBinding) activity.binding).cameraLayout, "相机权限说明：", "第四记将在上传头像、打点记录以及扫一扫加入工程服务中访问您的媒体资料库");
                return;
            case 1:
                CameraActivity host = activity;
                host.lastOrientation = ((ActivityCameraBinding) host.binding).cameraView.getHeight();
                host.lastSensorState = ((ActivityCameraBinding) host.binding).watermarkLayout.getHeight();
                ((ActivityCameraBinding) host.binding).watermarkLayout.setX(SizeUtils.dp2px(10.0f));
                ((ActivityCameraBinding) host.binding).watermarkLayout.setY(host.lastOrientation - host.lastSensorState - SizeUtils.dp2px(10.0f));
        }
    }

    public CameraLayoutTask(CameraActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
