package com.dravator.map.view.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager for a bottom sheet. A BottomSheetBehavior drags along with the first
 * nested-scrolling view it finds under the sheet, which among the pager's pages is not
 * necessarily the one shown. This pager switches nested scrolling off in the pages not shown and
 * has the sheet laid out again, so the behavior finds the shown page's list.
 */
public class BottomSheetViewPager extends ViewPager {

    /**
     * Views whose nested scrolling this pager switched off, to be switched back on when their page
     * is shown.
     */
    public final List<View> disabledViews = new ArrayList<>();

    public BottomSheetViewPager(Context context) {
        this(context, null);
    }

    public BottomSheetViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                post(() -> updateScrollingChild());
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        markScrollingChildren();
    }

    /**
     * Switches nested scrolling off in every page except the current one.
     */
    public final boolean markScrollingChildren() {
        View current = currentPage();
        boolean changed = false;
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            changed |= setNestedScrolling(page, page == current);
        }
        return changed;
    }

    public final void updateScrollingChild() {
        markScrollingChildren();
        View sheet = findBottomSheet();
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    /**
     * The page of the current item: pages sit side by side, each one page width plus the page
     * margin to the right of the one before.
     */
    public final View currentPage() {
        int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft() + getCurrentItem() * (pageWidth + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!lp.isDecor && child.getLeft() == left) {
                return child;
            }
        }
        return null;
    }

    public final boolean setNestedScrolling(View view, boolean enabled) {
        boolean changed = false;
        if (enabled && disabledViews.remove(view)) {
            ViewCompat.setNestedScrollingEnabled(view, true);
            changed = true;
        } else if (!enabled && ViewCompat.isNestedScrollingEnabled(view)) {
            ViewCompat.setNestedScrollingEnabled(view, false);
            disabledViews.add(view);
            changed = true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                changed |= setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
        return changed;
    }

    /**
     * The nearest parent laid out by a BottomSheetBehavior.
     */
    public final View findBottomSheet() {
        ViewParent parent = getParent();
        while (parent instanceof View) {
            View view = (View) parent;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof BottomSheetBehavior) {
                return view;
            }
            parent = view.getParent();
        }
        return null;
    }
}
