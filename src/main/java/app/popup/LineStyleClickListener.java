/*
 * Turns a tap on one of a line-style popup's options into a style index, then closes the popup.
 * One listener is built per option, each with its own mode. Modes 0, 1 and 2 report the same
 * number, and any other mode reports 3, so every click yields an index from 0 to 3. The popup's
 * listener field is read at click time, so a listener set after construction is still used.
 */
package app.popup;

import android.view.View;

import com.dravator.map.dialog.LineStylePopup;

public final class LineStyleClickListener implements View.OnClickListener {
    /**
     * Selects which option this instance stands for. Values outside 0 to 2 fall to the default
     * branch, so mode 7, for example, reports 3.
     */
    public final int mode;
    public final LineStylePopup popup;

    public LineStyleClickListener(LineStylePopup lineStylePopup, int i) {
        this.mode = i;
        this.popup = lineStylePopup;
    }

    @Override
    public final void onClick(View view) {
        LineStylePopup.OnLineSelectListener onLineSelectListener;
        // Every branch does the same two steps with its own index: the callback runs first and
        // dismiss() is called second.
        switch (this.mode) {
            case 0:
                LineStylePopup lineStylePopup = this.popup;
                LineStylePopup.OnLineSelectListener onLineSelectListener2 = lineStylePopup.listener;
                // The callback is optional. With no listener set, the pick is dropped, but dismiss() is
                // still called.
                if (onLineSelectListener2 != null) {
                    onLineSelectListener2.onLineSelected(0);
                }
                lineStylePopup.dismiss();
                return;
            case 1:
                LineStylePopup lineStylePopup2 = this.popup;
                onLineSelectListener = lineStylePopup2.listener;
                if (onLineSelectListener != null) {
                    onLineSelectListener.onLineSelected(1);
                }
                lineStylePopup2.dismiss();
                return;
            case 2:
                LineStylePopup lineStylePopup3 = this.popup;
                onLineSelectListener = lineStylePopup3.listener;
                if (onLineSelectListener != null) {
                    onLineSelectListener.onLineSelected(2);
                }
                lineStylePopup3.dismiss();
                return;
            default:
                LineStylePopup lineStylePopup4 = this.popup;
                onLineSelectListener = lineStylePopup4.listener;
                if (onLineSelectListener != null) {
                    onLineSelectListener.onLineSelected(3);
                }
                lineStylePopup4.dismiss();
                return;
        }
    }
}
