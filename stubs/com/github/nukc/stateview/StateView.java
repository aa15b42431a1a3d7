// Stand-in for com.github.nukc.stateview.StateView (StateView library, not served): a layer put over a content
// view that shows a loading layout in its place; hidden (GONE) when the content is to be seen.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class StateView extends FrameLayout {

    private int loadingResource;
    private int emptyResource;
    private View loadingView;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        // While shown it covers the content, so touches do not reach what lies below.
        setClickable(true);
    }

    /**
     * Puts a StateView over the given view: into it when it stacks its children, otherwise into a frame
     * that takes the view's place in its parent.
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (view instanceof FrameLayout || view instanceof RelativeLayout || (parent == null && view instanceof ViewGroup)) {
            ((ViewGroup) view).addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.setId(NO_ID);
            frame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frame.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        } else {
            throw new IllegalArgumentException("StateView needs a view group or a view inside one");
        }
        return stateView;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
    }

    public View showLoading() {
        if (loadingView == null && loadingResource != 0) {
            loadingView = LayoutInflater.from(getContext()).inflate(loadingResource, this, false);
            addView(loadingView);
        }
        setVisibility(VISIBLE);
        bringToFront();
        return loadingView;
    }
}
