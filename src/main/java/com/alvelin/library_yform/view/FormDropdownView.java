/*
 * Shows a labelled selection row whose contentView holds keys taken from a TextEntity. setFormText
 * turns the incoming text into keys through getKeyByValue and combines several with "|" when the
 * entity is multiselect; getValueByKey maps the other way. setFormText reads textEntity, so the
 * FormTextText layout attribute is held in pendingFormText and applied once by setTextEntity.
 * Clicks on the content and on the arrow go to separate listeners, and a text watcher on
 * contentView reports changes.
 */
package com.alvelin.library_yform.view;

import helper.DelimitedJoiner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvelin.library_yform.R;
import com.alvelin.library_yform.entity.TextEntity;
import com.alvelin.library_yform.interfaces.FormResultWatcher;
import com.alvelin.library_yform.interfaces.ResultWatcher;

public class FormDropdownView extends LinearLayout implements FormResultWatcher {
    public TextView label;
    public TextView required;
    public TextView line;
    public TextView contentView;
    public ImageView rightDrawable;
    public ResultWatcher watcher;

    public TextEntity textEntity;

    /**
     * FormTextText from the layout, held until a textEntity is set.
     */
    private String pendingFormText;

    public FormDropdownView(Context context) {
        this(context, null);
    }

    /**
     * 根据 value 查找对应的 key，找不到时返回空字符串
     */
    public String getKeyByValue(String value) {
        // Scans the value array for an exact, case-sensitive match and returns the key at the same
        // index; the first match wins. With keys {"1","2"} and values {"Red","Blue"}, "Blue" gives
        // "2". "Green", null arrays or empty arrays give "". textEntity must not be null.
        String[] key = textEntity.getKey();
        String[] text = textEntity.getValue();

        String keyStr = "";

        if (text != null && text.length > 0 && key != null && key.length > 0) {
            for (int i = 0; i < text.length; i++) {
                if (text[i].equals(value)) {
                    keyStr = key[i];
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(keyStr)) {
        }
        return keyStr;
    }

    /**
     * 根据 key 查找对应的 value，找不到时返回传入的 key
     */
    public String getValueByKey(String keyStr) {
        // Mirror lookup with the same arrays: "1" gives "Red". An unknown key such as "9" comes
        // back unchanged as "9", and a matched but empty value also falls back to the key.
        String[] key = textEntity.getKey();
        String[] value = textEntity.getValue();

        String valueStr = "";

        if (value != null && value.length > 0 && key != null && key.length > 0) {
            for (int i = 0; i < key.length; i++) {
                if (key[i].equals(keyStr)) {
                    valueStr = value[i];
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(valueStr)) {
            valueStr = keyStr;
        }
        return valueStr;
    }

    /**
     * 通过这个方法来设置数据  必须通过这个方法设置数据
     */
    public FormDropdownView setFormText(String text) {
        // Null or empty text leaves contentView as it is; any other text needs textEntity to be
        // set already.
        if (!TextUtils.isEmpty(text)) {
            if (textEntity.isMultiselect()) {
                // The pipe is escaped because split takes a regular expression. With "Red|Blue",
                // the pieces map to "1" and "2", and DelimitedJoiner combines them using "|"
                // before display.
                String[] split = text.split("\\|");
                String key = "";
                for (int i = 0; i < split.length; i++) {

                    if (i == 0) {
                        key = getKeyByValue(split[i]);
                    } else {
                        key = DelimitedJoiner.of(key, "|").append(getKeyByValue(split[i])).toString();
                    }
                }
                contentView.setText(key);

            } else {
                contentView.setText(getKeyByValue(text));
            }
        }
        return this;
    }

    public String getFormLabel() {
        return label.getText().toString().trim();
    }

    public String getFormText() {
        return contentView.getText().toString().trim();
    }

    public TextView getFormTextView() {
        return contentView;
    }

    public TextEntity getTextEntity() {
        return textEntity;
    }

    public void setTextEntity(TextEntity textEntity) {
        this.textEntity = textEntity;
        // The pending text is cleared before setFormText, so it is applied only once. Setting a
        // null entity keeps it pending for a later call.
        if (textEntity != null && pendingFormText != null) {
            String text = pendingFormText;
            pendingFormText = null;
            setFormText(text);
        }
    }

    public FormDropdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormDropdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.form_dropdown_layout, null);
        label = view.findViewById(R.id.Form_TextView_label);
        required = view.findViewById(R.id.Form_TextView_Required);
        line = view.findViewById(R.id.Form_TextView_Line);

        contentView = view.findViewById(R.id.Form_TextView_Content);
        rightDrawable = view.findViewById(R.id.Form_TextView_Drawable_right);

        contentView.setOnClickListener(new DropdownContentClickListener(this));
        rightDrawable.setOnClickListener(new DropdownArrowClickListener(this));
        // The shown keys go back to the watcher as values.
        contentView.addTextChangedListener(new DropdownKeyToValueWatcher(this));

        addView(view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormDropdownView, defStyleAttr, 0);

        String labels = typedArray.getString(R.styleable.FormDropdownView_FormTextLabel);
        if (!TextUtils.isEmpty(labels)) {
            label.setText(labels);
        }

        // Runs before any textEntity can be set, so the FormTextText attribute is held and
        // passed to setFormText once setTextEntity is called.
        pendingFormText = typedArray.getString(R.styleable.FormDropdownView_FormTextText);

        String hint = typedArray.getString(R.styleable.FormDropdownView_FormTextHint);
        if (!TextUtils.isEmpty(hint)) {
            contentView.setHint(hint);
        }

        boolean isRequired = typedArray.getBoolean(R.styleable.FormDropdownView_FormTextRequired, false);
        if (isRequired) {
            required.setVisibility(VISIBLE);
        } else {
            required.setVisibility(INVISIBLE);
        }

        boolean isLastItem = typedArray.getBoolean(R.styleable.FormDropdownView_FormTextLastItem, false);
        if (isLastItem) {
            // A last item gets a full-width separator only 2 pixels high.
            LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
            line.setLayoutParams(layoutParams);
        }

        // The arrow icon is replaced and shown only when the attribute supplies a drawable.
        Drawable formRightDrawable = typedArray.getDrawable(R.styleable.FormDropdownView_FormTextRightDrawable);
        if (formRightDrawable != null) {
            rightDrawable.setImageDrawable(formRightDrawable);
            rightDrawable.setVisibility(VISIBLE);
        }
        typedArray.recycle();


    }
}
