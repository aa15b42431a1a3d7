package app.popup;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.map.dialog.LngLatInputPopup;
import com.dravator.map.utils.LngLatUtils;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Mode 0 calls dismiss() without reading either field. Any other mode validates both fields, reports
 * them, and only then calls dismiss().
 */
public final class LngLatInputClickListener implements View.OnClickListener {
    public final int mode;
    public final LngLatInputPopup popup;

    public LngLatInputClickListener(LngLatInputPopup lngLatInputPopup, int i) {
        this.mode = i;
        this.popup = lngLatInputPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BasePopupView basePopupView = this.popup;
                int defaultValue = LngLatInputPopup.DEFAULT_VALUE;
                basePopupView.dismiss();
                return;
            default:
                LngLatInputPopup lngLatInputPopup = this.popup;
                String obj = lngLatInputPopup.lngInput.getText().toString();
                String obj2 = lngLatInputPopup.latInput.getText().toString();
                // A colon in both fields switches them to colon-separated form. The last
                // character of each field is dropped and the three parts are rebuilt for fromDms.
                // For example, 116:23:30 plus one trailing character becomes 116°23'30".
                if (obj.contains(":") && obj2.contains(":")) {
                    String substring = obj.substring(0, obj.length() - 1);
                    String substring2 = obj2.substring(0, obj2.length() - 1);
                    String[] split = substring.split(":");
                    String[] split2 = substring2.split(":");
                    if (split.length >= 3 && split2.length >= 3) {
                        obj = "" + LngLatUtils.fromDms(split[0] + "°" + split[1] + "'" + split[2] + "\"");
                        obj2 = "" + LngLatUtils.fromDms(split2[0] + "°" + split2[1] + "'" + split2[2] + "\"");
                    }
                }
                boolean z = false;
                // Both fields must be non-empty and must pass a numeric pattern before they are
                // parsed.
                if (!(TextUtils.isEmpty(obj) || TextUtils.isEmpty(obj2))) {
                    boolean z2 = RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", obj)
                            || RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", obj);
                    boolean z3 = RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", obj2)
                            || RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", obj2);
                    if (z2 && z3) {
                        double parseDouble = Double.parseDouble(obj);
                        double parseDouble2 = Double.parseDouble(obj2);
                        // Longitude must be in [-180, 180] and latitude in [-90, 90], with the
                        // bounds included.
                        z2 = parseDouble >= -180.0d && parseDouble <= 180.0d;
                        z3 = parseDouble2 >= -90.0d && parseDouble2 <= 90.0d;
                        LogUtils.log(6, "mapdev", parseDouble, z2, parseDouble2, z3);
                        if (z2 && z3) {
                            z = true;
                        }
                    }
                }
                // Any failure gives a single toast and returns before dismiss(). The callback receives
                // values parsed again from the same strings.
                if (!z) {
                    ToastUtils.showShort("经纬度数值无效");
                    return;
                }
                LngLatInputPopup.OnOkListener onOkListener = lngLatInputPopup.onOkListener;
                if (onOkListener != null) {
                    onOkListener.onLngLatConfirmed(Double.parseDouble(obj), Double.parseDouble(obj2));
                }
                lngLatInputPopup.dismiss();
                return;
        }
    }
}
