/*
 * Centre popup for choosing a display rule: one field from entries and one of its options. entries
 * and rule must be set before onCreate, which pre-selects the field whose submit key matches the
 * rule's condition and checks the option whose key equals the rule's value. showOptions rebuilds
 * the option radio buttons for a chosen field and records it in selectedEntry.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupFormRuleLayoutBinding;
import com.lxj.xpopup.core.CenterPopupView;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.RuleEntity;
import com.alvelin.library_yform.entity.SelectionBoxEntity;
import com.alvelin.library_yform.entity.TextEntity;

import java.util.ArrayList;
import java.util.List;

import app.popup.FormRuleClickListener;

public class FormRulePopup extends CenterPopupView {
    public List<FormEntity> entries = new ArrayList<>();

    // 选择的表单
    public FormEntity selectedEntry;

    public static final int DEFAULT_OPTION_INDEX = 0;

    public PopupFormRuleLayoutBinding binding;
    public RuleEntity rule;

    public OnOkListener onOkListener;

    public FormRulePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.cancelTv.setOnClickListener(new FormRuleClickListener(this, DEFAULT_OPTION_INDEX));
        binding.confirmTv.setOnClickListener(new FormRuleClickListener(this, 1));
        // Placeholder shown until a field is chosen; showOptions replaces it with the field's
        // label.
        binding.fieldTv.setText("无");
        binding.fieldTv.setOnClickListener(new FormRuleClickListener(this, 2));
        if (rule != null) {
            // Matching is case-insensitive and stops at the first hit; if no entry matches,
            // nothing is pre-selected.
            for (int i=0; i<entries.size(); i++) {
                if (entries.get(i).getSubmitKey().equalsIgnoreCase(rule.getCondition())) {
                    showOptions(i, rule.getValue());
                    break;
                }
            }
        }
    }

    /**
     * i indexes entries. Old buttons are removed first, so switching fields never mixes options.
     * Only checkbox and dropdown fields yield buttons; other types leave the container empty.
     */
    public final void showOptions(int i, String value) {
        selectedEntry = entries.get(i);
        binding.fieldTv.setText(selectedEntry.getLabel());
        binding.optionContainer.removeAllViews();
        if (selectedEntry.getType().equalsIgnoreCase("checkbox")) {
            List<SelectionBoxEntity> selectionBox = selectedEntry.getSelectionBox();
            for (int j=0; j<selectionBox.size(); j++) {
                SelectionBoxEntity selectionBoxEntity = selectionBox.get(j);
                RadioButton radioButton = new RadioButton(getContext());
                // Padding is in raw pixels.
                radioButton.setPadding(0, 14, 0, 0);
                radioButton.setText(selectionBoxEntity.getName());
                // The tag holds key, then name, e.g. key "m" and name "Male" give "m,Male".
                radioButton.setTag(selectionBoxEntity.getKey() + "," + selectionBoxEntity.getName());
                binding.optionContainer.addView(radioButton);
                // An empty value, as when picking a field fresh, leaves every button unchecked;
                // matching ignores case.
                if (!TextUtils.isEmpty(value)) {
                    if (selectionBoxEntity.getKey().equalsIgnoreCase(value)) {
                        radioButton.setChecked(true);
                    }
                }
            }
        } else if (selectedEntry.getType().equalsIgnoreCase("dropdown")) {
            TextEntity option = selectedEntry.getOption();
            for (int j=0; j<option.getKey().length; j++) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setPadding(0, 14, 0, 0);
                radioButton.setText(option.getKey()[j]);
                // A dropdown's TextEntity keeps display names in key and keys in value, so this
                // tag has the same key-then-name shape as the checkbox one.
                radioButton.setTag(option.getValue()[j] + "," + option.getKey()[j]);
                binding.optionContainer.addView(radioButton);
                if (!TextUtils.isEmpty(value)) {
                    if (option.getValue()[j].equalsIgnoreCase(value)) {
                        radioButton.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_form_rule_layout;
    }

    /**
     * Receives the chosen rule.
     */
    public interface OnOkListener {
        void onOk(RuleEntity rule);
    }
}
