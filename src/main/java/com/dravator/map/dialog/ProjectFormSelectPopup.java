/*
 * Lets the user pick a project and then the form in it that matches the current shape type.
 * onCreate loads every project from the DAO, preselects the first, and updateSelectedForm derives
 * selectedForm and its label from project and shapeType. The project text opens a picker over the
 * project names, and the form text, cancel and confirm views share one click handler type with
 * codes 0, 1 and 2.
 */
package com.dravator.map.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dravator.map.R;
import com.dravator.map.databinding.PopupProjectFormSelectLayoutBinding;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.dao.ProjectDao;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import app.ui.click.DialogClickListener;

import app.popup.ProjectFormSelectClickListener;

public class ProjectFormSelectPopup extends CenterPopupView {
    //默认表单索引
    public static final int DEFAULT_FORM_INDEX = 0;
    public PopupProjectFormSelectLayoutBinding binding;//ui
    public onClickOkListener okListener;//更新工程、表单监听


    public ProjectFormSelectPopup(@NonNull Context context) {
        super(context);
    }

    //接收传递的数据
    public ProjectBean project;
    /**
     * Compared, ignoring case, with each form's shape to pick the default form.
     */
    public String shapeType = "point";
    public FormBean selectedForm;//已经选中的表单


    @Override
    public void onCreate() {
        //找到布局
        binding = DataBindingUtil.bind(getPopupImplView());

        //获取所有工程
        List<ProjectBean> projectList = ProjectDao.getInstance().findAll();
        //处理没有工程的情况
        if (projectList.size() <= 0) {
            // With no projects, onCreate stops here, so project keeps whatever was passed in and
            // no listener is attached.
            return;
        }
        // projectNames[i] is the name of projectList.get(i), letting the picker map a chosen index
        // back to its project.
        String[] projectNames = new String[projectList.size()];
        for (int i = 0; i < projectList.size(); i++) {
            projectNames[i] = projectList.get(i).getName();
        }
        //设置初始工程值
        project = projectList.get(DEFAULT_FORM_INDEX);
        binding.projectText.setText(projectList.get(DEFAULT_FORM_INDEX).getName());

        //需要根据project数据进行更新选中的表单
        updateSelectedForm();

        //工程下拉框监听
        binding.projectText.setOnClickListener(new DialogClickListener(this, projectNames, projectList));
        //表单下拉框监听
        binding.formText.setOnClickListener(new ProjectFormSelectClickListener(this, 0));
        //取消按钮监听
        binding.cancelText.setOnClickListener(new ProjectFormSelectClickListener(this, 1));
        //确定按钮监听
        binding.confirmText.setOnClickListener(new ProjectFormSelectClickListener(this, 2));
    }


    /**
     * Needs project to be non-null with a non-null children list, and runs again whenever the form
     * must follow a new project or shapeType.
     */
    public final void updateSelectedForm() {
        //设置选中的表单
        if (project.getChildren().size() > 0) {
            // This local hides the field inside this branch; it keeps the first child whose shape
            // equals shapeType ignoring case. Example: child shapes [line, Point, point] with
            // shapeType "point" select the second form.
            FormBean selectedForm = null;
            for (int i = 0; i < project.getChildren().size(); i++) {
                if (((FormBean) project.getChildren().get(i)).getShape().equalsIgnoreCase(shapeType)) {
                    selectedForm = (FormBean) project.getChildren().get(i);
                    break;
                }
            }
            this.selectedForm = selectedForm;
        } else {
            // No local exists in this branch, so this clears the field itself.
            selectedForm = null;
        }
        // Both branches have set the field by now, so the label reads the field: the form name, or
        // "无表单" when nothing matched.
        if (selectedForm != null) {
            binding.formText.setText(selectedForm.getName());
        } else {
            binding.formText.setText("无表单");
        }

    }


    public interface onClickOkListener {
        /**
         * Receives the form chosen in the dialog.
         */
        void onFormSelected(FormBean selectedForm);//提交选中表单
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.popup_project_form_select_layout;
    }
}
