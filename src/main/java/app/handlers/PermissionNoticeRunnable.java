/*
 * Shows a snackbar on the fragment's activity and view that explains why a permission is needed,
 * with kind choosing the text and the helper class. Kinds 0 and 2 show the media and storage
 * explanation through the core SnackBarUtil, and kind 1 shows the camera explanation through it.
 * Kind 3 shows the camera text through the library_yform SnackBarUtil, and any other kind shows
 * the media text through that same library helper.
 */
package app.handlers;

import androidx.fragment.app.Fragment;

import com.alvelin.core.utils.SnackBarUtil;

public final class PermissionNoticeRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // The activity and view are read when run executes, not when the runnable is
                    // built, so they reflect the fragment's state at that moment.
                    final Fragment fragment = this.fragment;
                    SnackBarUtil.show(fragment.getActivity(), fragment.getView(), "照片音视频访问权限说明：", "第四记-户外记录“访问您设备上的照片、媒体和文件，当在修改头像或您在指定位置生成相关记录或导出记录内容时需要用到数据访问和存储权限");
                    return;
                }
            case 1:
                {
                    final Fragment fragment2 = this.fragment;
                    SnackBarUtil.show(fragment2.getActivity(), fragment2.getView(), "相机权限说明：", "第四记将在上传头像、打点记录以及扫一扫加入工程服务中访问您的媒体资料库");
                    return;
                }
            case 2:
                {
                    final Fragment fragment3 = this.fragment;
                    SnackBarUtil.show(fragment3.getActivity(), fragment3.getView(), "照片音视频访问权限说明：", "第四记-户外记录“访问您设备上的照片、媒体和文件，当在修改头像或您在指定位置生成相关记录或导出记录内容时需要用到数据访问和存储权限");
                    return;
                }
            case 3:
                {
                    final Fragment fragment4 = this.fragment;
                    com.alvelin.library_yform.utils.SnackBarUtil.show(fragment4.getActivity(), fragment4.getView(), "相机权限说明：", "第四记将在上传头像、打点记录以及扫一扫加入工程服务中访问您的媒体资料库");
                    return;
                }
            default:
                {
                    final Fragment fragment5 = this.fragment;
                    com.alvelin.library_yform.utils.SnackBarUtil.show(fragment5.getActivity(), fragment5.getView(), "照片音视频访问权限说明：", "第四记-户外记录“访问您设备上的照片、媒体和文件，当在修改头像或您在指定位置生成相关记录或导出记录内容时需要用到数据访问和存储权限");
                    break;
                }
        }
    }

    public PermissionNoticeRunnable(final Fragment fragment, final int kind) {
        this.kind = kind;
        // Every branch stores the same fragment, so construction is identical for each kind; only
        // run looks at kind.
        switch (this.kind) {
            default:
                this.fragment = fragment;
                break;
            case 3:
                this.fragment = fragment;
                break;
            case 2:
                this.fragment = fragment;
                break;
            case 1:
                this.fragment = fragment;
                break;
        }
    }
}
