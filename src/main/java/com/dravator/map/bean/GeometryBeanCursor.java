/*
 * Writes GeometryBean entities into the ObjectBox native store. put first saves an unsaved parent
 * target. It then streams the fields through three native collect calls, tagging each value with
 * its property id from GeometryBean_, and the last call returns the stored id. Afterwards it
 * records the store on the entity and applies pending changes to children. The parentId column is
 * written from the entity's plain parentId field.
 */
package com.dravator.map.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox-Internal class encapsulating interactions with native code.
*/
public final class GeometryBeanCursor extends Cursor<GeometryBean> {
    /**
     * Handed out via GeometryBean_.__CURSOR_FACTORY to wrap each native cursor handle in this
     * class.
     */
    @Internal
    public static final class Factory implements CursorFactory<GeometryBean> {
        @Override
        public Cursor<GeometryBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new GeometryBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final GeometryBean_.GeometryBeanIdGetter ID_GETTER = GeometryBean_.__ID_GETTER;


    /**
     * Property ids cached once so put can label each value it passes to native code.
     */
    private final static int __ID_uid = GeometryBean_.uid.id;
    private final static int __ID_geometry = GeometryBean_.geometry.id;
    private final static int __ID_style = GeometryBean_.style.id;
    private final static int __ID_name = GeometryBean_.name.id;
    private final static int __ID_length = GeometryBean_.length.id;
    private final static int __ID_area = GeometryBean_.area.id;
    private final static int __ID_shape = GeometryBean_.shape.id;
    private final static int __ID_des = GeometryBean_.des.id;
    private final static int __ID_createTime = GeometryBean_.createTime.id;
    private final static int __ID_updateTime = GeometryBean_.updateTime.id;
    private final static int __ID_parentId = GeometryBean_.parentId.id;
    private final static int __ID_isDir = GeometryBean_.isDir.id;
    private final static int __ID_isSelect = GeometryBean_.isSelect.id;
    private final static int __ID_isExpand = GeometryBean_.isExpand.id;
    private final static int __ID_isShowNote = GeometryBean_.isShowNote.id;
    private final static int __ID_opacity = GeometryBean_.opacity.id;

    public GeometryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GeometryBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GeometryBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GeometryBean entity) {
        ToOne<GeometryBean> parent = entity.parent;
        // A new, unsaved parent must be put first so it has an id; the target cursor is closed
        // even if that put fails.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<GeometryBean> targetCursor = getRelationTargetCursor(GeometryBean.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String uid = entity.uid;
        // A zero property id tells the collect call to skip that slot, so null strings are not
        // written.
        int __id1 = uid != null ? __ID_uid : 0;
        String geometry = entity.geometry;
        int __id2 = geometry != null ? __ID_geometry : 0;
        String style = entity.style;
        int __id3 = style != null ? __ID_style : 0;
        String name = entity.name;
        int __id4 = name != null ? __ID_name : 0;

        // Flag 1 opens a multi-call put; the middle call passes 0 and the last passes 2 to finish
        // it.
        collect400000(cursor, 0, 1, __id1, uid, __id2, geometry, __id3, style, __id4, name);

        String shape = entity.shape;
        int __id8 = shape != null ? __ID_shape : 0;
        String des = entity.des;
        int __id9 = des != null ? __ID_des : 0;

        // Booleans go in as 1 or 0, and the unused float slot carries id 0.
        collect313311(cursor, 0, 0, __id8, shape, __id9, des, 0, null, 0, null,
                __ID_createTime, entity.createTime,
                __ID_updateTime, entity.updateTime,
                __ID_parentId, entity.parentId,
                __ID_opacity, entity.opacity,
                __ID_isDir, entity.isDir ? 1 : 0,
                __ID_isSelect, entity.isSelect ? 1 : 0,
                0, 0.0F, __ID_length, entity.length);

        // For a new entity with id 0 the store assigns an id, which is written back into entity.id
        // and returned.
        long id = entity.id = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null,
                __ID_isExpand, entity.isExpand ? 1 : 0,
                __ID_isShowNote, entity.isShowNote ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F, __ID_area, entity.area);

        entity.__boxStore = boxStoreForEntities;
        // Applies pending changes made to the children list.
        checkApplyToManyToDb(entity.children, GeometryBean.class);
        return id;
    }
}
