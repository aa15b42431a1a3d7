/*
 * Edits a form template made of a name, a geometry shape and an ordered list of form fields held
 * in one StructureEntity. initData loads that structure in one of two ways: from the
 * FormTemplateBean passed as the "formTemplateBean" extra (edit mode), or from the bundled default
 * asset. It then builds the drag-enabled field adapter over the structure's form list. initView
 * reads the adapter and the edit state, so it depends on initData having run. Clicks on the shape
 * text, the label, the field rows and their delete buttons go to separate listener classes, and
 * the title bar's right button writes the structure back as JSON through FormTemplateDao.
 */
package com.dravator.map.project;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFormTemplateCreateBinding;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.dao.FormTemplateDao;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.core.utils.AssetsUtil;
import com.alvelin.library_yform.entity.EditEntity;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.RuleEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import app.dispatch.FormTemplateCreateClickListener;
import app.dispatch.FormTemplateItemListener;

import app.popup.FormTypeCheckListener;

import java.util.List;

public class FormTemplateCreateActivity extends BaseActivity<ActivityFormTemplateCreateBinding, ViewModel> {


    /**
     * The template being edited, or null when creating; it is set from the intent in initData.
     */
    public FormTemplateBean formTemplateBean;
    /**
     * True only when initData found a template in the intent; it makes initView fill in and lock
     * the form, and makes save reuse the existing id.
     */
    public boolean isEdit = false;

    /**
     * Holds the field list that the adapter shows; save serializes this object as the template
     * JSON.
     */
    public StructureEntity structureEntity;
    public ParamsAdapter paramsAdapter;
    public static final int NO_INDEX = 0;
    /**
     * Written to the saved template on save; starts as POINT, or as the edited template's shape.
     */
    public String shape = "POINT";

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(paramsAdapter);
        // Child order in radioGroup must be POINT, POLYLINE, POLYGON, because the stored shape
        // selects a child by index 0, 1 or 2.
        if (isEdit) {
            binding.inputEdit.setText(formTemplateBean.getName());
            int id = 0;
            if (formTemplateBean.getShape().equalsIgnoreCase("POINT")) {
                id = binding.radioGroup.getChildAt(0).getId();
            } else if (formTemplateBean.getShape().equalsIgnoreCase("POLYLINE")) {
                id = binding.radioGroup.getChildAt(1).getId();
            } else if (formTemplateBean.getShape().equalsIgnoreCase("POLYGON")) {
                id = binding.radioGroup.getChildAt(2).getId();
            }
            binding.radioGroup.check(id);
            // the shape of an existing template cannot be changed
            for (int i = 0; i < binding.radioGroup.getChildCount(); i++) {
                View view = binding.radioGroup.getChildAt(i);
                view.setClickable(false);
            }
        }
        // The listener is attached after the programmatic check above, so restoring an edited
        // template's shape does not fire it.
        binding.radioGroup.setOnCheckedChangeListener(new FormTypeCheckListener(this));
    }

    @Override
    public void initData() {
        formTemplateBean = (FormTemplateBean) getIntent().getSerializableExtra("formTemplateBean");
        if (formTemplateBean != null) {
            isEdit = true;
            shape = formTemplateBean.getShape();
            // The stored template string is the JSON that save produces from a StructureEntity, so
            // it parses back into the same type.
            structureEntity = GsonUtils.fromJson(formTemplateBean.getTemplate(), StructureEntity.class);
        } else {
            structureEntity = GsonUtils.fromJson(AssetsUtil.readAssetText("data/form_default.json"), StructureEntity.class);
        }
        // Rows are built from the structure's form list. Swiping is turned off, so rows can be
        // reordered by drag but never swiped away.
        paramsAdapter = new ParamsAdapter(structureEntity.getForm());
        paramsAdapter.getDraggableModule().setSwipeEnabled(false);
        paramsAdapter.getDraggableModule().setDragEnabled(true);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Save is refused with a "name cannot be empty" toast only when the field has no
                // characters; a name of spaces passes this check.
                if (TextUtils.isEmpty(binding.inputEdit.getText().toString())) {
                    ToastUtils.showShort("名称不能为空");
                    return;
                }
                String name = binding.inputEdit.getText().toString();
                // A fresh bean is built on each save. In edit mode only the copied id and the
                // update time link it to the existing record, and createTime is set to now in both
                // modes.
                FormTemplateBean formTemplate = new FormTemplateBean();
                formTemplate.setCreateTime(System.currentTimeMillis());
                formTemplate.setName(name);
                formTemplate.setTemplate(GsonUtils.toJson(structureEntity));
                formTemplate.setShape(shape);
                // Every template saved here gets the "custom form" industry label, the same text
                // the list screen shows when a template has no industry.
                formTemplate.setIndustry("自定义表单");
                if (isEdit) {
                    formTemplate.setId(formTemplateBean.getId());
                    formTemplate.setUpdateTime(System.currentTimeMillis());
                }
                FormTemplateDao.getInstance().insert(formTemplate);
                finish();
            }
        });

        // The index argument selects the action in the shared listener class: 0 for the shape text
        // here and 1 for the label below. For the adapter, 0 handles row clicks and 1 handles
        // child clicks on the delete view.
        binding.shapeTextView.setOnClickListener(new FormTemplateCreateClickListener(FormTemplateCreateActivity.this, 0));

        paramsAdapter.setOnItemClickListener(new FormTemplateItemListener(this, 0));
        paramsAdapter.setOnItemChildClickListener(new FormTemplateItemListener(this, 1));

        binding.label.setOnClickListener(new FormTemplateCreateClickListener(FormTemplateCreateActivity.this, 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_template_create;
    }

    /**
     * Adapter over FormEntity rows; implementing DraggableModule provides the getDraggableModule
     * used for the drag setup in initData.
     */
    public class ParamsAdapter extends BaseQuickAdapter implements DraggableModule {

        public ParamsAdapter(List<FormEntity> data) {
            super(R.layout.form_field_list_item, data);
            // Registers the delete view for child clicks so taps on it reach the item-child
            // listener.
            addChildClickViewIds(R.id.delete);
        }

        @NonNull
        @Override
        public BaseDraggableModule addDraggableModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseDraggableModule(baseQuickAdapter);
        }

        @Override
        public void convert(BaseViewHolder holder, Object item) {
            FormEntity formEntity = (FormEntity) item;
            holder.setText(R.id.tv_label, formEntity.getLabel());
            // The raw type is written first, so a type not matched below still shows its own name.
            holder.setText(R.id.et_content, formEntity.getType());
            // Row numbers are 1-based: the row at layout position 0 shows "1".
            holder.setText(R.id.tv_index, "" + (holder.getLayoutPosition() + 1));

            // Known types get display labels. input shows "number" when the edit input type is
            // number, and "text" otherwise or when edit is null. image shows "photo", checkbox
            // "single choice", dropdown "dropdown option", date "date", datetime "date time" and
            // autoIncrement "auto-increment ID".
            if ("input".equalsIgnoreCase(formEntity.getType())) {
                EditEntity edit = formEntity.getEdit();
                if (edit != null) {
                    if ("number".equalsIgnoreCase(edit.getInputType())) {
                        holder.setText(R.id.et_content, "数值");
                    } else {
                        holder.setText(R.id.et_content, "文本");
                    }
                } else {
                    holder.setText(R.id.et_content, "文本");
                }
            } else if ("image".equalsIgnoreCase(formEntity.getType())) {
                holder.setText(R.id.et_content, "照片");
            } else if ("checkbox".equalsIgnoreCase(formEntity.getType())) {
                holder.setText(R.id.et_content, "单选");
            } else if ("dropdown".equalsIgnoreCase(formEntity.getType())) {
                holder.setText(R.id.et_content, "下拉选项");
            } else if ("date".equalsIgnoreCase(formEntity.getType())) {
                holder.setText(R.id.et_content, "日期");
            } else if ("datetime".equalsIgnoreCase(formEntity.getType())) {
                holder.setText(R.id.et_content, "日期时间");
            } else if ("autoIncrement".equalsIgnoreCase(formEntity.getType())) {
                holder.setText(R.id.et_content, "自增ID");
            }

            // The field whose submit key is Name, matched ignoring case, has no delete button, so
            // it cannot be removed from the list.
            if (formEntity.getSubmitKey().equalsIgnoreCase("Name")) {
                holder.setVisible(R.id.delete, false);
            } else {
                holder.setVisible(R.id.delete, true);
            }

            // A rule makes the field conditional. The tip reads "shown when field <label> option
            // is <name>": the label comes from the field found by the condition key, and the name
            // from that field's option matching the rule value. Without a rule the tip is hidden.
            RuleEntity rule = formEntity.getRule();
            if (rule != null) {
                FormEntity formEntityByKey = structureEntity.findFormEntityByKey(rule.getCondition());
                String str = "当" + formEntityByKey.getLabel() + "字段选项为" + formEntityByKey.getOptionOrSelectionBoxNameByValue(rule.getValue()) + "时显示";
                holder.setText(R.id.tips, str);
                holder.setGone(R.id.tips, false);
            } else {
                holder.setGone(R.id.tips, true);
            }

        }
    }
}
