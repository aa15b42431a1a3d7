/*
 * Describes the RecordBean entity to ObjectBox: its entity id, names, cursor factory and id
 * getter, and one Property per stored field. Each Property gives the field's ordinal in
 * __ALL_PROPERTIES, its property id in the store, its Java type and its name. RecordBeanCursor
 * reads these ids when writing, and the Property constants can serve as field references in
 * queries.
 */
package com.dravator.map.project.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RecordBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RecordBean_ implements EntityInfo<RecordBean> {

    /**
     * Shared with RecordBeanCursor, which reads ids through this same getter.
     */
    @Internal
    public static final RecordBeanIdGetter __ID_GETTER = new RecordBeanIdGetter();
    public static final Class<RecordBean> __ENTITY_CLASS = RecordBean.class;
    public static final String __ENTITY_NAME = "RecordBean";
    public static final String __DB_NAME = "RecordBean";
    /**
     * Identifies this entity in the store's model. RecordResBean_ uses 11.
     */
    public static final int __ENTITY_ID = 10;
    /**
     * The store obtains RecordBeanCursor instances through this factory.
     */
    public static final CursorFactory<RecordBean> __CURSOR_FACTORY = new RecordBeanCursor.Factory();
    /**
     * Must be initialised before the Property fields below, because each one takes it as its
     * entity. Static fields initialise in text order, so moving it lower would hand them null.
     */
    public static final RecordBean_ __INSTANCE = new RecordBean_();

    /**
     * The arguments are the entity, ordinal 0, property id 1, the type and the name, then true
     * marking the id property and "id" as its stored name. Every later property's ordinal is one
     * less than its id; for example, updateTime is ordinal 18 and id 19.
     */
    public static final Property<RecordBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<RecordBean> uniqueId = new Property<>(__INSTANCE, 1, 2, long.class, "uniqueId");

    public static final Property<RecordBean> parentId = new Property<>(__INSTANCE, 2, 3, long.class, "parentId");

    public static final Property<RecordBean> remoteId = new Property<>(__INSTANCE, 3, 4, long.class, "remoteId");

    public static final Property<RecordBean> fid = new Property<>(__INSTANCE, 4, 5, long.class, "fid");

    /**
     * pid is the first of the six String properties, which run through shape at ordinal 11.
     */
    public static final Property<RecordBean> pid = new Property<>(__INSTANCE, 5, 6, String.class, "pid");

    public static final Property<RecordBean> uid = new Property<>(__INSTANCE, 6, 7, String.class, "uid");

    public static final Property<RecordBean> geometry = new Property<>(__INSTANCE, 7, 8, String.class, "geometry");

    public static final Property<RecordBean> style = new Property<>(__INSTANCE, 8, 9, String.class, "style");

    public static final Property<RecordBean> data = new Property<>(__INSTANCE, 9, 10, String.class, "data");

    public static final Property<RecordBean> name = new Property<>(__INSTANCE, 10, 11, String.class, "name");

    public static final Property<RecordBean> shape = new Property<>(__INSTANCE, 11, 12, String.class, "shape");

    public static final Property<RecordBean> size = new Property<>(__INSTANCE, 12, 13, long.class, "size");

    /**
     * status, delete and the two annotation counts are the int properties, and RecordBeanCursor
     * writes them through int slots.
     */
    public static final Property<RecordBean> status = new Property<>(__INSTANCE, 13, 14, int.class, "status");

    public static final Property<RecordBean> delete = new Property<>(__INSTANCE, 14, 15, int.class, "delete");

    public static final Property<RecordBean> annotationCount = new Property<>(__INSTANCE, 15, 16, int.class, "annotationCount");

    public static final Property<RecordBean> annotationUnreadCount = new Property<>(__INSTANCE, 16, 17, int.class, "annotationUnreadCount");

    public static final Property<RecordBean> createTime = new Property<>(__INSTANCE, 17, 18, long.class, "createTime");

    public static final Property<RecordBean> updateTime = new Property<>(__INSTANCE, 18, 19, long.class, "updateTime");

    /**
     * Listed in ordinal order from 0 to 18, so a property's ordinal is also its index here.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RecordBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            uniqueId,
            parentId,
            remoteId,
            fid,
            pid,
            uid,
            geometry,
            style,
            data,
            name,
            shape,
            size,
            status,
            delete,
            annotationCount,
            annotationUnreadCount,
            createTime,
            updateTime
    };

    /**
     * The same object as id, so getIdProperty and the id constant cannot disagree.
     */
    public static final Property<RecordBean> __ID_PROPERTY = id;

    @Override
    public Class<RecordBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<RecordBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecordBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    @Override
    public CursorFactory<RecordBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    @Override
    public io.objectbox.internal.IdGetter<RecordBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class RecordBeanIdGetter implements IdGetter<RecordBean> {
        /**
         * This is the id the cursor passes to the store, which stays 0 on a new object until put
         * sets it.
         */
        @Override
        public long getId(RecordBean object) {
            return object.getId();
        }
    }

}
