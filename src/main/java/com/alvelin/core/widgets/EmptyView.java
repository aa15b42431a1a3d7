/*
 * RelativeLayout that inflates common_empty_layout into itself and exposes the icon and text views
 * for callers to change. Every constructor calls initViews, so the fields are set before any
 * setter runs.
 */
package com.alvelin.core.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvelin.core.R;

public class EmptyView extends RelativeLayout {
    public ImageView emptyIcon;
    public TextView emptyText;

    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Final so a subclass cannot override a method that runs during construction; with
     * attach=true, inflate returns this view, so the lookups search the new children, and a second
     * call would add another copy and repoint the fields.
     */
    public final void initViews() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_empty_layout, this, true);
        emptyIcon = view.findViewById(R.id.empty_icon);
        emptyText = view.findViewById(R.id.empty_text);
    }

    /**
     * Expects a drawable resource id.
     */
    public void setEmptyIcon(int resourceId) {
        emptyIcon.setImageResource(resourceId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; only the icon changes and the text stays as it is.
     */
    public void setEmptyIconVisibility(int visibility) {
        emptyIcon.setVisibility(visibility);
    }

    public void setEmptyText(String text) {
        // Null or empty text is ignored, so this method cannot clear the label and the previous
        // text stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        emptyText.setText(text);
    }
}
