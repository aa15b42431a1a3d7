/*
 * Shows one stored form template. initData reads the bean from the "formTemplate" extra, then
 * initView renders its JSON into the form container through FormManager and fills in the name and
 * creation time. The edit layout starts hidden, and clicks on the edit button go to
 * ViewClickDispatcher.
 */
package com.dravator.map.project;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.TimeUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityFormPreviewBinding;
import com.dravator.map.project.bean.FormTemplateBean;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.library_yform.FormManager;

import app.ui.callbacks.ViewClickDispatcher;

public class FormTemplatePreviewActivity extends BaseActivity<ActivityFormPreviewBinding, ViewModel> {


    public FormTemplateBean formTemplateBean;
    public static final int NO_INDEX = 0;

    @Override
    public void initView() {
        // Without a bean, or with an empty template, nothing is rendered and the name and time
        // views stay as the layout defines them; the edit layout is still hidden below.
        if (formTemplateBean != null && !TextUtils.isEmpty(formTemplateBean.getTemplate())) {
            FormManager.parse(formTemplateBean.getTemplate()).render(binding.formContainer, true);
            binding.formNameText.setText(formTemplateBean.getName());
            binding.formCreateTime.setText(TimeUtils.millis2String(formTemplateBean.getCreateTime()));
        }
        binding.editLayout.setVisibility(View.GONE);
        binding.editBtn.setOnClickListener(new ViewClickDispatcher(this));
    }

    @Override
    public void initData() {
        formTemplateBean = (FormTemplateBean) getIntent().getSerializableExtra("formTemplate");
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_preview;
    }
}
