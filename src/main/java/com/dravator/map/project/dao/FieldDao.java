/*
 * Lazily created singleton over the FieldBean box that scopes its lookups and inserts to the uid
 * DsjApp reports for the current user.
 */
package com.dravator.map.project.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.FieldBean;
import com.dravator.map.project.bean.FieldBean_;

import io.objectbox.Box;

import java.util.List;

public class FieldDao {
    public Box<FieldBean> box;
    public static FieldDao instance;

    public FieldDao() {
        box = ObjectBox.store.boxFor(FieldBean.class);
    }
    public static FieldDao getInstance() {
        if (instance == null) {
            instance = new FieldDao();
        }
        return instance;
    }

    public boolean existsByKey(String key) {
        String uid = DsjApp.instance.getUid();
        // A key counts as existing only under the current user's uid, so the same key stored under
        // another uid returns false.
        List<FieldBean> fieldBeans = box.query(FieldBean_.key.equal(key).and(FieldBean_.uid.equal((uid))))
                .build()
                .find();
        return  fieldBeans != null && fieldBeans.size() > 0;
    }

    public long insert(FieldBean fieldBean) {
        // The uid is overwritten before put, so any uid already set on the bean is replaced.
        fieldBean.setUid(DsjApp.instance.getUid());
        return box.put(fieldBean);
    }
}
