/*
 * Writes RecordBean objects into the ObjectBox store and reads their ids, using property ids taken
 * from RecordBean_. put sends the fields in four collect calls. The first opens the write with
 * PUT_FLAG_FIRST, the middle two add more values, and the last, flagged PUT_FLAG_COMPLETE,
 * finishes the record and returns its id, which is written back into the entity. Factory lets the
 * store build a cursor for a given transaction.
 */
package com.dravator.map.project.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * This class is intended to be used internally by ObjectBox only.<br>
 * Flat-out better performance and less indirection.<br>
 * Make sure to keep ID property handling in sync with {@link #getId} and {@link #put}.
 */
public final class RecordBeanCursor extends Cursor<RecordBean> {

    /**
     * Reads the id through RecordBean_ so that getId and put agree on where the id lives.
     */
    private static final RecordBean_.RecordBeanIdGetter ID_GETTER = RecordBean_.__ID_GETTER;

    /**
     * Property ids are read from RecordBean_ once. Every value passed to a collect call is tagged
     * with one of these.
     */
    private static final int __ID_uniqueId = RecordBean_.uniqueId.id;
    private static final int __ID_parentId = RecordBean_.parentId.id;
    private static final int __ID_remoteId = RecordBean_.remoteId.id;
    private static final int __ID_fid = RecordBean_.fid.id;
    private static final int __ID_pid = RecordBean_.pid.id;
    private static final int __ID_uid = RecordBean_.uid.id;
    private static final int __ID_geometry = RecordBean_.geometry.id;
    private static final int __ID_style = RecordBean_.style.id;
    private static final int __ID_data = RecordBean_.data.id;
    private static final int __ID_name = RecordBean_.name.id;
    private static final int __ID_shape = RecordBean_.shape.id;
    private static final int __ID_size = RecordBean_.size.id;
    private static final int __ID_status = RecordBean_.status.id;
    private static final int __ID_delete = RecordBean_.delete.id;
    private static final int __ID_annotationCount = RecordBean_.annotationCount.id;
    private static final int __ID_annotationUnreadCount = RecordBean_.annotationUnreadCount.id;
    private static final int __ID_createTime = RecordBean_.createTime.id;
    private static final int __ID_updateTime = RecordBean_.updateTime.id;

    public RecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RecordBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(RecordBean entity) {
        String pid = entity.getPid();
        // A null string gets property id 0, which makes the store skip that slot, so nothing is
        // written for it. Example: a null pid gives stringProperty2 = 0.
        int stringProperty2 = pid != null ? __ID_pid : 0;
        String uid = entity.getUid();
        int stringProperty3 = uid != null ? __ID_uid : 0;
        String geometry = entity.getGeometry();
        int stringProperty4 = geometry != null ? __ID_geometry : 0;
        String style = entity.getStyle();
        int stringProperty5 = style != null ? __ID_style : 0;
        // First call: the four strings pid, uid, geometry and style, with PUT_FLAG_FIRST starting
        // the record.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                stringProperty2, pid, stringProperty3, uid,
                stringProperty4, geometry, stringProperty5, style);
        String data = entity.getData();
        int stringProperty6 = data != null ? __ID_data : 0;
        String name = entity.getName();
        int stringProperty7 = name != null ? __ID_name : 0;
        String shape = entity.getShape();
        int stringProperty8 = shape != null ? __ID_shape : 0;
        // Second call: three more strings and an unused byte-array slot (0, null), then uniqueId,
        // parentId and remoteId as longs and status, delete and annotationCount as ints. The
        // trailing zero pairs fill the unused float and double slots.
        collect313311(this.cursor, 0, 0,
                stringProperty6, data, stringProperty7, name, stringProperty8, shape, 0, null,
                __ID_uniqueId, entity.uniqueId, __ID_parentId, entity.getParentId(),
                __ID_remoteId, entity.getRemoteId(),
                __ID_status, entity.getStatus(), __ID_delete, entity.getDelete(),
                __ID_annotationCount, entity.getAnnotationCount(),
                0, 0, 0, 0);
        // Third call: numbers only, with fid, size and createTime as longs and
        // annotationUnreadCount as the one int in use.
        collect313311(this.cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_fid, entity.getFid(), __ID_size, entity.getSize(),
                __ID_createTime, entity.getCreateTime(),
                __ID_annotationUnreadCount, entity.getAnnotationUnreadCount(),
                0, 0, 0, 0, 0, 0, 0, 0);
        // The closing call writes updateTime and passes the entity's current id. With
        // PUT_FLAG_COMPLETE the store finishes the record and returns its id, which is a newly
        // assigned one when the entity's id is 0.
        long id2 = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_updateTime, entity.getUpdateTime(),
                0, 0, 0, 0, 0, 0);
        // Storing the id on the object means a later put of the same object updates that record
        // instead of inserting another.
        entity.setId(id2);
        return id2;
    }

    @Internal
    public static final class Factory implements CursorFactory<RecordBean> {
        @Override
        public Cursor<RecordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecordBeanCursor(tx, cursor, boxStore);
        }
    }
}
