/*
 * Backs the buttons of a project share popup that shows a QR code. Copying puts the project's
 * joint id on the clipboard as plain text. Saving and both share actions render shareView through
 * createQrBitmap and write it to the album as PNG, so each share also leaves a copy in the album.
 * Each share then checks that its fixed package is installed and passes the saved file's path to
 * ShareFileUtils with that package and a named activity.
 */
package app.popup;

import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.dialog.ProjectShareQRCodePopup;
import com.dravator.map.utils.ShareFileUtils;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;

/**
 * Mode 0 calls dismiss(), mode 1 copies the joint id, and mode 2 saves the QR image. Mode 3 shares to
 * one package, and every other mode shares to a second package.
 */
public final class ProjectShareQRCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final ProjectShareQRCodePopup popup;

    public ProjectShareQRCodeClickListener(ProjectShareQRCodePopup projectShareQRCodePopup, int i) {
        this.mode = i;
        this.popup = projectShareQRCodePopup;
    }

    @Override
    public final void onClick(View view) {
        ProjectShareQRCodePopup projectShareQRCodePopup;
        File capture;
        String path;
        DsjApp app;
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int defaultValue = ProjectShareQRCodePopup.DEFAULT_QR_SIZE;
                basePopupView.dismiss();
                return;
            // The copy, save and share branches all leave the popup open; only mode 0 closes it.
            case 1:
                projectShareQRCodePopup = this.popup;
                int defaultValue2 = ProjectShareQRCodePopup.DEFAULT_QR_SIZE;
                ((ClipboardManager) projectShareQRCodePopup.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", projectShareQRCodePopup.project.getJointId()));
                ToastUtils.showShort("复制成功");
                return;
            case 2:
                projectShareQRCodePopup = this.popup;
                // This is the same capture the share modes use, and the toast is shown only when
                // the returned file is not null.
                capture = ImageUtils.save2Album(projectShareQRCodePopup.createQrBitmap(projectShareQRCodePopup.shareView), Bitmap.CompressFormat.PNG);
                if (capture != null) {
                    ToastUtils.showShort("图片已经保存到相册");
                }
                return;
            case 3:
                projectShareQRCodePopup = this.popup;
                // The image is rendered and saved again on every share click; nothing is reused
                // from an earlier save.
                capture = ImageUtils.save2Album(projectShareQRCodePopup.createQrBitmap(projectShareQRCodePopup.shareView), Bitmap.CompressFormat.PNG);
                // If saving returns null, the share is dropped with no message.
                if (capture != null) {
                    app = DsjApp.instance;
                    path = capture.getPath();
                    // When the target package is missing, a toast from the picture library's
                    // ToastUtils is shown on the application instance instead of sharing.
                    if (!ShareFileUtils.isAppInstalled(app, "com.tencent.mm")) {
                        com.luck.picture.lib.utils.ToastUtils.showToast(app, "您还没有安装微信");
                    } else {
                        // shareFile receives the application instance rather than the popup's
                        // context, along with the saved path and a named activity in that package.
                        ShareFileUtils.shareFile(app, path, null, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    }
                }
                return;
            default:
                projectShareQRCodePopup = this.popup;
                capture = ImageUtils.save2Album(projectShareQRCodePopup.createQrBitmap(projectShareQRCodePopup.shareView), Bitmap.CompressFormat.PNG);
                if (capture != null) {
                    app = DsjApp.instance;
                    path = capture.getPath();
                    if (!ShareFileUtils.isAppInstalled(app, "com.tencent.mobileqq")) {
                        com.luck.picture.lib.utils.ToastUtils.showToast(app, "您还没有安装QQ");
                    } else {
                        // Same steps as mode 3, differing only in the package, the activity and
                        // the not-installed message.
                        ShareFileUtils.shareFile(app, path, null, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    }
                }
                return;
        }
    }
}
