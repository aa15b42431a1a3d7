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

import formview.FormEditViewClickListener;

/**
 * Text or number field. The Dsj_Occurrence field shows two inputs joined by "∠" in place of the
 * edit box; the fields that fetch their value (elevation, address, occurrence) show iconView, the
 * button getActionBtn() returns.
 */
public class FormEditView extends LinearLayout implements FormResultWatcher {

    public TextView label;
    public TextView required;
    public TextView line;
    public EditText editText;
    public ImageView editExtraView;
    public ImageView iconView;
    public LinearLayout occurrenceLayout;
    public EditText occurrenceFirstEdit;
    public EditText occurrenceSecondEdit;
    public String submitKey;

    public FormEditView(Context context) {
        this(context, null);
    }

    public FormEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.form_edit_layout, null);
        label = view.findViewById(R.id.Form_EditView_label);
        required = view.findViewById(R.id.Form_EditView_Required);
        line = view.findViewById(R.id.Form_EditView_Line);
        editText = view.findViewById(R.id.Form_EditView_Content);
        editExtraView = view.findViewById(R.id.Form_EditView_Drawable_right);
        iconView = view.findViewById(R.id.Form_EditView_Icon);
        occurrenceLayout = view.findViewById(R.id.Form_EditView_Occurrence);
        occurrenceFirstEdit = view.findViewById(R.id.Form_EditView_Occurrence_First);
        occurrenceSecondEdit = view.findViewById(R.id.Form_EditView_Occurrence_Second);

        // Until the page sets its own, the action button only asks for a listener.
        iconView.setOnClickListener(new FormEditViewClickListener(this, 0));
        addView(view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormEditView, 0, 0);
        String labels = typedArray.getString(R.styleable.FormEditView_FormEditLabel);
        if (!TextUtils.isEmpty(labels)) {
            label.setText(labels);
        }
        String hint = typedArray.getString(R.styleable.FormEditView_FormEditHint);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        boolean isRequired = typedArray.getBoolean(R.styleable.FormEditView_FormEditRequired, false);
        required.setVisibility(isRequired ? VISIBLE : INVISIBLE);
        editText.setEnabled(typedArray.getBoolean(R.styleable.FormEditView_FormEditEnabled, true));
        int inputType = typedArray.getInt(R.styleable.FormEditView_FormEditInputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setInputType(inputType);
        if (typedArray.getBoolean(R.styleable.FormEditView_FormEditLastItem, false)) {
            line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        }
        Drawable formRightDrawable = typedArray.getDrawable(R.styleable.FormEditView_FormEditRightDrawable);
        if (formRightDrawable != null) {
            editExtraView.setImageDrawable(formRightDrawable);
            editExtraView.setVisibility(VISIBLE);
        }
        typedArray.recycle();
    }

    public View getActionBtn() {
        return iconView;
    }

    /**
     * Shows value. For Dsj_Occurrence, "a∠b" fills the first input with a and the second with b.
     */
    public void setValue(String value) {
        if ("Dsj_Occurrence".equalsIgnoreCase(submitKey)) {
            String[] parts = TextUtils.isEmpty(value) ? new String[0] : value.split("∠", 2);
            occurrenceFirstEdit.setText(parts.length > 0 ? parts[0] : "");
            occurrenceSecondEdit.setText(parts.length > 1 ? parts[1] : "");
            return;
        }
        editText.setText(value);
    }

    /**
     * The two occurrence inputs as one value, "a∠b", the form that setValue splits; empty while
     * both inputs are empty.
     */
    public String getOccurrenceValue() {
        String first = occurrenceFirstEdit.getText().toString();
        String second = occurrenceSecondEdit.getText().toString();
        if (first.isEmpty() && second.isEmpty()) {
            return "";
        }
        return first + "∠" + second;
    }
}
