/*
 * Builds a centered dialog that lets the user pick one text-like form field and toggle a check
 * state. onCreate fills the view from the public fields once, filters the candidate fields, and
 * hands the filtered list with its parallel label array to a click handler for the field picker.
 * The cancel and confirm buttons share another handler type, told apart by codes 0 and 1, and
 * OnOkListener is how a result leaves the popup.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupNoteFieldSelectLayoutBinding;
import com.lxj.xpopup.core.CenterPopupView;
import com.alvelin.library_yform.FormConstacts;
import com.alvelin.library_yform.entity.FormEntity;

import java.util.ArrayList;
import java.util.List;

import app.ui.click.DialogClickListener;

import app.popup.NoteFieldSelectClickListener;

/**
 * Center popup for picking one form field plus a check state. Callers must set fields,
 * selectedSubmitKey and checkState before onCreate() runs, because onCreate() reads them while it builds the
 * view.
 */
public class NoteFieldSelectPopup extends CenterPopupView {

    public static final int DEFAULT_CHECK_STATE = 0;

    public NoteFieldSelectPopup(@NonNull Context context) {
        super(context);
    }


    public PopupNoteFieldSelectLayoutBinding binding;//布局ui

    public OnOkListener onOkListener;//选择字段监听

    //接收传递数据
    public FormEntity selectedField;//已选中的字段
    public String selectedSubmitKey;
    public List<FormEntity> fields = new ArrayList<>();
    public int checkState = 0;


    public interface OnOkListener {
        /**
         * Receives the chosen field and the check state, where any non-zero value counts as
         * checked, as onCreate reads it.
         */
        void onFieldSelected(FormEntity selected, int checkState);
    }


    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.titleText.setText("注记设置");

        binding.fieldLabelText.setText("选择字段：");
        //复选框
        binding.checkBox.setChecked(checkState != 0);

        //字段
        List<FormEntity> selectFields = new ArrayList<>();
        // Keeps only fields whose type equals input or autoIncrement, ignoring case; the result
        // keeps the order of fields.
        for (int i = 0; i < fields.size(); i++) {
            if (FormConstacts.FormType.input.name().equalsIgnoreCase(fields.get(i).getType())
                    || FormConstacts.FormType.autoIncrement.name().equalsIgnoreCase(fields.get(i).getType())) {
                selectFields.add(fields.get(i));
            }
        }
        // fieldLabels[i] and selectFields.get(i) describe the same field, so an index chosen from
        // the labels maps straight back to its entity.
        String[] fieldLabels = new String[selectFields.size()];
        String fieldLabel = "名称";
        // The loop does not stop on a match, so if several fields share selectedSubmitKey the last
        // label wins; with no match the text stays "名称". Example: input A (key a), select B and
        // autoIncrement C (key c) with selectedSubmitKey "C" give labels [A, C] and text C.
        for (int i = 0; i < selectFields.size(); i++) {
            fieldLabels[i] = selectFields.get(i).getLabel();
            if (!TextUtils.isEmpty(fieldLabel) && selectFields.get(i).getSubmitKey().equalsIgnoreCase(selectedSubmitKey)) {
                fieldLabel = selectFields.get(i).getLabel();
            }
        }
        binding.fieldText.setText(fieldLabel);

        //字段选择
        binding.fieldText.setOnClickListener(new DialogClickListener(this, fieldLabels, selectFields));
        //取消按钮
        binding.cancelButton.setOnClickListener(new NoteFieldSelectClickListener(this, 0));
        //确定按钮
        binding.confirmButton.setOnClickListener(new NoteFieldSelectClickListener(this, 1));
    }




    //弹窗布局
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_note_field_select_layout;
    }

}
