/*
 * Lazily created singleton over the RecordBean box. The finders return records under a parent,
 * with or without a uid filter, skipping those whose delete field is not 0. The two count methods
 * build queries, delete what they match and return how many were removed.
 */
package com.dravator.map.project.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.bean.RecordBean_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

public class RecordDao {
    public Box<RecordBean> box;
    public static RecordDao instance;

    public RecordDao() {
        box = ObjectBox.store.boxFor(RecordBean.class);
    }

    public static RecordDao getInstance() {
        if (instance == null) {
            instance = new RecordDao();
        }
        return instance;
    }

    public RecordBean findById(long id) {
        DsjApp.instance.getUid();
        // Matches on id alone, so a record from another uid or one flagged deleted is still
        // returned. The result is null when no record has that id.
        return  (RecordBean) box.query(RecordBean_.id.equal(id))
                .build().findFirst();
    }

    public List<RecordBean> findByParentId(long parentId) {
        // No uid filter, and FormDao.delete relies on this to gather every user's records under a
        // form.
        return box.query(RecordBean_.parentId.equal(parentId).and(RecordBean_.delete.equal(0))).build().find();
    }

    public List<RecordBean> findByUidAndParentId(String uid,long parentId) {
        // Same query as findByParentIdForCurrentUser, but the caller supplies the uid.
        return box.query(RecordBean_.uid.equal((uid)).and(RecordBean_.parentId.equal(parentId)).and(RecordBean_.delete.equal(0)) )
                .build()
                .find();
    }

    public List<RecordBean> findByParentIdForCurrentUser(long parentId) {
        String uid = DsjApp.instance.getUid();
        return box.query(RecordBean_.uid.equal((uid)).and(RecordBean_.parentId.equal(parentId)).and(RecordBean_.delete.equal(0)) )
                .build()
                .find();
    }

    public long insert(RecordBean recordBean) {
        // Returns the id that put assigns, and no uid is stamped.
        return  box.put(recordBean);

    }

    public void removeAll(List<RecordBean> recordBeans) {
        box.put(recordBeans);
    }

    public long countByUidAndParentId(String uid,long parentId) {
        // Removes them and returns how many; there is no delete filter, so flagged-deleted records
        // go too, unlike the find methods.
        Query<RecordBean> query = box.query(RecordBean_.uid.equal((uid)).and(RecordBean_.parentId.equal(parentId))).build();
        // Query.remove deletes the matching objects from the box outright rather than setting
        // their delete field.
        return query.remove();
    }

    public long countOtherUsersByParentId(long parentId) {
        String uid = DsjApp.instance.getUid();
        // Removes the records under the parent whose uid differs from the current user's, including
        // ones flagged deleted, and returns how many.
        Query<RecordBean> query = box.query(RecordBean_.uid.notEqual((uid)).and(RecordBean_.parentId.equal(parentId))).build();
        return query.remove();
    }
}
