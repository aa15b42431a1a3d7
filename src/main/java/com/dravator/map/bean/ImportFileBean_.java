/*
 * Describes the ImportFileBean entity to ObjectBox: its store name, numeric ids, property
 * metadata, cursor factory, id getter and two relations. The static Property constants define the
 * schema and also serve as query conditions, as in ImportDao, where name, isDir, uid and parentId
 * build filters. The parent and children relations both point back at ImportFileBean, so entries
 * form a tree: each entry's parentId holds its parent's id, and children is the reverse view of
 * those same links. The EntityInfo getters hand out the shared static constants.
 */
package com.dravator.map.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class ImportFileBean_ implements EntityInfo<ImportFileBean> {

    public static final String __DB_NAME = "ImportFileBean";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "ImportFileBean";

    public static final Class<ImportFileBean> __ENTITY_CLASS = ImportFileBean.class;
    
    public static final CursorFactory<ImportFileBean> __CURSOR_FACTORY = new ImportFileBeanCursor.Factory();
    
    @Internal
    public static final ImportFileBeanIdGetter __ID_GETTER = new ImportFileBeanIdGetter();

    /**
     * Must be declared before the Property fields below, because static fields initialize in
     * textual order and each Property receives this instance as its owner.
     */
    public final static ImportFileBean_ __INSTANCE = new ImportFileBean_();

    /**
     * The second argument is the ordinal, which matches the property's position in
     * __ALL_PROPERTIES (0 for id through 10 for parentId). The trailing true and "id" mark this
     * property as the key column.
     */
    public final static Property<ImportFileBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ImportFileBean> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static Property<ImportFileBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<ImportFileBean> path = new Property<>(__INSTANCE, 3, 4, String.class, "path");

    public final static Property<ImportFileBean> type = new Property<>(__INSTANCE, 4, 5, String.class, "type");

    public final static Property<ImportFileBean> isDir = new Property<>(__INSTANCE, 5, 6, boolean.class, "isDir");

    public final static Property<ImportFileBean> isShowNote = new Property<>(__INSTANCE, 6, 7, boolean.class, "isShowNote");

    public final static Property<ImportFileBean> opacity = new Property<>(__INSTANCE, 7, 8, int.class, "opacity");

    public final static Property<ImportFileBean> select = new Property<>(__INSTANCE, 8, 9, boolean.class, "select");

    public final static Property<ImportFileBean> createTime = new Property<>(__INSTANCE, 9, 10, long.class, "createTime");

    /**
     * Holds the id of the parent entry and is the link column that both relations below use.
     */
    public final static Property<ImportFileBean> parentId = new Property<>(__INSTANCE, 10, 11, long.class, "parentId", true);
    
    /**
     * Listed in the same order as the ordinals given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<ImportFileBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        uid,
        name,
        path,
        type,
        isDir,
        isShowNote,
        opacity,
        select,
        createTime,
        parentId
    };
    
    public final static Property<ImportFileBean> __ID_PROPERTY = id;
    
    /**
     * To-one link from an entry to its parent: the target id is read from parentId, and the loaded
     * target is reached through the entity's parent field.
     */
    public final static RelationInfo<ImportFileBean, ImportFileBean> parent =
        new RelationInfo<>(__INSTANCE, ImportFileBean_.__INSTANCE,
            parentId,
         
            new ToOneGetter<ImportFileBean>() {
                @Override
                public ToOne<ImportFileBean> getToOne(ImportFileBean entity) {
                    return entity.parent;
                }
            });
    
    /**
     * To-many backlink: the children of an entry are the entries whose parentId equals its id,
     * read through the entity's children list. Passing parentId and the parent getter tells
     * ObjectBox which to-one link to reverse.
     */
    public final static RelationInfo<ImportFileBean, ImportFileBean> children =
        new RelationInfo<>(__INSTANCE, ImportFileBean_.__INSTANCE,
         
            new ToManyGetter<ImportFileBean>() {
                @Override
                public List<ImportFileBean> getToMany(ImportFileBean entity) {
                    return entity.children;
                }
            },
            parentId,
         
            new ToOneGetter<ImportFileBean>() {
                @Override
                public ToOne<ImportFileBean> getToOne(ImportFileBean entity) {
                    return entity.parent;
                }
            });
    
    @SuppressWarnings("unchecked")
    @Override
    public Property<ImportFileBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<ImportFileBean> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<ImportFileBean> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<ImportFileBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ImportFileBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
    /**
     * Reads the primitive id field directly, so unlike the User getter there is no null case; an
     * unsaved entry reports 0 unless id was set.
     */
    @Internal
    public static final class ImportFileBeanIdGetter implements IdGetter<ImportFileBean> {
        @Override
        public long getId(ImportFileBean object) {
            return object.id;
        }
    }
}
