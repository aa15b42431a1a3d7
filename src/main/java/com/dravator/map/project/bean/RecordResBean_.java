/*
 * Describes RecordResBean to ObjectBox with entity id 11 and three properties, id, url and path,
 * at ordinals 0 to 2 and property ids 1 to 3. RecordResBeanCursor reads the url and path ids from
 * here, and the store reaches the cursor factory and id getter through the EntityInfo methods.
 */
package com.dravator.map.project.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "RecordResBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class RecordResBean_ implements EntityInfo<RecordResBean> {

    @Internal
    public static final RecordResBeanIdGetter __ID_GETTER = new RecordResBeanIdGetter();
    public static final Class<RecordResBean> __ENTITY_CLASS = RecordResBean.class;
    public static final String __ENTITY_NAME = "RecordResBean";
    public static final String __DB_NAME = "RecordResBean";
    public static final int __ENTITY_ID = 11;
    public static final CursorFactory<RecordResBean> __CURSOR_FACTORY = new RecordResBeanCursor.Factory();
    /**
     * Must come before the Property fields that follow, since each receives it as its entity
     * during static initialisation.
     */
    public static final RecordResBean_ __INSTANCE = new RecordResBean_();

    /**
     * The trailing true and "id" mark this as the id property with stored name id. __ID_PROPERTY
     * refers to this same object.
     */
    public static final Property<RecordResBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * url and path are both String properties, which the cursor writes through its string slots.
     */
    public static final Property<RecordResBean> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");

    public static final Property<RecordResBean> path = new Property<>(__INSTANCE, 2, 3, String.class, "path");

    /**
     * Kept in ordinal order, so index 1 is url and index 2 is path.
     */
    @SuppressWarnings("unchecked")
    public static final Property<RecordResBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            url,
            path
    };

    public static final Property<RecordResBean> __ID_PROPERTY = id;

    @Override
    public Class<RecordResBean> getEntityClass() {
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
    public Property<RecordResBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<RecordResBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    @Override
    public CursorFactory<RecordResBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    @Override
    public io.objectbox.internal.IdGetter<RecordResBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class RecordResBeanIdGetter implements IdGetter<RecordResBean> {
        /**
         * The cursor's getId goes through this method. It returns 0 for a new object until put
         * assigns an id.
         */
        @Override
        public long getId(RecordResBean object) {
            return object.getId();
        }
    }

}
