/*
 * Bottom sheet dialog that, in onCreate, resizes its window to the full screen width and half the
 * display height, anchored to the bottom edge.
 */
package com.alvelin.library_yform.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class MyBottomSheetDialog extends BottomSheetDialog {

    /**
     * 设置弹窗宽度铺满、高度为屏幕一半并显示在底部
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window is resized only after the superclass has set the dialog up, so these values
        // are applied last; on a 1920-pixel-tall display the height becomes 960.
        super.onCreate(savedInstanceState);
        WindowManager manager = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);//获取屏幕高度
        int screenHeight = point.y;
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight / 2);
        window.setGravity(Gravity.BOTTOM);
    }

    protected MyBottomSheetDialog(Context context) {
        super(context);
    }
}
