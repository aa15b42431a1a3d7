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
        box = ObjectBox.store.f(RecordBean.class);
    }

    public static RecordDao getInstance() {
        if (instance == null) {
            instance = new RecordDao();
        }
        return instance;
    }

    public RecordBean findById(long id) {
        DsjApp.instance.getUid();
        // No uid or delete filter, so records of any user and flagged-deleted records are both
        // returned.
        return  (RecordBean) box.i(RecordBean_.id.equal(id))
                .a().n();
    }

    public List<RecordBean> findByParentId(long parentId) {
        // Spans all users but skips records whose delete is non-zero.
        return box.i(RecordBean_.parentId.equal(parentId).a(RecordBean_.delete.equal(0))).a().g();
    }

    public List<RecordBean> findByUidAndParentId(String uid,long parentId) {
        return box.i(RecordBean_.uid.equal((uid)).a(RecordBean_.parentId.equal(parentId)).a(RecordBean_.delete.equal(0)) )
                .a()
                .g();
    }

    public List<RecordBean> findByParentIdForCurrentUser(long parentId) {
        String uid = DsjApp.instance.getUid();
        return box.i(RecordBean_.uid.equal((uid)).a(RecordBean_.parentId.equal(parentId)).a(RecordBean_.delete.equal(0)) )
                .a()
                .g();
    }

    public long insert(RecordBean recordBean) {
        return  box.g(recordBean);

    }

    public void removeAll(List<RecordBean> recordBeans) {
        box.h(recordBeans);
    }

    public long countByUidAndParentId(String uid,long parentId) {
        // There is no delete filter, so flagged-deleted records are counted too, unlike the find
        // methods.
        Query<RecordBean> query = box.i(RecordBean_.uid.equal((uid)).a(RecordBean_.parentId.equal(parentId))).a();
        return query.u();
    }

    public long countOtherUsersByParentId(long parentId) {
        String uid = DsjApp.instance.getUid();
        // Counts records under the parent whose uid differs from the current user's, including
        // ones flagged deleted.
        Query<RecordBean> query = box.i(RecordBean_.uid.notEqual((uid)).a(RecordBean_.parentId.equal(parentId))).a();
        return query.u();
    }
}
