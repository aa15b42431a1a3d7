/*
 * Shows a labelled date row whose text starts as the current date and can be replaced through
 * setDate. Both constructors call initView, which inflates the layout and wires the icon, the
 * empty-text view and the content text to a FormDateViewClickListener. Each of the three gets its
 * own code: 0, 1 or 2. initView then fills contentText with the current time, formatted, and adds
 * the row. setDate returns this so calls can be chained.
 */
package com.alvelin.library_yform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvelin.library_yform.R;
import com.alvelin.library_yform.interfaces.FormResultWatcher;
import com.alvelin.library_yform.interfaces.ResultWatcher;
import com.alvelin.library_yform.view.datepicker.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import formview.FormDateViewClickListener;

public class FormDateView extends LinearLayout implements FormResultWatcher {

    public static final int DEFAULT_TYPE = 0;
    public TextView label;
    public TextView required;

    public TextView contentText;
    public ImageView rightDrawable;
    public TextView emptyText;

    public CustomDatePicker startPicker;
    public CustomDatePicker endPicker;
    public ResultWatcher watcher;

    /**
     * This field is read only inside initView, which the constructor runs while the field still
     * holds its initial false. The starting text is therefore date-only, and setting the field
     * afterwards does not reformat contentText.
     */
    public boolean showTime = false;


    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.form_datetime_layout, null);
        label = view.findViewById(R.id.Form_EditView_label);
        required = view.findViewById(R.id.Form_EditView_Required);
        TextView line = view.findViewById(R.id.Form_EditView_Line);
        contentText = view.findViewById(R.id.Form_EditView_Content);
        rightDrawable = view.findViewById(R.id.Form_EditView_Drawable_right);
        emptyText = view.findViewById(R.id.Form_Empty_TextView);

        rightDrawable.setOnClickListener(new FormDateViewClickListener(this, 0));
        emptyText.setOnClickListener(new FormDateViewClickListener(this, 1));
        contentText.setOnClickListener(new FormDateViewClickListener(this, 2));

        SimpleDateFormat yyyyMMddHHmmss = null;
        // The pattern is year-month-day, with 24-hour time and seconds added only when showTime is
        // true.
        if (showTime) {
            yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            yyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd");
        }
        Date date = new Date(System.currentTimeMillis());

        contentText.setText(yyyyMMddHHmmss.format(date));

        addView(view);


    }

    public FormDateView setDate(String date) {
        // A null or empty date leaves both texts as they are.
        if (!TextUtils.isEmpty(date)) {
            contentText.setText(date);
            emptyText.setText(date);
        }
        // Only when contentText has text, or is GONE, is it made visible and emptyText hidden;
        // otherwise both keep their visibility.
        if (!TextUtils.isEmpty(contentText.getText().toString().trim()) || contentText.getVisibility() == GONE) {
            contentText.setVisibility(VISIBLE);
            emptyText.setVisibility(GONE);
        }
        return this;
    }


    public FormDateView(Context context) {
        super(context);
        initView();
    }

    public FormDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public interface OnFormClickListener {

    }
}
