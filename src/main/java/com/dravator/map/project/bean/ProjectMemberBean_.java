/*
 * Describes ProjectMemberBean to ObjectBox: names, entity id, one Property per stored field, the
 * id getter and the cursor factory. Query code uses the Property constants, and
 * ProjectMemberBeanCursor takes their ids to place each field. The overridden getters hand these
 * static objects to the store. All fields are static and set up in declaration order when the
 * class loads.
 */
package com.dravator.map.project.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ProjectMemberBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProjectMemberBean_ implements EntityInfo<ProjectMemberBean> {

    public static final String __DB_NAME = "ProjectMemberBean";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "ProjectMemberBean";

    public static final Class<ProjectMemberBean> __ENTITY_CLASS = ProjectMemberBean.class;

    public static final CursorFactory<ProjectMemberBean> __CURSOR_FACTORY = new ProjectMemberBeanCursor.Factory();

    @Internal
    public static final ProjectMemberBeanIdGetter __ID_GETTER = new ProjectMemberBeanIdGetter();

    /**
     * Must be declared before the Property constants, since static fields initialize top to bottom
     * and each Property is given __INSTANCE.
     */
    public static final ProjectMemberBean_ __INSTANCE = new ProjectMemberBean_();

    /**
     * The arguments are the owning entity info, ordinal, property id, Java type and name. The
     * extra true and "id" mark this as the primary key and name its column.
     */
    public static final Property<ProjectMemberBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The ordinal matches the position in __ALL_PROPERTIES and the id is one higher; for example,
     * pid is ordinal 1 with id 2.
     */
    public static final Property<ProjectMemberBean> pid = new Property<>(__INSTANCE, 1, 2, String.class, "pid");

    public static final Property<ProjectMemberBean> uid = new Property<>(__INSTANCE, 2, 3, String.class, "uid");

    public static final Property<ProjectMemberBean> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public static final Property<ProjectMemberBean> role = new Property<>(__INSTANCE, 4, 5, String.class, "role");

    /**
     * Declared as boolean here, while the cursor writes it as 1 or 0 into a long slot.
     */
    public static final Property<ProjectMemberBean> showLocation = new Property<>(__INSTANCE, 5, 6, boolean.class, "showLocation");

    public static final Property<ProjectMemberBean> color = new Property<>(__INSTANCE, 6, 7, String.class, "color");

    public static final Property<ProjectMemberBean> jointId = new Property<>(__INSTANCE, 7, 8, String.class, "jointId");

    public static final Property<ProjectMemberBean> avatarSquare = new Property<>(__INSTANCE, 8, 9, String.class, "avatarSquare");

    public static final Property<ProjectMemberBean> avatarCircle = new Property<>(__INSTANCE, 9, 10, String.class, "avatarCircle");

    public static final Property<ProjectMemberBean> geometry = new Property<>(__INSTANCE, 10, 11, String.class, "geometry");

    public static final Property<ProjectMemberBean> createTime = new Property<>(__INSTANCE, 11, 12, long.class, "createTime");

    public static final Property<ProjectMemberBean> updateTime = new Property<>(__INSTANCE, 12, 13, long.class, "updateTime");

    /**
     * Kept in ordinal order, so entry n has ordinal n. getAllProperties returns this very array,
     * not a copy.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ProjectMemberBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        pid,
        uid,
        name,
        role,
        showLocation,
        color,
        jointId,
        avatarSquare,
        avatarCircle,
        geometry,
        createTime,
        updateTime
    };

    /**
     * The same object as id and as __ALL_PROPERTIES[0].
     */
    public static final Property<ProjectMemberBean> __ID_PROPERTY = id;

    @Override
    public Property<ProjectMemberBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ProjectMemberBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ProjectMemberBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProjectMemberBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProjectMemberBean> getEntityClass() {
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
     * Goes through getId() because the id field is private; ProjectMemberBeanCursor.getId
     * delegates here.
     */
    @Internal
    public static final class ProjectMemberBeanIdGetter implements IdGetter<ProjectMemberBean> {
        @Override
        public long getId(ProjectMemberBean object) {
            return object.getId();
        }
    }

}
