/*
 * Writes a FormBean into the object store by passing its fields to the native cursor in four
 * collect calls, each value tagged with a property id read from FormBean_. The first call passes
 * flag 1 and a zero id. The last call passes flag 2 and the bean's own id, and it returns the id
 * the store used. put writes that id back into the bean and returns it.
 */
package com.dravator.map.project.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FormBeanCursor extends Cursor {
    /**
     * Each constant copies one property id from FormBean_, so the ids written here follow that
     * file.
     */
    private static final int __ID_uniqueId = FormBean_.uniqueId.id;
    private static final int __ID_parentId = FormBean_.parentId.id;
    private static final int __ID_remoteId = FormBean_.remoteId.id;
    private static final int __ID_pid = FormBean_.pid.id;
    private static final int __ID_uid = FormBean_.uid.id;
    private static final int __ID_name = FormBean_.name.id;
    private static final int __ID_template = FormBean_.template.id;
    private static final int __ID_noteFieldKey = FormBean_.noteFieldKey.id;
    private static final int __ID_isNoteForName = FormBean_.isNoteForName.id;
    private static final int __ID_shape = FormBean_.shape.id;
    private static final int __ID_count = FormBean_.count.id;
    private static final int __ID_isSelect = FormBean_.isSelect.id;
    private static final int __ID_isShowNote = FormBean_.isShowNote.id;
    private static final int __ID_isDefault = FormBean_.isDefault.id;
    private static final int __ID_defaultData = FormBean_.defaultData.id;
    private static final int __ID_isJoint = FormBean_.isJoint.id;
    private static final int __ID_status = FormBean_.status.id;
    private static final int __ID_refreshDataTime = FormBean_.refreshDataTime.id;
    private static final int __ID_delete = FormBean_.delete.id;
    private static final int __ID_createTime = FormBean_.createTime.id;
    private static final int __ID_updateTime = FormBean_.updateTime.id;

    private static final FormBean_.FormBeanIdGetter ID_GETTER = FormBean_.__ID_GETTER;

    public FormBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FormBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Object o) {
        FormBean entity = (FormBean) o;
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Object o) {
        FormBean entity = (FormBean) o;
        String pid = entity.getPid();
        // A null string gets 0 instead of its property id, so no value is written for that
        // property in this call.
        int __id2 = pid != null ? __ID_pid : 0;
        String uid = entity.getUid();
        int __id3 = uid != null ? __ID_uid : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String template = entity.getTemplate();
        int __id5 = template != null ? __ID_template : 0;
        collect400000(this.cursor, 0, 1, __id2, pid, __id3, uid, __id4, name, __id5, template);

        String noteFieldKey = entity.getNoteFieldKey();
        int __id8 = noteFieldKey != null ? __ID_noteFieldKey : 0;
        String shape = entity.getShape();
        int __id9 = shape != null ? __ID_shape : 0;
        String defaultData = entity.getDefaultData();
        int __id15 = defaultData != null ? __ID_defaultData : 0;
        // Slots in order: the strings noteFieldKey, shape and defaultData; an unused slot passed
        // as 0 and null; the longs uniqueId, parentId and remoteId; the ints isNoteForName, count
        // and status; and two unused numeric slots.
        collect313311(this.cursor, 0, 0, __id8, noteFieldKey, __id9, shape, __id15, defaultData, 0, null, __ID_uniqueId, entity.uniqueId, __ID_parentId, entity.getParentId(), __ID_remoteId, entity.getRemoteId(), __ID_isNoteForName, entity.getIsNoteForName(), __ID_count, entity.getCount(), __ID_status, entity.getStatus(), 0, 0, 0, 0);

        // Four long slots; delete is an int and is widened to long here.
        collect004000(this.cursor, 0, 0, __ID_refreshDataTime, entity.refreshDataTime, __ID_createTime, entity.getCreateTime(), __ID_updateTime, entity.getUpdateTime(), __ID_delete, entity.getDelete());
        // Booleans go as 1 or 0. This is the closing call with flag 2 and the bean's id, and its
        // result is the id the store used.
        long id2 = collect004000(this.cursor, entity.getId(), 2, __ID_isSelect, entity.isSelect() ? 1 : 0, __ID_isShowNote, entity.isShowNote() ? 1 : 0, __ID_isDefault, entity.isDefault() ? 1 : 0, __ID_isJoint, entity.isJoint() ? 1 : 0);
        // Writing the id back means the next put of this bean passes the stored id instead of the
        // old one.
        entity.setId(id2);
        return id2;
    }

    @Internal
    public static final class Factory implements CursorFactory<FormBean> {
        @Override
        public Cursor<FormBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FormBeanCursor(tx, cursor, boxStore);
        }
    }
}
