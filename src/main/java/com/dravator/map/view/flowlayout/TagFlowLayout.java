/*
 * Rebuilds its children from the adapter whenever the adapter is set or reports a change. Each
 * item view is wrapped in a TagView that holds the checked state, and the adapter's
 * checkedPositions seed `selectedPositions`. changeAdapter adds exactly one wrapper per item in
 * order, so a child's index is its adapter position. onTagTapped relies on this to find a wrapper
 * by position, and it keeps the wrappers' checked states and `selectedPositions` in step.
 */
package com.dravator.map.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} of checkable tags from a {@link TagAdapter}. A tap first asks the
 * {@link OnTagClickListener} (false refuses it), then checks or unchecks the tag within the
 * maximum set by {@link #setMaxSelectCount} (-1: no limit; 1: a new tap moves the single check),
 * then tells the {@link OnSelectListener}. Tag views see the state as state_checked.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    /**
     * Must be set through setAdapter before changeAdapter runs.
     */
    public TagAdapter tagAdapter;
    /**
     * Only a positive value limits checks, so -1 and 0 both mean no limit.
     */
    public int maxSelectCount = -1;
    /**
     * Positions of the checked tags, cleared and refilled on every rebuild. Checks made by taps
     * are lost on a data change unless the adapter's checkedPositions hold them.
     */
    public final HashSet<Integer> selectedPositions = new HashSet<>();
    public OnSelectListener onSelectListener;
    public OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // Replaces any listener the adapter had, so a layout that used this adapter before is no
        // longer rebuilt by it.
        adapter.onDataChangedListener = this;
        changeAdapter();
    }

    /**
     * The checked positions, as a new HashSet.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    public final void changeAdapter() {
        // The old wrappers and the old selection are dropped together, so indices restart at 0.
        removeAllViews();
        selectedPositions.clear();
        TagAdapter adapter = tagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams viewParams = view.getLayoutParams();
            // An item view's own params move to its wrapper, converted to MarginLayoutParams.
            // Without params, the wrapper wraps its content with 5 dp margins, which is 10 px at
            // density 2.
            if (viewParams != null) {
                tagView.setLayoutParams(generateLayoutParams(viewParams));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            // The item fills its wrapper, so the margins lie outside the tag.
            view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The tag's own view follows the wrapper's checked state through state_checked.
            view.setDuplicateParentStateEnabled(true);
            // Not clickable, so the tap reaches the wrapper's listener instead of stopping at the
            // item.
            view.setClickable(false);
            tagView.addView(view);
            addView(tagView);
            // Seeded checks bypass maxSelectCount and neither listener is told.
            if (adapter.checkedPositions.contains(i)) {
                tagView.setChecked(true);
                selectedPositions.add(i);
            }
            // Copied so each wrapper's lambda reports its own position.
            final int position = i;
            tagView.setOnClickListener(v -> onTagTapped((TagView) v, position));
        }
    }

    public final void onTagTapped(TagView tagView, int position) {
        // The click listener is given the item view, the wrapper's only child.
        if (onTagClickListener != null
                && !onTagClickListener.onTagClick(tagView.getChildAt(0), position, this)) {
            return;
        }
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            selectedPositions.remove(position);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            int previous = selectedPositions.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selectedPositions.clear();
            tagView.setChecked(true);
            selectedPositions.add(position);
        } else if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
            return;
        } else {
            tagView.setChecked(true);
            selectedPositions.add(position);
        }
        if (onSelectListener != null) {
            // The listener gets a copy, so changing it leaves the selection alone.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }

    /**
     * Wraps one tag view and holds its checked state.
     */
    public static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        public boolean checked;

        public TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            // Reserves one extra slot, which mergeDrawableStates fills with state_checked.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECKED_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // Redraws only on a real change of state.
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
