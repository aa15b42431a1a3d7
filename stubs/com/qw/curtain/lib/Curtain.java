// Stand-in for com.qw.curtain.lib.Curtain (Curtain guide library, not served): a dimmed layer over the activity
// with holes around chosen views and a guide layout on top; it holds focus while shown and gives it back when removed.
package com.qw.curtain.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qw.curtain.lib.shape.Shape;

import java.util.LinkedHashMap;
import java.util.Map;

public class Curtain {

    final Activity activity;
    final Map<View, HollowInfo> hollows = new LinkedHashMap<>();
    boolean cancelBackPressed = true;
    int topViewId;
    GuideView guideView;
    private View focusBefore;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    public Curtain with(View view) {
        hollow(view);
        return this;
    }

    public Curtain withShape(View view, Shape shape) {
        hollow(view).shape = shape;
        return this;
    }

    public Curtain withPadding(View view, Padding padding) {
        hollow(view).padding = padding;
        return this;
    }

    public Curtain setCancelBackPressed(boolean cancelBackPressed) {
        this.cancelBackPressed = cancelBackPressed;
        return this;
    }

    public Curtain setTopView(int layoutId) {
        this.topViewId = layoutId;
        return this;
    }

    void show(Runnable onDismiss) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        guideView = new GuideView(activity, onDismiss);
        focusBefore = decor.findFocus();
        if (topViewId != 0) {
            LayoutInflater.from(activity).inflate(topViewId, guideView, true);
        }
        decor.addView(guideView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guideView.requestFocus();
    }

    void dismiss() {
        if (guideView != null && guideView.getParent() != null) {
            // removing the focused layer alone would hand focus to the window's first focusable view
            ViewGroup parent = (ViewGroup) guideView.getParent();
            int focusability = parent.getDescendantFocusability();
            parent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            parent.removeView(guideView);
            parent.setDescendantFocusability(focusability);
            if (focusBefore != null && focusBefore.isAttachedToWindow()) {
                focusBefore.requestFocus();
            }
        }
        focusBefore = null;
    }

    private HollowInfo hollow(View view) {
        HollowInfo info = hollows.get(view);
        if (info == null) {
            info = new HollowInfo(view);
            hollows.put(view, info);
        }
        return info;
    }

    /** The layer: a dim colour with the holes cleared out. */
    final class GuideView extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Runnable onDismiss;

        GuideView(Context context, Runnable onDismiss) {
            super(context);
            this.onDismiss = onDismiss;
            setWillNotDraw(false);
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dim colour is fixed in this stub, whereas Curtain lets the caller set it with
            // setCurtainColor.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            int[] own = new int[2];
            getLocationInWindow(own);
            for (HollowInfo info : hollows.values()) {
                int[] location = new int[2];
                info.targetView.getLocationInWindow(location);
                int padding = info.padding != null ? info.padding.size : 0;
                int left = location[0] - own[0];
                int top = location[1] - own[1];
                info.targetBound.set(left - padding, top - padding, left + info.targetView.getWidth() + padding,
                        top + info.targetView.getHeight() + padding);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                if (info.shape != null) {
                    info.shape.drawShape(canvas, paint, info);
                } else {
                    canvas.drawRect(info.targetBound, paint);
                }
            }
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && cancelBackPressed) {
                    dismiss();
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
