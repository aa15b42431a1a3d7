/*
 * Shows a form's name, creation time and rendered fields without letting them be changed. initData
 * reads the two intent extras into form and formTemplate, and initView fills the screen from
 * whichever one is set.
 */
package com.dravator.map.project;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.TimeUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFormPreviewBinding;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.bean.ProjectBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_yform.FormManager;

import app.ui.callbacks.ViewClickDispatcher;

/**
 * Read-only view of a project's form (extra "form") or of a local template (extra "formTemplate"),
 * with an edit button that opens the matching editor (ViewClickDispatcher, kind 14). Members of a
 * joint project who are not its admin get no edit button, as they cannot change its forms.
 */
public class FormPreviewActivity extends BaseActivity<ActivityFormPreviewBinding, ViewModel> {

    public FormBean form;
    public FormTemplateBean formTemplate;

    @Override
    public void initData() {
        form = (FormBean) getIntent().getSerializableExtra("form");
        formTemplate = (FormTemplateBean) getIntent().getSerializableExtra("formTemplate");
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // These stay null and 0 when neither extra is present, so the screen then shows no name,
        // no time and no fields.
        String name = null;
        String template = null;
        long createTime = 0;
        // form takes precedence: when both extras are present, the template extra is ignored.
        if (form != null) {
            name = form.getName();
            template = form.getTemplate();
            createTime = form.getCreateTime();
            ProjectBean project = form.getParent();
            // A missing parent or a project that is not joint keeps the edit button; only a joint
            // member who is not admin loses it.
            if (project != null && project.isJoint() && !project.isAdmin()) {
                binding.editLayout.setVisibility(View.GONE);
            }
        } else if (formTemplate != null) {
            name = formTemplate.getName();
            template = formTemplate.getTemplate();
            createTime = formTemplate.getCreateTime();
        }
        // An empty or absent template skips parsing, so the container stays empty.
        if (!TextUtils.isEmpty(template)) {
            FormManager.parse(template).render(binding.formContainer, true);
        }
        // A null name leaves the text view empty.
        binding.formNameText.setText(name);
        // A time of 0, which is also what is left when neither extra is set, leaves the time view
        // as the layout sets it.
        if (createTime > 0) {
            binding.formCreateTime.setText(TimeUtils.millis2String(createTime));
        }
        binding.editBtn.setOnClickListener(new ViewClickDispatcher(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_preview;
    }
}
