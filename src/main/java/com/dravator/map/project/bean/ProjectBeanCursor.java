/*
 * Writes a ProjectBean into the ObjectBox store field by field. put spreads the eighteen stored
 * fields over three native collect calls, each with a fixed set of typed slots. The calls are
 * flagged first, middle and final, and only the final one carries the key and returns the id,
 * which is written back to the entity. Factory lets the store create this cursor for a
 * transaction.
 */
package com.dravator.map.project.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link ProjectBean}.
 *
 * @see Cursor
 */
public final class ProjectBeanCursor extends Cursor<ProjectBean> {
    public ProjectBeanCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ProjectBean_.__INSTANCE, boxStore);
    }

    private static final ProjectBean_.ProjectBeanIdGetter ID_GETTER = ProjectBean_.__ID_GETTER;

    /**
     * Property ids are resolved once when the class loads. For example, pid is declared with id 3
     * in ProjectBean_, so __ID_pid is 3.
     */
    private static final int __ID_uniqueId = ProjectBean_.uniqueId.id;
    private static final int __ID_pid = ProjectBean_.pid.id;
    private static final int __ID_uid = ProjectBean_.uid.id;
    private static final int __ID_code = ProjectBean_.code.id;
    private static final int __ID_desc = ProjectBean_.desc.id;
    private static final int __ID_notice = ProjectBean_.notice.id;
    private static final int __ID_noticeTime = ProjectBean_.noticeTime.id;
    private static final int __ID_showLocation = ProjectBean_.showLocation.id;
    private static final int __ID_name = ProjectBean_.name.id;
    private static final int __ID_isJoint = ProjectBean_.isJoint.id;
    private static final int __ID_jointId = ProjectBean_.jointId.id;
    private static final int __ID_isAdmin = ProjectBean_.isAdmin.id;
    private static final int __ID_isDefault = ProjectBean_.isDefault.id;
    private static final int __ID_status = ProjectBean_.status.id;
    private static final int __ID_delete = ProjectBean_.delete.id;
    private static final int __ID_createTime = ProjectBean_.createTime.id;
    private static final int __ID_updateTime = ProjectBean_.updateTime.id;
    private static final int __ID_isOpen = ProjectBean_.isOpen.id;

    @Override
    public long getId(ProjectBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ProjectBean entity) {
        String pid = entity.pid;
        // A null string gets slot id 0, which marks the slot as unused, so that property is left
        // out instead of written. For example, a project with no code sends 0 and null in that
        // slot.
        int __id3 = pid != null ? __ID_pid : 0;
        String uid = entity.uid;
        int __id4 = uid != null ? __ID_uid : 0;
        String code = entity.code;
        int __id5 = code != null ? __ID_code : 0;
        String desc = entity.desc;
        int __id6 = desc != null ? __ID_desc : 0;
        // flag 1: first put call for this object
        collect400000(cursor, 0, 1,
                __id3, pid, __id4, uid, __id5, code, __id6, desc);

        String notice = entity.notice;
        int __id7 = notice != null ? __ID_notice : 0;
        String name = entity.name;
        int __id10 = name != null ? __ID_name : 0;
        String jointId = entity.jointId;
        int __id11 = jointId != null ? __ID_jointId : 0;
        // This is the middle call (flag 0, key 0). It has three string slots, an unused byte-array
        // slot, and long slots for uniqueId, noticeTime and createTime. The int slots carry
        // status, delete and showLocation as 1 or 0, and the float and double slots stay unused.
        collect313311(cursor, 0, 0,
                __id7, notice, __id10, name, __id11, jointId, 0, null,
                __ID_uniqueId, entity.uniqueId, __ID_noticeTime, entity.noticeTime, __ID_createTime, entity.getCreateTime(),
                __ID_status, entity.getStatus(), __ID_delete, entity.getDelete(), __ID_showLocation, entity.showLocation ? 1 : 0,
                0, 0.0f, 0, 0.0);

        // flag 2: last put call, completes the object
        long __id = collect313311(cursor, entity.id, 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_updateTime, entity.getUpdateTime(),
                __ID_isJoint, entity.isJoint ? 1 : 0,
                __ID_isAdmin, entity.isAdmin() ? 1 : 0,
                __ID_isDefault, entity.isDefault() ? 1 : 0,
                __ID_isOpen, entity.isOpen() ? 1 : 0,
                0, 0, 0, 0.0f, 0, 0.0);
        // The final call fills long slots with updateTime, isJoint and isAdmin, and int slots with
        // isDefault and isOpen. Its key is entity.id: 0 makes the store assign a new id, and any
        // other value replaces that object. Writing the result back means a second put updates the
        // same object instead of adding a copy.
        entity.id = __id;
        return __id;
    }

    /**
     * Reached through ProjectBean_.__CURSOR_FACTORY. It wraps the raw cursor handle of a
     * transaction in a ProjectBeanCursor.
     */
    @Internal
    public static final class Factory implements CursorFactory<ProjectBean> {
        @Override
        public Cursor<ProjectBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProjectBeanCursor(tx, cursor, boxStore);
        }
    }
}
