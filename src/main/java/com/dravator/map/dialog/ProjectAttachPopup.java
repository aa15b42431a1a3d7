/*
 * Lists projects in a RecyclerView inside a popup attached to an anchor view, using a quick
 * adapter whose rows show a project name and an icon. Row rendering reads the enclosing popup's
 * selectedProject each time a row binds, so the highlight follows that field. Row taps go to a
 * dispatcher given the popup, and OnOkListener is how the chosen project leaves.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.databinding.ProjectAttachPopupLayoutBinding;
import com.dravator.map.project.bean.ProjectBean;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

import app.popup.DispatchListener;

/**
 * Attached popup listing projects. Callers set projects and selectedProject before onCreate() runs,
 * because the list is handed to the adapter there.
 */
public class ProjectAttachPopup extends AttachPopupView {
    public ProjectAttachPopup(@NonNull Context context) {
        super(context);
    }

    public List<ProjectBean> projects = new ArrayList<>();//接收待选择的工程
    public OnOkListener onOkListener;//选择工程监听

    public ProjectAdapter adapter;//工程列表适配器

    public ProjectAttachPopupLayoutBinding binding;//布局ui
    public ProjectBean selectedProject = null;//已经选中的工程

    public interface OnOkListener {
        void onProjectSelected(ProjectBean selected);//选择工程
    }

    //弹窗布局
    @Override
    public int getImplLayoutId() {
        return R.layout.project_attach_popup_layout;
    }


    @Override
    public void onCreate() {
        //找到布局
        binding = DataBindingUtil.bind(getPopupImplView());
        //设置列表
        adapter = new ProjectAdapter(R.layout.popup_form_select_item_layout);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//设置垂直滑动
        binding.recyclerView.setAdapter(adapter);
        //为列表赋值
        adapter.setList(projects);
        //设置监听
        adapter.setOnItemClickListener(new DispatchListener(this));
    }


    //配置工程适配器
    public class ProjectAdapter extends BaseQuickAdapter {

        /**
         * Non-static inner class, so convert can read selectedProject of the enclosing popup.
         */
        public ProjectAdapter(int res_id) {
            super(res_id);
        }

        @Override
        public void convert(@NonNull BaseViewHolder h, Object o) {
            ProjectBean data = (ProjectBean) o;
            TextView nameView = (TextView) h.getView(R.id.name);
            h.setText(R.id.name, data.getName());

            //设置选中项状态
            if (selectedProject != null && data.getId() == selectedProject.getId()) {
                h.setTextColor(R.id.name, ColorUtils.getColor(R.color.main_color));

            } else {
                h.setTextColor(R.id.name, ColorUtils.getColor(R.color.black));

            }


            //设置项目图标
            if (data.isJoint()) {
                if (data.isAdmin()) {
                    h.setImageResource(R.id.icon, R.mipmap.project_team_icon);
                } else {
                    h.setImageResource(R.id.icon, R.mipmap.project_team2_icon);
                }
            } else {
                h.setImageResource(R.id.icon, R.mipmap.project_folder_icon);
            }
        }
    }



}
