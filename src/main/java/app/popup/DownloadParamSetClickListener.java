/*
 * Handles the buttons of DownloadParamSetPopup, with mode picking the button. Mode 0 refreshes the
 * level seek bar's drawable state and mode 1 dismisses the popup. Mode 2 checks the name and level
 * and reports them with popup.selectedLayer to onOkListener. Any other mode opens a list of the
 * popup's layer names attached under layerNameText, and a pick goes to a UiCallback built on the
 * popup.
 */
package app.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.DownloadParamSetPopup;
import com.dravator.map.gismap.layer.ImageCacheTileLayer;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import app.ui.callback.UiCallback;

import java.util.List;

public final class DownloadParamSetClickListener implements View.OnClickListener {
    public final DownloadParamSetPopup popup;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                popup.binding.levelSeekBar.refreshDrawableState();
                return;
            case 1:
                popup.dismiss();
                return;
            case 2:
                {
                    // Each check shows a toast and stops, and an empty name is reported before a
                    // zero level.
                    String name = popup.binding.nameEdit.getText().toString();
                    int progress = popup.binding.levelSeekBar.getProgress();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                    } else if (progress <= 0) {
                        ToastUtils.showShort("\u4e0b\u8f7d\u7ea7\u522b\u4e0d\u80fd\u4e3a0");
                    } else {
                        DownloadParamSetPopup.OnOkListener listener = popup.onOkListener;
                        // With no listener set, valid input is dropped and the popup stays open,
                        // since this branch never dismisses.
                        if (listener != null) {
                            // Levels 1..progress joined by commas
                            String levels = "";
                            // Builds the text of levels 1 through progress: progress 3 gives
                            // "1,2,3" and progress 1 gives "1". Progress is at least 1 here
                            // because of the check above.
                            for (int level = 1; level <= progress; level++) {
                                if (level == 1) {
                                    levels = "" + level;
                                } else {
                                    levels = levels + "," + level;
                                }
                            }
                            listener.onOk(name, levels, popup.selectedLayer);
                        }
                    }
                    return;
                }
            default:
                {
                    List<ImageCacheTileLayer> layers = popup.layers;
                    // A null or empty layer list makes the click do nothing.
                    if (layers != null && layers.size() > 0) {
                        String[] names = new String[popup.layers.size()];
                        for (int i = 0; i < popup.layers.size(); i++) {
                            names[i] = popup.layers.get(i).getName();
                        }
                        // The list is anchored at layerNameText, takes its current width, opens
                        // below it and is destroyed when dismissed.
                        XPopup.Builder builder = new XPopup.Builder(popup.getContext());
                        PopupInfo info = builder.popupInfo;
                        info.isDestroyOnDismiss = true;
                        TextView anchor = popup.binding.layerNameText;
                        info.atView = anchor;
                        int width = anchor.getWidth();
                        PopupInfo attachInfo = builder.popupInfo;
                        attachInfo.popupWidth = width;
                        // Touches outside the list do not close it.
                        attachInfo.isDismissOnTouchOutside = Boolean.FALSE;
                        attachInfo.isDarkTheme = false;
                        attachInfo.hasShadowBg = Boolean.FALSE;
                        attachInfo.popupPosition = PopupPosition.Bottom;
                        attachInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
                        // The null argument gives the entries no icons; the chosen entry goes to
                        // the UiCallback.
                        builder.asAttachList(names, null, new UiCallback(popup)).show();
                    }
                    return;
                }
        }
    }

    public DownloadParamSetClickListener(DownloadParamSetPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }
}
