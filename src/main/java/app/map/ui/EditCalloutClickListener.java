/*
 * Click handler for a callout's edit button: when the top activity is the main activity it opens a
 * bottom list popup with two edit choices for the given layer and feature, then dismisses the
 * callout. The chosen entry is handled by a RecordSelectListener built from that activity and the
 * two ids.
 */
package app.map.ui;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.dravator.map.MainActivity;
import com.lxj.xpopup.XPopup;

import app.main.callback.RecordSelectListener;

public final class EditCalloutClickListener implements View.OnClickListener {
    public final long layerId;
    public final long featureId;
    public final Callout callout;

    @Override
    public final void onClick(View v) {
        long layerId = this.layerId;
        long featureId = this.featureId;
        Callout callout = this.callout;
        Activity topActivity = ActivityUtils.getTopActivity();
        // If any other activity is on top, nothing happens and the callout stays open.
        if (topActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) topActivity;
            XPopup.Builder builder = new XPopup.Builder(mainActivity);
            // The popup is destroyed once dismissed, so each click builds a fresh one.
            builder.popupInfo.isDestroyOnDismiss = true;
            builder.asBottomList("\u7f16\u8f91", new String[]{"\u7a7a\u95f4\u7f16\u8f91", "\u5c5e\u6027\u7f16\u8f91"},
                    new RecordSelectListener(mainActivity, layerId, featureId)).show();
            callout.dismiss();
        }
    }

    public EditCalloutClickListener(long layerId, long featureId, Callout callout) {
        this.layerId = layerId;
        this.featureId = featureId;
        this.callout = callout;
    }
}
