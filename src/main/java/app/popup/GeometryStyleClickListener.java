/*
 * Handles the buttons of a GeometryStylePopup through one click listener, with action choosing the
 * button. Actions 0 and 1 step the line width shown in lineWidthTv up or down within 1 to 10.
 * Actions 2, 3 and any other value open a color picker anchored at the clicked view, and its
 * observer applies the picked color to the line, the fill or the marker. The width text view
 * serves as both the display and the value read back on the next click.
 */
package app.popup;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.dialog.LineColorPickObserver;
import com.dravator.map.dialog.FillColorPickObserver;
import com.dravator.map.dialog.MarkerColorPickObserver;
import com.dravator.map.view.ColorPickerCustomPop;

public final class GeometryStyleClickListener implements View.OnClickListener {
    /**
     * 0 raises the width, 1 lowers it, 2 picks the line color, 3 the fill color, and any other
     * value the marker color.
     */
    public final int action;
    public final GeometryStylePopup popup;

    public GeometryStyleClickListener(GeometryStylePopup geometryStylePopup, int i) {
        this.action = i;
        this.popup = geometryStylePopup;
    }

    @Override
    public final void onClick(View view) {
        int i = 1;
        GeometryStylePopup geometryStylePopup;
        ColorPickerCustomPop.Builder builder;
        switch (this.action) {
            case 0:
                geometryStylePopup = this.popup;
                String widthText = geometryStylePopup.lineWidthTv.getText().toString();
                // An empty field is reset to 1 without parsing; otherwise the text must hold an
                // integer for parseInt. For example, "4" becomes 5, while "9" or higher becomes
                // 10, which caps the width at 10.
                if (!TextUtils.isEmpty(widthText)) {
                    i = Integer.parseInt(widthText) + 1;
                    if (i >= 10) {
                        geometryStylePopup.lineWidthTv.setText("10");
                        return;
                    } else {
                        geometryStylePopup.lineWidthTv.setText("" + i);
                        return;
                    }
                }
                geometryStylePopup.lineWidthTv.setText("1");
                return;
            case 1:
                geometryStylePopup = this.popup;
                String currentWidth = geometryStylePopup.lineWidthTv.getText().toString();
                // Lowering stops at 1: "5" becomes 4, and "1" gives 0, which is written back as 1.
                // Unlike raising, an empty field is left as it is.
                if (!TextUtils.isEmpty(currentWidth)) {
                    int parseInt = Integer.parseInt(currentWidth) - 1;
                    if (parseInt <= 0) {
                        geometryStylePopup.lineWidthTv.setText("1");
                        return;
                    } else {
                        geometryStylePopup.lineWidthTv.setText("" + parseInt);
                        return;
                    }
                }
                return;
            case 2:
                geometryStylePopup = this.popup;
                // Each picker starts at red whatever the current color is. It enables brightness
                // and alpha so the picked color can carry transparency, shows the hex value, and
                // uses the two titles to label the confirm and cancel buttons.
                builder = new ColorPickerCustomPop.Builder(geometryStylePopup.getContext());
                builder.initialColor = Color.RED;
                builder.brightnessEnabled = true;
                builder.alphaEnabled = true;
                builder.okTitle = "确定";
                builder.cancelTitle = "取消";
                builder.showIndicator = true;
                builder.showHexValue = true;
                // show anchors the picker at the clicked view, and LineColorPickObserver receives
                // the result.
                builder.build().show(view, new LineColorPickObserver(geometryStylePopup));
                return;
            case 3:
                geometryStylePopup = this.popup;
                builder = new ColorPickerCustomPop.Builder(geometryStylePopup.getContext());
                builder.initialColor = Color.RED;
                builder.brightnessEnabled = true;
                builder.alphaEnabled = true;
                builder.okTitle = "确定";
                builder.cancelTitle = "取消";
                builder.showIndicator = true;
                builder.showHexValue = true;
                // This is the same picker as for the line, but the fill observer receives the
                // result.
                builder.build().show(view, new FillColorPickObserver(geometryStylePopup));
                return;
            default:
                geometryStylePopup = this.popup;
                builder = new ColorPickerCustomPop.Builder(geometryStylePopup.getContext());
                builder.initialColor = Color.RED;
                builder.brightnessEnabled = true;
                builder.alphaEnabled = true;
                builder.okTitle = "确定";
                builder.cancelTitle = "取消";
                builder.showIndicator = true;
                builder.showHexValue = true;
                final ColorPickerCustomPop build = builder.build();
                // Unlike the line and fill observers, the marker observer also gets the clicked
                // view.
                build.show(view, new MarkerColorPickObserver(geometryStylePopup, view));
                return;
        }
    }
}
