/*
 * Shows a centered dialog with longitude and latitude fields whose cancel and confirm buttons
 * share LngLatInputClickListener, told apart by 0 and 1. setPoint defers filling from a Point to a
 * posted EventRunnable, and padZeros right-pads a string with zeros.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.esri.arcgisruntime.geometry.Point;
import com.dravator.map.R;
import com.hjq.shape.view.ShapeEditText;
import com.lxj.xpopup.core.CenterPopupView;

import app.popup.LngLatInputClickListener;

import app.tasks.EventRunnable;

public class LngLatInputPopup extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;
    public ShapeEditText lngInput;
    public ShapeEditText latInput;

    public OnOkListener onOkListener;

    public boolean inputEnabled;

    public interface OnOkListener {
        void onLngLatConfirmed(double lng, double lat);
    }

    public LngLatInputPopup(@NonNull Context context, boolean inputEnabled) {
        super(context);
        this.inputEnabled = inputEnabled;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_lnglat_input_layout;
    }

    @Override
    public void onCreate() {
        lngInput = findViewById(R.id.lng_input);
        latInput = findViewById(R.id.lat_input);
        findViewById(R.id.tv_cancel).setOnClickListener(new LngLatInputClickListener(LngLatInputPopup.this,0));
        findViewById(R.id.tv_confirm).setOnClickListener(new LngLatInputClickListener(LngLatInputPopup.this,1));
    }

    public void setPoint(Point point) {
        // A null or empty point leaves the fields as they are.
        if (point == null || point.isEmpty())
            return;
        // Posted rather than run inline, so the runnable runs later on the UI thread.
        post(new EventRunnable(this, point));
    }

    public static String padZeros(String strSrc, int intLen) {
        String result = "";
        int strLen = strSrc.length();
        int fillZeroLen = intLen - strLen; // 计算补零的个数
        if (fillZeroLen > 0){
            result = strSrc;
            // Appends one zero per pass until the length reaches intLen; padZeros("12.5", 6) gives
            // "12.500", and a string already intLen long or longer comes back unchanged.
            while (strLen < intLen) {
                result = new StringBuffer().append(result).append("0").toString();
                strLen = result.length();
            }
        }
        else{
            result = strSrc;
        }
        return result;
    }

    public void setOnOkListener(OnOkListener listener) {
        this.onOkListener = listener;
    }

}
