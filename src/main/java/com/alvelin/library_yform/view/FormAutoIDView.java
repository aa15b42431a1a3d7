/*
 * Builds a labelled form row from an inflated layout and sets it up from FormEditView styled
 * attributes. The constructor inflates the row and keeps its child views in public fields. It adds
 * the row as this layout's child, then applies the label, hint, required flag, enabled flag, input
 * type, last-item flag and right drawable in turn. The hint and the enabled state go to textView,
 * while the input type goes to editText. getFormLabel and getFormText read the label and textView
 * back with surrounding spaces trimmed.
 */
package com.alvelin.library_yform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvelin.library_yform.R;
import com.alvelin.library_yform.interfaces.FormResultWatcher;

/**
 * 自动添加给编号输入框
 */
public class FormAutoIDView extends LinearLayout implements FormResultWatcher {
    public TextView label;
    public TextView required;
    public TextView line;
    public ImageView rightDrawable;

    public TextView textView;

    public EditText editText;

    public FormAutoIDView(Context context) {
        this(context, null);
    }

    /**
     * 获取标题显示内容
     */
    public String getFormLabel() {
        return label.getText().toString().trim();
    }

    /**
     * 获取自动标号显示内容
     */
    public String getFormText() {
        return textView.getText().toString().trim();
    }

    public FormAutoIDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with a null parent ignores the root's layout attributes from the XML; the row
        // is attached by addView below instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.form_auto_id_layout, null);
        label = view.findViewById(R.id.Form_EditView_label);
        required = view.findViewById(R.id.Form_EditView_Required);
        line = view.findViewById(R.id.Form_EditView_Line);

        rightDrawable = view.findViewById(R.id.Form_EditView_Drawable_right);
        textView = view.findViewById(R.id.Form_TextView);
        editText = view.findViewById(R.id.Form_EditView_Content);

        addView(view);

        // Every attribute below writes to a child view found above, so the lookups must stay
        // before this block. The TypedArray is recycled at the end and must not be read after
        // that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormEditView, 0, 0);

        String labels = typedArray.getString(R.styleable.FormEditView_FormEditLabel);
        if (!TextUtils.isEmpty(labels)) {
            label.setText(labels);
        }

        String hint = typedArray.getString(R.styleable.FormEditView_FormEditHint);
        if (!TextUtils.isEmpty(hint)) {
            textView.setHint(hint);
        }

        boolean isRequired = typedArray.getBoolean(R.styleable.FormEditView_FormEditRequired, false);
        if (isRequired) {
            required.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the row when the field is not
            // required.
            required.setVisibility(INVISIBLE);
        }

        boolean isEnabled = typedArray.getBoolean(R.styleable.FormEditView_FormEditEnabled, true);
        textView.setEnabled(isEnabled);


        // Falls back to plain multi-line text when the attribute is absent.
        int inputType = typedArray.getInt(R.styleable.FormEditView_FormEditInputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setInputType(inputType);

        boolean isLastItem = typedArray.getBoolean(R.styleable.FormEditView_FormEditLastItem, false);
        if (isLastItem) {
            // A last item gets a full-width separator only 2 pixels high; otherwise the line keeps
            // the size the layout gives it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
            line.setLayoutParams(layoutParams);
        }

        // Only when a drawable is given are the icon and textView made visible; otherwise both
        // keep the visibility the layout defines.
        Drawable formRightDrawable = typedArray.getDrawable(R.styleable.FormEditView_FormEditRightDrawable);
        if (formRightDrawable != null) {
            rightDrawable.setImageDrawable(formRightDrawable);
            rightDrawable.setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);
        }
        typedArray.recycle();

    }

    public interface OnFormClickListener {

    }
}
