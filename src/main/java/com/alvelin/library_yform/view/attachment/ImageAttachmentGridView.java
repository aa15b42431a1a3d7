package com.alvelin.library_yform.view.attachment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ImageAttachmentGridView extends GridView {
    public ImageAttachmentGridView(Context context) {
        super(context);
    }
    public ImageAttachmentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageAttachmentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the largest a MeasureSpec can carry next to its two mode bits, so the grid
        // takes its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
