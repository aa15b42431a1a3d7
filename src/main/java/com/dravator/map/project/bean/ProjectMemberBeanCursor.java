/*
 * Writes a ProjectMemberBean into the ObjectBox store through three native collect calls, flagged
 * first, middle and final. Each field is read through the bean's getters. Only the last call
 * passes the key and returns the id, which put stores back with setId. Property ids come from
 * ProjectMemberBean_, and Factory lets the store create the cursor for a transaction.
 */
package com.dravator.map.project.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link ProjectMemberBean}.
 *
 * @see Cursor
 */
public final class ProjectMemberBeanCursor extends Cursor<ProjectMemberBean> {
    public ProjectMemberBeanCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ProjectMemberBean_.__INSTANCE, boxStore);
    }

    private static final ProjectMemberBean_.ProjectMemberBeanIdGetter ID_GETTER = ProjectMemberBean_.__ID_GETTER;

    /**
     * Resolved once when the class loads. For example, pid is declared with id 2, so __ID_pid is
     * 2.
     */
    private static final int __ID_pid = ProjectMemberBean_.pid.id;
    private static final int __ID_uid = ProjectMemberBean_.uid.id;
    private static final int __ID_name = ProjectMemberBean_.name.id;
    private static final int __ID_role = ProjectMemberBean_.role.id;
    private static final int __ID_showLocation = ProjectMemberBean_.showLocation.id;
    private static final int __ID_color = ProjectMemberBean_.color.id;
    private static final int __ID_jointId = ProjectMemberBean_.jointId.id;
    private static final int __ID_avatarSquare = ProjectMemberBean_.avatarSquare.id;
    private static final int __ID_avatarCircle = ProjectMemberBean_.avatarCircle.id;
    private static final int __ID_geometry = ProjectMemberBean_.geometry.id;
    private static final int __ID_createTime = ProjectMemberBean_.createTime.id;
    private static final int __ID_updateTime = ProjectMemberBean_.updateTime.id;

    @Override
    public long getId(ProjectMemberBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ProjectMemberBean entity) {
        String pid = entity.getPid();
        // A null string gets slot id 0, so that slot is skipped instead of written. For example, a
        // member with no role sends 0 and null.
        int __id2 = pid != null ? __ID_pid : 0;
        String uid = entity.getUid();
        int __id3 = uid != null ? __ID_uid : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String role = entity.getRole();
        int __id5 = role != null ? __ID_role : 0;

        // flag 1: first put call for this object
        collect400000(cursor, 0, 1,
                __id2, pid, __id3, uid, __id4, name, __id5, role);

        String color = entity.getColor();
        int __id6 = color != null ? __ID_color : 0;
        String jointId = entity.getJointId();
        int __id7 = jointId != null ? __ID_jointId : 0;
        String avatarSquare = entity.getAvatarSquare();
        int __id8 = avatarSquare != null ? __ID_avatarSquare : 0;
        String avatarCircle = entity.getAvatarCircle();
        int __id9 = avatarCircle != null ? __ID_avatarCircle : 0;
        // Second batch of four strings. Flag 0 marks it as neither the first nor the last call,
        // and this call shape carries only string slots.
        collect400000(cursor, 0, 0,
                __id6, color, __id7, jointId, __id8, avatarSquare, __id9, avatarCircle);

        String geometry = entity.getGeometry();
        int __id10 = geometry != null ? __ID_geometry : 0;
        // flag 2: last put call, completes the object
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id10, geometry, 0, null, 0, null, 0, null,
                __ID_createTime, entity.getCreateTime(),
                __ID_updateTime, entity.getUpdateTime(),
                __ID_showLocation, entity.isShowLocation() ? 1 : 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        // The final call puts geometry in its first string slot. Its three long slots hold
        // createTime, updateTime and showLocation as 1 or 0, and the int, float and double slots
        // stay 0. Its key is getId(): 0 asks the store for a new id, and any other value replaces
        // that object.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Exposed as ProjectMemberBean_.__CURSOR_FACTORY. It holds no state, so one instance serves
     * every transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<ProjectMemberBean> {
        @Override
        public Cursor<ProjectMemberBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProjectMemberBeanCursor(tx, cursor, boxStore);
        }
    }
}
