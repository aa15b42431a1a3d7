/*
 * Shows a centered dialog for submitting a new or changed project, which is passed in through the
 * public project field. onCreate only binds the view and wires cancel and confirm to one click
 * handler type with codes 0 and 1. OnOkListener carries the submitted project out.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupProjectCreateLayoutBinding;
import com.dravator.map.project.bean.ProjectBean;
import com.lxj.xpopup.core.CenterPopupView;

import app.popup.ProjectCreateClickListener;

public class ProjectCreatePopup extends CenterPopupView {
    public static final int DEFAULT_PROJECT_TYPE = 0;
    public PopupProjectCreateLayoutBinding binding;//布局
    public ProjectBean project;//传递的工程
    public OnOkListener onOkListener;//创建工程监听

    public ProjectCreatePopup(@NonNull Context context) {
        super(context);
    }


    public interface OnOkListener {
        /**
         * Called with the project being created or edited.
         */
        void onProjectSubmitted(ProjectBean projectBean);// 提交创建或者修改后的工程
    }



    @Override
    public void onCreate() {
        // 初始化视图绑定
        binding = DataBindingUtil.bind(getPopupImplView());
        binding.cancelButton.setOnClickListener(new ProjectCreateClickListener(this, 0));
        binding.confirmButton.setOnClickListener(new ProjectCreateClickListener(this, 1));
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.popup_project_create_layout;
    }
}
