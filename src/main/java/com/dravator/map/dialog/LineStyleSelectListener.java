package com.dravator.map.dialog;

/**
 * Target of the line style picker that the style popup's line-style preview opens: DispatchListener
 * (kind 0) reads the style popup from this$0 to show and store the chosen line style.
 */
public class LineStyleSelectListener {
    public final GeometryStylePopup this$0;

    public LineStyleSelectListener(GeometryStylePopup popup) {
        this.this$0 = popup;
    }
}
