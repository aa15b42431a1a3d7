/*
 * Lazily created singleton over the FormBean box. Reads are limited to the current user's uid and
 * to rows whose delete field is 0. delete also takes a selected form off the map through
 * ArcgisMapManager and then removes the form's records through RecordDao.
 */
package com.dravator.map.project.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormBean_;
import com.dravator.map.project.bean.RecordBean;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

public class FormDao {
    public Box<FormBean> box;
    public static FormDao instance;

    public FormDao() {
        box = ObjectBox.store.boxFor(FormBean.class);
    }
    public static FormDao getInstance() {
        if (instance == null) {
            instance = new FormDao();
        }
        return instance;
    }

    public FormBean findById(long id) {
        String uid = DsjApp.instance.getUid();
        return  box.query(FormBean_.uid.equal((uid)).and(FormBean_.id.equal(id)).and(FormBean_.delete.equal(0)) )
                .build().findFirst();
    }

    public List<FormBean> findByParentId(long parentId) {
        String uid = DsjApp.instance.getUid();
        QueryBuilder<FormBean> queryBuilder = box.query(FormBean_.uid.equal((uid)).and(FormBean_.parentId.equal(parentId))
                .and(FormBean_.delete.equal(0)));
        // Ascending createTime order, so the oldest form comes first.
        queryBuilder.order(FormBean_.createTime);
        return  queryBuilder .build()
                .find();
    }

    /**
     * Unlike FieldDao.insert, no uid is stamped here, so the caller must set it or findById and
     * findByParentId will not return the form.
     */
    public long insert(FormBean formBean) {
        return box.put(formBean);
    }

    public boolean delete(FormBean formBean) {
        // The map removal runs before the database removal, whether or not that removal later
        // succeeds.
        if(formBean.isSelect()){
            ArcgisMapManager.getInstance().removeForm(formBean);
        }
       boolean result = box.remove(formBean);
        if(result){
            //删除表单其下所有记录
            List<RecordBean> recordBeans = RecordDao.getInstance().findByParentId(formBean.getId());
            if(recordBeans.size() >0){
                RecordDao.getInstance().box.remove(recordBeans);
            }
        }
        return result;
    }
}
