/*
 * Lazily created singleton that only exposes the ProjectMemberBean box. It has no query helpers,
 * so callers query box directly, and ObjectBox.store must be open first.
 */
package com.dravator.map.project.dao;

import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.ProjectMemberBean;

import io.objectbox.Box;

public class ProjectMemberDao {
    public Box<ProjectMemberBean> box;
    public static ProjectMemberDao instance;

    public ProjectMemberDao() {
        box = ObjectBox.store.boxFor(ProjectMemberBean.class);
    }

    public static ProjectMemberDao getInstance() {
        if (instance == null) {
            instance = new ProjectMemberDao();
        }
        return instance;
    }

}
