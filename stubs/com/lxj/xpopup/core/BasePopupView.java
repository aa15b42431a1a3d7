// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): the popup itself, a full-size
// view laid over the activity's content. show() builds the content frame, inflates the subclass's
// getImplLayoutId() into it and runs onCreate() once; then it adds the popup to the activity's
// content view, takes focus (for the back key) and runs onShow(). dismiss() removes it, gives focus back to the
// view that held it before (none if none did) and runs onDismiss(). No animation.
// A LifecycleOwner (requests can be tied to it): created with its views, resumed while shown,
// destroyed when its views are released (isDestroyOnDismiss) or its activity is destroyed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FrameLayout contentFrame;
    private boolean created;
    private boolean showing;
    private View focusBefore;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    /** The subclass's own layout, inflated into the popup's content frame (0: none). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Height limit of the content in pixels (0: none). */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Runs once, after the popup's views are built and before it is first shown. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been added over the activity. */
    protected void onShow() {
    }

    /** Runs each time the popup has been removed. */
    protected void onDismiss() {
    }

    /** Where the content frame sits inside the popup. */
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Where the popup sits inside the activity's content view. */
    protected FrameLayout.LayoutParams createPopupLayoutParams(ViewGroup host) {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** The frame holding the popup's views. */
    public View getPopupContentView() {
        return contentFrame;
    }

    /** The root of the subclass's views (the inflated getImplLayoutId()). */
    public View getPopupImplView() {
        return contentFrame == null || contentFrame.getChildCount() == 0 ? null : contentFrame.getChildAt(0);
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup host = findActivity(getContext()).findViewById(android.R.id.content);
        if (!created) {
            contentFrame = new LimitedFrame(getContext());
            contentFrame.setClickable(true);
            addView(contentFrame, createContentLayoutParams());
            if (getImplLayoutId() != 0) {
                contentFrame.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentFrame, false));
            }
            created = true;
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycle = new LifecycleRegistry(this);
            }
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            Activity activity = findActivity(getContext());
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY && lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    }
                });
            }
            onCreate();
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : 0x7F000000);
        showing = true;
        focusBefore = host.findFocus();
        host.addView(this, createPopupLayoutParams(host));
        setFocusableInTouchMode(true);
        requestFocus();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // removing the focused popup alone would hand focus to the window's first focusable view
            int focusability = parent.getDescendantFocusability();
            parent.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            parent.removeView(this);
            parent.setDescendantFocusability(focusability);
            if (focusBefore != null && focusBefore.isAttachedToWindow()) {
                focusBefore.requestFocus();
            }
        }
        focusBefore = null;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            removeAllViews();
            contentFrame = null;
            created = false;
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context");
    }

    /** The content frame, held to the popup's height limit. */
    private final class LimitedFrame extends FrameLayout {
        LimitedFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int max = getMaxHeight();
            if (max > 0) {
                int size = MeasureSpec.getSize(heightMeasureSpec);
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max),
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
