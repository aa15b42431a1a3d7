/*
 * Writes ImportFileBean entities into the ObjectBox native store. put saves an unsaved parent
 * target first. It then passes the four strings and the remaining scalar fields in two native
 * collect calls, tagged with property ids from ImportFileBean_, and the second call returns the
 * stored id. Finally it records the store on the entity and applies pending changes to children.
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
public final class ImportFileBeanCursor extends Cursor<ImportFileBean> {
    /**
     * Creates an ImportFileBeanCursor for each transaction's native cursor handle.
     */
    @Internal
    public static final class Factory implements CursorFactory<ImportFileBean> {
        @Override
        public Cursor<ImportFileBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new ImportFileBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final ImportFileBean_.ImportFileBeanIdGetter ID_GETTER = ImportFileBean_.__ID_GETTER;


    private final static int __ID_uid = ImportFileBean_.uid.id;
    private final static int __ID_name = ImportFileBean_.name.id;
    private final static int __ID_path = ImportFileBean_.path.id;
    private final static int __ID_type = ImportFileBean_.type.id;
    private final static int __ID_isDir = ImportFileBean_.isDir.id;
    private final static int __ID_isShowNote = ImportFileBean_.isShowNote.id;
    private final static int __ID_opacity = ImportFileBean_.opacity.id;
    private final static int __ID_select = ImportFileBean_.select.id;
    private final static int __ID_createTime = ImportFileBean_.createTime.id;
    private final static int __ID_parentId = ImportFileBean_.parentId.id;

    public ImportFileBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImportFileBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ImportFileBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ImportFileBean entity) {
        ToOne<ImportFileBean> parent = entity.parent;
        // An unsaved parent is put first so its id exists; the target cursor is closed even if
        // that put fails.
        if (parent != null && parent.internalRequiresPutTarget()) {
            Cursor<ImportFileBean> targetCursor = getRelationTargetCursor(ImportFileBean.class);
            try {
                parent.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String uid = entity.uid;
        // A zero property id makes the collect call skip the slot, so null strings are not
        // written.
        int __id1 = uid != null ? __ID_uid : 0;
        String name = entity.name;
        int __id2 = name != null ? __ID_name : 0;
        String path = entity.path;
        int __id3 = path != null ? __ID_path : 0;
        String type = entity.type;
        int __id4 = type != null ? __ID_type : 0;

        // Flag 1 starts the multi-call put.
        collect400000(cursor, 0, 1, __id1, uid, __id2, name, __id3, path, __id4, type);

        // Flag 2 completes the put; for a new entity with id 0 the store returns a fresh id,
        // written back to entity.id. parentId comes from the parent to-one's target id, booleans
        // go in as 1 or 0, and the float and double slots are unused.
        long id = entity.id = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null,
                __ID_createTime, entity.createTime,
                __ID_parentId, entity.parent.getTargetId(),
                __ID_opacity, entity.opacity,
                __ID_isDir, entity.isDir ? 1 : 0,
                __ID_isShowNote, entity.isShowNote ? 1 : 0,
                __ID_select, entity.select ? 1 : 0,
                0, 0.0F, 0, 0.0);

        // Lets the relations reach the store, then applies pending changes made to the children
        // list.
        entity.__boxStore = boxStoreForEntities;
        checkApplyToManyToDb(entity.children, ImportFileBean.class);
        return id;
    }
}
