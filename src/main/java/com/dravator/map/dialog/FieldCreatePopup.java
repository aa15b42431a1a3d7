/*
 * Builds a form field definition in a full-screen popup, either from scratch or from the entry at
 * editIndex of structure's form. onCreate binds the layout, preloads the widgets from the edited
 * entry and wires the title bar. The right title button reads the widgets back, validates name,
 * key and key uniqueness, and turns the selected type into a FormEntity. updateType is where the
 * current type and the visible sections change, and the name watcher keeps hint and key derived
 * from the name. On success the entry is added or replaced in structure, optionally copied into
 * the FieldDao dictionary when adding, and structure is handed to onOkListener.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFieldCreateBinding;
import com.dravator.map.project.bean.FieldBean;
import com.dravator.map.project.bean.OptionBean;
import com.dravator.map.project.dao.FieldDao;
import com.github.promeg.pinyinhelper.Pinyin;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.alvelin.library_yform.entity.EditEntity;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.RuleEntity;
import com.alvelin.library_yform.entity.SelectionBoxEntity;
import com.alvelin.library_yform.entity.StructureEntity;
import com.alvelin.library_yform.entity.TextEntity;

import java.util.ArrayList;
import java.util.List;

import app.popup.FieldCreateClickListener;
import app.popup.FieldCreateItemListener;
import text.TextBuilder;
import app.titlebar.TitleBarListeners;

/**
 * Full-screen popup that either appends a new field to structure's form or replaces the entry at
 * editIndex. editing, editIndex and structure must be set before onCreate() runs, because onCreate() reads them.
 */
public class FieldCreatePopup extends FullScreenPopupView {
    /**
     * Display names for the field types, parallel to values: index i of labels names index i of
     * values, so both arrays must keep the same length and order (8 entries each).
     */
    public String[] labels = {"文本", "数值", "单选", "下拉选项", "图片", "日期", "日期时间", "自增ID"};
    /**
     * Type keys written into FormEntity.type; "number" is not stored as is but rewritten to
     * "input" with a numeric EditEntity when saving.
     */
    public String[] values = {"input", "number", "checkbox", "dropdown", "image", "date", "datetime", "autoIncrement"};

    /**
     * Key of the currently selected type; this class changes it only through updateType, and it is
     * read when saving and by the name watcher.
     */
    public String type = "input";

    public ActivityFieldCreateBinding binding;

    public OnOkListener onOkListener;

    /**
     * Target form; saving calls add or set on structure.getForm() and then passes this same
     * structure object to onOk.
     */
    public StructureEntity structure;

    /**
     * Visibility rule for the field; loaded from the edited entry and copied onto the saved entry
     * only when non-null, so a null rule leaves the new entry without one.
     */
    public RuleEntity rule;

    public boolean editing = false;

    /**
     * Position in structure.getForm() that is replaced on save and skipped by the duplicate-key
     * check; only meaningful when editing is true.
     */
    public int editIndex = 0;

    public OptionAdapter optionAdapter;

    /**
     * Index 0 of values, so a new field starts as "input"; also passed as the integer argument of
     * the child-click listener.
     */
    public static final int DEFAULT_OPTION_INDEX = 0;

    public FieldCreatePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        // The status bar spacer is resized to the real status bar height so the title bar is not
        // drawn under it; the cast requires the spacer's parent to be a LinearLayout.
        View statusBarView = findViewById(R.id.top_view);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);
        optionAdapter = new OptionAdapter(R.layout.field_option_item_layout);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(optionAdapter);
        // Child clicks come only from delete_option, the one child view registered in
        // OptionAdapter; whole-row clicks go through a second listener built with argument 1.
        optionAdapter.setOnItemChildClickListener(new FieldCreateItemListener(this, DEFAULT_OPTION_INDEX));
        optionAdapter.setOnItemClickListener(new FieldCreateItemListener(this, 1));
        binding.nameLabel.setOnClickListener(new FieldCreateClickListener(this, 2));
        // 不是修改模式 显示数据库类型 是修改模式不显示
        if (!editing) {
            binding.thirdSwitch.setVisibility(View.VISIBLE);
            // updateType also sets the type label and hides the option, switch and prefix sections
            // for plain input.
            updateType(DEFAULT_OPTION_INDEX);
        } else if (structure != null) {
            binding.thirdSwitch.setVisibility(View.GONE);
            // editIndex must be a valid index into the form list, otherwise get throws.
            FormEntity currentEntry = structure.getForm().get(editIndex);
            String value = currentEntry.getType();
            // Matching is case-insensitive. A numeric field is stored as type "input", so it
            // matches index 0 here and is then mapped back to "number" from its edit's inputType.
            // If nothing matches, type keeps its previous value.
            for (int i = 0; i < values.length; i++) {
                if (value.equalsIgnoreCase(values[i])) {
                    updateType(i);
                    break;
                }
            }
            if (value.equalsIgnoreCase("input") && currentEntry.getEdit() != null
                    && "number".equalsIgnoreCase(currentEntry.getEdit().getInputType())) {
                updateType(1);
            }
            binding.titleBar.getTitleView().setText("编辑字段");
            // These fields are filled before the name watcher is attached further down, so the
            // stored hint and key are not overwritten by values derived from the label.
            binding.firstEdit.setText(currentEntry.getLabel());
            binding.nameEdit.setText(currentEntry.getHint());
            binding.descEdit.setText(currentEntry.getSubmitKey());
            binding.secondSwitch.setChecked(currentEntry.isRequired());
            binding.secondEdit.setText(currentEntry.getPrefix());

            // Rebuild the option rows as name/key pairs: selection boxes give name and key
            // directly, while a dropdown's TextEntity keeps display names in its key array and
            // keys in its value array, the same layout written back on save.
            List<OptionBean> list = new ArrayList<>();
            if (value.equalsIgnoreCase("checkbox")) {
                List<SelectionBoxEntity> selectionBox = currentEntry.getSelectionBox();
                for (int i = 0; i < selectionBox.size(); i++) {
                    list.add(new OptionBean(selectionBox.get(i).getName(), selectionBox.get(i).getKey()));
                }
            } else if (value.equalsIgnoreCase("dropdown")) {
                TextEntity option = currentEntry.getOption();
                // Relies on the value array having at least as many elements as the key array.
                for (int i = 0; i < option.getKey().length; i++) {
                    list.add(new OptionBean(option.getKey()[i], option.getValue()[i]));
                }
                boolean multiselect = option.isMultiselect();
                binding.firstSwitch.setChecked(multiselect);
            }

            // An empty list leaves the adapter's data as it was.
            if (list.size() > 0) {
                optionAdapter.setList(list);
            }

            // showRule needs structure to contain the entry named by the rule's condition.
            if (currentEntry.getRule() != null) {
                rule = currentEntry.getRule();
                showRule(rule);
            }
        }
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                dismiss();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                List<OptionBean> list = optionAdapter.getData();
                String name = binding.firstEdit.getText().toString();
                String submit = binding.descEdit.getText().toString();
                String hint = binding.nameEdit.getText().toString();
                boolean required = binding.secondSwitch.isChecked();
                String prefix = binding.secondEdit.getText().toString();
                boolean ret = true;
                // The name is checked first and the key only when the name is present, and the
                // duplicate check below runs only when both passed, so at most one toast appears
                // per tap.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("字段名称不能为空");
                    ret = false;
                } else {
                    if (TextUtils.isEmpty(submit)) {
                        ToastUtils.showShort("字段键值不能为空");
                        ret = false;
                    }
                }

                // The database switch is hidden while editing, so its state is ignored then and no
                // dictionary copy is made.
                boolean enabled = false;
                if (!editing) {
                    enabled = binding.thirdSwitch.isChecked();
                }

                // 构造表单
                FormEntity entry = new FormEntity();
                // The entry is built even when validation failed; it is simply dropped at the end
                // unless ret is still true.
                entry.setLabel(name);
                entry.setHint(hint);
                entry.setSubmitKey(submit);
                entry.setType(type);
                entry.setRequired(required);

                if (rule != null) {
                    entry.setRule(rule);
                }

                // A prefix is stored only for auto-increment fields and only when non-empty; for
                // any other type what was typed is dropped.
                if (type.equalsIgnoreCase("autoIncrement")) {
                    // 检查前缀
                    if (!TextUtils.isEmpty(prefix)) {
                        entry.setPrefix(prefix);
                    }
                }

                // 判断 值字段是不是重复

                boolean duplicateValue = false;

                // Comparison is case-insensitive and, while editing, skips the entry's own slot.
                // Example: keys ["name","age"], editing index 1 with key "AGE" finds no clash;
                // adding a new field with key "Name" clashes at index 0.
                if (ret && !TextUtils.isEmpty(submit)) {
                    List<FormEntity> entries = structure.getForm();
                    if (entries != null) {
                        for (int i = 0; i < entries.size(); i++) {
                            // 编辑模式 不用检查当前编辑项的数据
                            if (!editing || editIndex != i) {
                                if (submit.equalsIgnoreCase(entries.get(i).getSubmitKey())) {
                                    duplicateValue = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                if (duplicateValue) {
                    ToastUtils.showShort("一个表单中字段键值不能重复");
                    ret = false;
                }

                // Numbers are saved as type "input" plus an EditEntity whose inputType is
                // "number"; the edit branch in onCreate and FieldDbPopup both read that pair back.
                if (type.equalsIgnoreCase("number")) {
                    EditEntity edit = new EditEntity();
                    edit.setInputType("number");
                    entry.setType("input");
                    entry.setEdit(edit);
                } else if (type.equalsIgnoreCase("checkbox")) {
                    List<SelectionBoxEntity> selectionBox = new ArrayList<>();
                    // 构造选项框
                    for (int i = 0; i < list.size(); i++) {
                        SelectionBoxEntity boxEntity = new SelectionBoxEntity();
                        boxEntity.setName(list.get(i).getName());
                        boxEntity.setKey(list.get(i).getKey());
                        selectionBox.add(boxEntity);
                    }
                    entry.setSelectionBox(selectionBox);
                } else if (type.equalsIgnoreCase("dropdown")) {
                    boolean multiselect = binding.firstSwitch.isChecked();
                    // 构造选项
                    TextEntity choose = new TextEntity();
                    // Both arrays are sized from the row count, so a dropdown with no rows is
                    // saved with zero-length arrays; row names go into key and row keys into
                    // value.
                    String[] key = new String[list.size()];
                    String[] value1 = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        key[i] = list.get(i).name;
                        value1[i] = list.get(i).key;
                    }
                    choose.setKey(key);
                    choose.setValue(value1);
                    choose.setMultiselect(multiselect);
                    entry.setOption(choose);
                }

                // On failure the popup stays open and structure is left as it was.
                if (ret) {
                    if (!editing) {
                        structure.getForm().add(entry);
                        // 是否同时保存到 数据库中
                        if (enabled) {
                            // The rows are serialised to JSON whenever the adapter has any,
                            // whatever the type; FieldDbPopup parses this JSON only for checkbox
                            // and dropdown.
                            List<OptionBean> data = optionAdapter.getData();
                            // 同时保存到数据库字典中去
                            FieldBean fieldBean = new FieldBean();
                            fieldBean.setName(entry.getLabel());
                            fieldBean.setKey(entry.getSubmitKey());
                            fieldBean.setHint(entry.getHint());
                            // The entry's type is already "input" for numeric fields, which is why
                            // the numeric flag is recovered below from the EditEntity.
                            fieldBean.setType(entry.getType());
                            // Creation and update times share one timestamp on insert.
                            long time = System.currentTimeMillis();
                            fieldBean.setCreateTime(time);
                            fieldBean.setUpdateTime(time);
                            fieldBean.setPrefix(entry.getPrefix());
                            if (entry.getType().equalsIgnoreCase("input")) {
                                EditEntity editEntity = entry.getEdit();
                                if (editEntity != null) {
                                    if (editEntity.getInputType().equalsIgnoreCase("number")) {
                                        fieldBean.setInputType("number");
                                    }
                                }
                            }
                            if (data != null && data.size() > 0) {
                                fieldBean.setOption(GsonUtils.toJson(data));
                            }
                            FieldDao.getInstance().insert(fieldBean);
                        }
                    } else {
                        // Replaces in place, so the field keeps its position in the form.
                        structure.getForm().set(editIndex, entry);
                    }
                    // The listener receives the structure that was just modified.
                    if (onOkListener != null) {
                        onOkListener.onOk(structure);
                    }
                    dismiss();
                }
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                TitleBarListeners.defaultTitleClick(this, titleBar);
            }
        });
        binding.secondLabel.setOnClickListener(new FieldCreateClickListener(this, 0));
        // Every change to the name rewrites the hint and the key, overwriting anything typed
        // there; choice types get a different hint prefix than the others, and the key is the name
        // converted to pinyin with no separator, then lower-cased.
        binding.firstEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the type at the moment of typing, so changing the type afterwards does not
                // refresh the hint.
                if (!type.equalsIgnoreCase("checkbox") && !type.equalsIgnoreCase("dropdown")) {
                    binding.nameEdit.setText(TextBuilder.of("请输入").append(s.toString()).toString());
                } else {
                    binding.nameEdit.setText(TextBuilder.of("请选择").append(s.toString()).toString());
                }
                binding.descEdit.setText(Pinyin.toPinyin(s.toString(), "").toLowerCase());
            }
        });
        binding.thirdLayout.setOnClickListener(new FieldCreateClickListener(this, 1));
    }

    /**
     * index must lie in 0..7, the shared range of labels and values. Checkbox shows the option
     * list without the multiselect switch, dropdown shows it with the switch, auto-increment shows
     * only the prefix section, and other types hide options, switch and prefix.
     */
    public final void updateType(int index) {
        type = values[index];
        String currentSelectedType = labels[index];
        binding.secondLabel.setText(currentSelectedType);

        if (type.equalsIgnoreCase("checkbox")) {
            binding.firstLayout.setVisibility(View.VISIBLE);
            binding.firstSwitch.setVisibility(View.GONE);
            binding.secondLayout.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("dropdown")) {
            binding.firstLayout.setVisibility(View.VISIBLE);
            binding.firstSwitch.setVisibility(View.VISIBLE);
            binding.secondLayout.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("autoIncrement")) {
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.secondLayout.setVisibility(View.GONE);
            binding.firstLayout.setVisibility(View.GONE);
            binding.firstSwitch.setVisibility(View.GONE);
        } else {
            // secondLayout is not touched here, so it keeps whatever visibility the previous type
            // set.
            binding.rootLayout.setVisibility(View.GONE);
            binding.firstLayout.setVisibility(View.GONE);
            binding.firstSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_field_create;
    }

    /**
     * Resolves the rule's condition key to a form entry, then maps the rule's value to that
     * entry's option or selection-box name to build the sentence in thirdLabel; structure must be
     * set and contain that key.
     */
    public final void showRule(RuleEntity rule) {
        // 显示出规则来
        FormEntity formEntity = structure.findFormEntityByKey(rule.getCondition());
        String value = rule.getValue();
        String name = formEntity.getOptionOrSelectionBoxNameByValue(value);
        binding.thirdLabel.setText(TextBuilder.of("当")
                .append(formEntity.getLabel())
                .append("字段选项为")
                .append(name)
                .append("时显示")
                .toString());
    }

    /**
     * Called once after a successful save, with the modified structure.
     */
    public interface OnOkListener {
        void onOk(StructureEntity entry);
    }

    /**
     * Rows are OptionBean name/key pairs; its data list is what gets saved as checkbox boxes,
     * dropdown arrays or dictionary JSON.
     */
    public class OptionAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {

        public OptionAdapter(int layoutResId) {
            super(layoutResId);
            // Registering delete_option routes its taps to the child-click listener set in
            // onCreate.
            addChildClickViewIds(R.id.delete_option);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, OptionBean item) {
            holder.setText(R.id.option_name, item.getName());
            holder.setText(R.id.option_key, item.getKey());
        }
    }
}
