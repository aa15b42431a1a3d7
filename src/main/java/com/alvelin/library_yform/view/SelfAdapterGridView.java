/*
 * GridView that measures itself to the full height of its content rather than a bounded scrolling
 * height, so it can sit inside a scrolling parent.
 */
package com.alvelin.library_yform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SelfAdapterGridView extends GridView {
    public SelfAdapterGridView(Context context) {
        super(context);
    }

    public SelfAdapterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfAdapterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because the top two
        // bits store the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
