/*
 * Reads and writes ImportFileBean entries in the shared ObjectBox store through one lazily created
 * instance. Writes stamp the current uid onto the entry, so the later folder-name and parent
 * lookups, which filter on that uid, can find it.
 */
package com.dravator.map.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.bean.ImportFileBean_;
import com.dravator.map.objectbox.ObjectBox;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

/**
 * Queries here match only entries whose uid equals the current uid from DsjApp.instance.
 */
public class ImportDao {
    public static ImportDao instance;
    public Box<ImportFileBean> importFileBox;
    public static ImportDao getInstance(){
        if (instance==null){
            instance =  new ImportDao();
        }
        return instance;
    }

    public ImportDao(){
        // ObjectBox.store must be set before the first getInstance() call.
        importFileBox = ObjectBox.store.boxFor(ImportFileBean.class);
    }

    /**
     * Returns true when at least one folder with exactly this name exists for the current uid;
     * non-folder entries with the same name do not count.
     */
    public boolean hasDirNamed(String name){
        String uid = DsjApp.instance.getUid();
        Query<ImportFileBean> query = importFileBox.query(ImportFileBean_.name.equal(name).and(ImportFileBean_.isDir.equal(true)).and(ImportFileBean_.uid.equal(uid))).build();
        List<ImportFileBean> beanList = query.find();
        if (beanList!=null&&beanList.size()>0){
            return true;
        }
        return false;
    }

    /**
     * Returns only the direct children of the given parent id, not deeper descendants.
     */
    public List<ImportFileBean> listByParentId(long parentId){
        String uid = DsjApp.instance.getUid();
        Query<ImportFileBean> query = importFileBox.query(
                ImportFileBean_.parentId.equal(parentId).and(
                        ImportFileBean_.uid.equal(uid))).build();
        return query.find();
    }

    /**
     * Overwrites any uid already on the entry. put inserts when id is 0 and updates otherwise, and
     * returns the stored id.
     */
    public long insert(ImportFileBean importFileBean){
        importFileBean.uid = DsjApp.instance.getUid();
        return importFileBox.put(importFileBean);
    }
}
