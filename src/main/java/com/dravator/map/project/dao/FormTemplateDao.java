/*
 * Lazily created singleton over the FormTemplateBean box. findAll returns only rows whose uid
 * matches the current user, and insert stamps that same uid before put, so the two stay
 * consistent.
 */
package com.dravator.map.project.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.bean.FormTemplateBean_;

import io.objectbox.Box;

import java.util.List;

/**
 * 参照表和套表 以及描述
 */
public class FormTemplateDao {
    public Box<FormTemplateBean> box;
    public static FormTemplateDao instance;

    public FormTemplateDao() {
        box = ObjectBox.store.boxFor(FormTemplateBean.class);
    }

    public static FormTemplateDao getInstance() {
        if (instance == null) {
            instance = new FormTemplateDao();
        }
        return instance;
    }

    public List<FormTemplateBean> findAll() {
        String uid = DsjApp.instance.getUid();
        // No ordering is requested, and unlike the other finders there is no delete filter, so
        // flagged rows are returned too.
        return  box.query(FormTemplateBean_.uid.equal((uid))) .build()
                .find();
    }

    public long insert(FormTemplateBean formTemplateBean) {
        formTemplateBean.setUid(DsjApp.instance.getUid());
        return  box.put(formTemplateBean);
    }
}
