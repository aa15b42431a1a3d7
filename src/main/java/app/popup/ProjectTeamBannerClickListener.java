/*
 * Handles the buttons of a popup that asks the user to accept a team-collaboration agreement.
 * Closing and confirming act on the popup itself. Opening the agreement starts Html5Activity with
 * a url built from ReleaseServer.BASE_URL and a fixed page path, plus a title, and does so without
 * calling dismiss().
 */
package app.popup;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.ProjectTeamBannerPopup;
import com.dravator.map.http.ReleaseServer;
import com.lxj.xpopup.core.BasePopupView;
import com.alvelin.core.base.Html5Activity;

/**
 * Mode 0 calls dismiss(), mode 1 confirms, and any other mode opens the agreement page.
 */
public final class ProjectTeamBannerClickListener implements View.OnClickListener {
    public final int mode;
    public final ProjectTeamBannerPopup popup;

    public ProjectTeamBannerClickListener(ProjectTeamBannerPopup projectTeamBannerPopup, int i) {
        this.mode = i;
        this.popup = projectTeamBannerPopup;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ProjectTeamBannerPopup projectTeamBannerPopup;
        switch (i) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int defaultValue = ProjectTeamBannerPopup.DEFAULT_BANNER_INDEX;
                basePopupView.dismiss();
                return;
            case 1:
                projectTeamBannerPopup = this.popup;
                // Confirming requires the agreement checkbox. When it is unchecked, a toast
                // appears and neither the listener nor dismiss() is called.
                if (projectTeamBannerPopup.binding.agreementCheckBox.isChecked()) {
                    ProjectTeamBannerPopup.OnClickOkListener onClickOkListener = projectTeamBannerPopup.onClickOkListener;
                    if (onClickOkListener != null) {
                        onClickOkListener.onOkClick();
                    }
                    // dismiss() runs even when no listener is set, so with the box checked,
                    // confirming always closes the popup.
                    projectTeamBannerPopup.dismiss();
                    return;
                }
                ToastUtils.showShort("请先阅读并同意多人协作服务协议");
                return;
            default:
                projectTeamBannerPopup = this.popup;
                int i2 = ProjectTeamBannerPopup.DEFAULT_BANNER_INDEX;
                // The page address and its heading go to the activity as extras named url and
                // title.
                Intent intent = new Intent(projectTeamBannerPopup.getContext(), Html5Activity.class);
                // The path starts with a slash and is joined to BASE_URL by plain string
                // concatenation.
                intent.putExtra("url", ReleaseServer.BASE_URL + "/media/files/html/多人协作协议.html");
                intent.putExtra("title", "多人协作服务协议");
                // The launch goes through ActivityUtils, which picks the context to start from;
                // the intent itself was built with the popup's context.
                ActivityUtils.startActivity(intent);
                return;
        }
    }
}
