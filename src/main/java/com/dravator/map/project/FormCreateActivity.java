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
import com.dravator.map.DsjApp;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFormCreateBinding;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.utils.SnowFlake;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.core.utils.AssetsUtil;
import com.alvelin.library_yform.entity.EditEntity;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.RuleEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import app.dispatch.FormCreateClickListener;
import app.dispatch.FormCreateItemListener;
import app.popup.FormTypeCheckListener;

import java.util.List;

/**
 * Adds a form to the project passed as "projectId", or edits the form passed as "fid". The fields
 * start from the point template and change with the shape, a chosen form template, the field library
 * or the field editor; saving stores the structure as the form's template.
 */
public class FormCreateActivity extends BaseActivity<ActivityFormCreateBinding, ViewModel> {

    public static final int DEFAULT_CODE = 0;

    public ProjectBean project;
    /**
     * The form being edited; null when a new form is added.
     */
    public FormBean form;
    public StructureEntity structure;
    public FieldAdapter adapter;
    /**
     * Written to the saved form; FormTypeCheckListener changes it with the shape buttons.
     */
    public String shape = "POINT";

    @Override
    public void initData() {
        project = ProjectDao.getInstance().findById(getIntent().getLongExtra("projectId", 0));
        long fid = getIntent().getLongExtra("fid", 0);
        if (fid > 0) {
            form = FormDao.getInstance().findById(fid);
        }
        if (form != null) {
            shape = form.getShape();
            structure = GsonUtils.fromJson(form.getTemplate(), StructureEntity.class);
        } else {
            structure = GsonUtils.fromJson(AssetsUtil.readAssetText("data/form_point_default.json"), StructureEntity.class);
        }
        adapter = new FieldAdapter(structure.getForm());
        adapter.getDraggableModule().setSwipeEnabled(false);
        adapter.getDraggableModule().setDragEnabled(true);

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                save();
            }
        });
        binding.addFieldBtn.setOnClickListener(new FormCreateClickListener(this, 0));
        binding.formSelectLayout.setOnClickListener(new FormCreateClickListener(this, 1));
        binding.fieldDbView.setOnClickListener(new FormCreateClickListener(this, 2));
        adapter.setOnItemClickListener(new FormCreateItemListener(this, 0));
        adapter.setOnItemChildClickListener(new FormCreateItemListener(this, 1));
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        if (form != null) {
            binding.titleBar.setTitle("编辑表单");
            binding.formNameEdit.setText(form.getName());
            // Children 0, 1 and 2 are the point, line and polygon buttons; an existing form keeps
            // its shape, because its records were drawn with it.
            int index = "POLYLINE".equalsIgnoreCase(shape) ? 1 : "POLYGON".equalsIgnoreCase(shape) ? 2 : 0;
            binding.formShapeTypeGroup.check(binding.formShapeTypeGroup.getChildAt(index).getId());
            for (int i = 0; i < binding.formShapeTypeGroup.getChildCount(); i++) {
                binding.formShapeTypeGroup.getChildAt(i).setEnabled(false);
            }
        }
        // Attached after the check above, so setting the shape of an edited form does not reload
        // the default fields.
        binding.formShapeTypeGroup.setOnCheckedChangeListener(new FormTypeCheckListener(this));
    }

    /**
     * A new form gets a fresh uniqueId, the current user, the project's pid and joint flag and
     * status 0; an edited form keeps status 0 or becomes 1. Both are pushed in the background.
     */
    public final void save() {
        String name = binding.formNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("名称不能为空");
            return;
        }
        long time = System.currentTimeMillis();
        FormBean bean = form;
        if (bean == null) {
            if (project == null) {
                ToastUtils.showShort("工程不存在");
                return;
            }
            bean = new FormBean();
            bean.setUniqueId(SnowFlake.getInstance().nextId());
            bean.setUid(DsjApp.instance.getUid());
            bean.setParentId(project.getId());
            bean.setPid(project.getPid());
            bean.setJoint(project.isJoint());
            bean.setSelect(true);
            bean.setShowNote(true);
            bean.setStatus(0);
            bean.setCreateTime(time);
        } else if (bean.getStatus() != 0) {
            bean.setStatus(1);
        }
        bean.setName(name);
        bean.setShape(shape);
        bean.setTemplate(GsonUtils.toJson(structure));
        bean.setUpdateTime(time);
        FormDao.getInstance().insert(bean);
        SyncUtils.syncInBackground(this);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_create;
    }

    /**
     * The structure's fields, reordered by dragging; the delete button of each row reaches the
     * child click listener.
     */
    public class FieldAdapter extends BaseQuickAdapter<FormEntity, BaseViewHolder> implements DraggableModule {

        public FieldAdapter(List<FormEntity> data) {
            super(R.layout.form_field_list_item, data);
            addChildClickViewIds(R.id.delete);
        }

        @NonNull
        @Override
        public BaseDraggableModule addDraggableModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
            return new BaseDraggableModule(baseQuickAdapter);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FormEntity entity) {
            holder.setText(R.id.tv_index, "" + (holder.getLayoutPosition() + 1));
            holder.setText(R.id.tv_label, entity.getLabel());
            holder.setText(R.id.et_content, typeLabel(entity));
            // The name field cannot be removed.
            holder.setVisible(R.id.delete, !"Name".equalsIgnoreCase(entity.getSubmitKey()));
            RuleEntity rule = entity.getRule();
            FormEntity condition = rule == null ? null : structure.findFormEntityByKey(rule.getCondition());
            if (condition != null) {
                holder.setText(R.id.tips, "当" + condition.getLabel() + "字段选项为"
                        + condition.getOptionOrSelectionBoxNameByValue(rule.getValue()) + "时显示");
                holder.setGone(R.id.tips, false);
            } else {
                holder.setGone(R.id.tips, true);
            }
        }

        /**
         * The label of a field type as the template screen shows it; an unknown type shows as is.
         */
        private String typeLabel(FormEntity entity) {
            String type = entity.getType();
            if ("input".equalsIgnoreCase(type)) {
                EditEntity edit = entity.getEdit();
                return edit != null && "number".equalsIgnoreCase(edit.getInputType()) ? "数值" : "文本";
            } else if ("image".equalsIgnoreCase(type)) {
                return "照片";
            } else if ("checkbox".equalsIgnoreCase(type)) {
                return "单选";
            } else if ("dropdown".equalsIgnoreCase(type)) {
                return "下拉选项";
            } else if ("date".equalsIgnoreCase(type)) {
                return "日期";
            } else if ("datetime".equalsIgnoreCase(type)) {
                return "日期时间";
            } else if ("autoIncrement".equalsIgnoreCase(type)) {
                return "自增ID";
            }
            return type;
        }
    }
}
