/*
 * Measures a grid RecyclerView to fit its content when the parent does not fix its size. Each pass
 * measures the view at adapter position 0, so every cell is taken to be the size of the first
 * item. In a vertical grid the height grows by one item height for each row, and the width is the
 * span count times the item width. In a horizontal grid the width grows by one item width for each
 * column, and the height is one item height. The result replaces only the dimensions whose measure
 * mode is not EXACTLY.
 */
package com.dravator.map.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 非 EXACTLY 模式下按条目尺寸计算整体宽高
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Shared across passes and calls. When measuring fails or a position lies beyond the state's
     * item count, the last measured size, starting at 0 x 0, is used again.
     */
    public int[] itemSize = new int[2];
    public final RecyclerView.State tempState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthWhat = View.MeasureSpec.getSize(widthSpec);
        int heightWhat = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int itemCount = getItemCount();
        int spanCount = getSpanCount();

        for (int index = 0; index < itemCount; ++index) {
            // Both specs are UNSPECIFIED, so their size part imposes no limit on the child.
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED);
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(index, View.MeasureSpec.UNSPECIFIED);
            int[] itemSize = this.itemSize;
            if (index < state.getItemCount()) {
                try {
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                        view.measure(
                                ViewGroup.getChildMeasureSpec(childWidthSpec, this.getPaddingLeft() + this.getPaddingRight(), lp.width),
                                ViewGroup.getChildMeasureSpec(childHeightSpec,
                                        this.getPaddingTop() + this.getPaddingBottom(), lp.height));
                        itemSize[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                        itemSize[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                        // The measured view goes back to the recycler so the next layout pass can
                        // reuse it.
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    // A failed measurement is only printed, and the loop continues with the
                    // previous itemSize.
                    e.printStackTrace();
                }
            }

            if (this.getOrientation() == RecyclerView.HORIZONTAL) {
                if (index % spanCount == 0) {
                    width += this.itemSize[0];
                }

                if (index == 0) {
                    height = this.itemSize[1];
                }
            } else {
                // A new row starts every spanCount items. Example: a vertical grid with span 3, 7
                // items and a 100 x 50 item adds height at indexes 0, 3 and 6, giving 150, and
                // sets the width to 300.
                if (index % spanCount == 0) {
                    height += this.itemSize[1];
                }

                if (index == 0) {
                    width = this.itemSize[0] * spanCount;
                }
            }
        }

        // Under AT_MOST the computed size is used as it is, even when it is larger than the given
        // limit.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            widthWhat = width;
        }

        if (heightMode != View.MeasureSpec.EXACTLY) {
            heightWhat = height;
        }

        this.setMeasuredDimension(widthWhat, heightWhat);
    }
}
