/*
 * Lazily created singleton over the ProjectBean box. Both queries keep only the current user's
 * projects whose delete field is 0, and insert saves the bean unchanged.
 */
package com.dravator.map.project.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class ProjectDao {
    public Box<ProjectBean> box;
    public static ProjectDao instance;


    public ProjectDao() {
       box = ObjectBox.store.boxFor(ProjectBean.class);
    }

    public static ProjectDao getInstance(){
        if(instance == null){
            instance = new ProjectDao();
        }
        return  instance;
    }

    public ProjectBean findById(long id) {
        String uid = DsjApp.instance.getUid();
       // findFirst yields null when nothing matches, including when the project belongs to another
       // uid or is flagged deleted.
       return (ProjectBean) box.query(ProjectBean_.uid.equal((uid)).and(ProjectBean_.id.equal(id)).and(ProjectBean_.delete.equal(0))).build()
                .findFirst();
    }

    public List<ProjectBean> findAll() {
        String uid = DsjApp.instance.getUid();
        QueryBuilder<ProjectBean> queryBuilder = box.query(ProjectBean_.uid.equal((uid)).and(ProjectBean_.delete.equal(0)));
        // Ascending createTime order, so the oldest project comes first.
        queryBuilder.order(ProjectBean_.createTime);
        return queryBuilder .build()
                .find();
    }

    public long insert(ProjectBean projectBean) {
       // The uid is not set here, so it must already be on the bean for the finders to see the
       // project.
       return  box.put(projectBean);

    }
}
