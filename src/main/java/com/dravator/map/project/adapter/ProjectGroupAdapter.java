/*
 * Defines the two-level tree list of projects and their forms. ProjectBean rows are drawn by
 * ProjectItemProvider, which spans the full width. FormBean rows are drawn by FormItemProvider.
 * getItemType sends each node to the provider whose getItemViewType returns the same number.
 */
package com.dravator.map.project.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dravator.map.project.adapter.provider.FormItemProvider;
import com.dravator.map.project.adapter.provider.ProjectItemProvider;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;

import java.util.List;

/**
 * @Describe: 项目树形结构
 */
public class ProjectGroupAdapter extends BaseNodeAdapter {
    /**
     * Public so callers can attach click listeners to each provider after the adapter is built.
     */
    public ProjectItemProvider projectProvider = new ProjectItemProvider();
    public FormItemProvider formProvider = new FormItemProvider();

    public ProjectGroupAdapter() {
        addFullSpanNodeProvider(projectProvider);
        addNodeProvider(formProvider);
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof ProjectBean) {
            return 0;
        } else if (node instanceof FormBean) {
            return 1;
        }
        // Any node that is neither bean type gets -1, which matches neither provider shown here.
        return -1;
    }
}
