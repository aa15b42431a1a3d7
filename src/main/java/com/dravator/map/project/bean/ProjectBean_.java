/*
 * Describes the ProjectBean entity to ObjectBox: its names, entity id, one Property per stored
 * field, the id getter and the cursor factory. Queries use the Property constants, and
 * ProjectBeanCursor reads their ids to decide which slot each field goes to. The overridden
 * getters hand these static objects to the store. Everything is static and built when the class
 * loads, in declaration order.
 */
package com.dravator.map.project.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ProjectBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProjectBean_ implements EntityInfo<ProjectBean> {

    public static final String __DB_NAME = "ProjectBean";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "ProjectBean";

    public static final Class<ProjectBean> __ENTITY_CLASS = ProjectBean.class;

    /**
     * One shared instance; getCursorFactory returns it every time the store needs a cursor.
     */
    public static final CursorFactory<ProjectBean> __CURSOR_FACTORY = new ProjectBeanCursor.Factory();

    @Internal
    public static final ProjectBeanIdGetter __ID_GETTER = new ProjectBeanIdGetter();

    /**
     * Must stay above the Property constants. Static fields initialize in textual order, and each
     * Property receives __INSTANCE, which would still be null if it were declared after them.
     */
    public static final ProjectBean_ __INSTANCE = new ProjectBean_();

    /**
     * The arguments are the owning entity info, the ordinal, the property id, the Java type and
     * the name. The extra true and "id" mark this as the primary key and give its database name.
     */
    public static final Property<ProjectBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The ordinal follows the position in __ALL_PROPERTIES and the id is one higher; for example,
     * uniqueId is ordinal 1 with id 2. ProjectBeanCursor picks up the 2 through uniqueId.id.
     */
    public static final Property<ProjectBean> uniqueId = new Property<>(__INSTANCE, 1, 2, long.class, "uniqueId");

    public static final Property<ProjectBean> pid = new Property<>(__INSTANCE, 2, 3, String.class, "pid");

    public static final Property<ProjectBean> uid = new Property<>(__INSTANCE, 3, 4, String.class, "uid");

    public static final Property<ProjectBean> code = new Property<>(__INSTANCE, 4, 5, String.class, "code");

    public static final Property<ProjectBean> desc = new Property<>(__INSTANCE, 5, 6, String.class, "desc");

    public static final Property<ProjectBean> notice = new Property<>(__INSTANCE, 6, 7, String.class, "notice");

    public static final Property<ProjectBean> noticeTime = new Property<>(__INSTANCE, 7, 8, long.class, "noticeTime");

    public static final Property<ProjectBean> showLocation = new Property<>(__INSTANCE, 8, 9, boolean.class, "showLocation");

    public static final Property<ProjectBean> name = new Property<>(__INSTANCE, 9, 10, String.class, "name");

    public static final Property<ProjectBean> isJoint = new Property<>(__INSTANCE, 10, 11, boolean.class, "isJoint");

    public static final Property<ProjectBean> jointId = new Property<>(__INSTANCE, 11, 12, String.class, "jointId");

    public static final Property<ProjectBean> isAdmin = new Property<>(__INSTANCE, 12, 13, boolean.class, "isAdmin");

    public static final Property<ProjectBean> isDefault = new Property<>(__INSTANCE, 13, 14, boolean.class, "isDefault");

    public static final Property<ProjectBean> status = new Property<>(__INSTANCE, 14, 15, int.class, "status");

    public static final Property<ProjectBean> delete = new Property<>(__INSTANCE, 15, 16, int.class, "delete");

    public static final Property<ProjectBean> createTime = new Property<>(__INSTANCE, 16, 17, long.class, "createTime");

    public static final Property<ProjectBean> updateTime = new Property<>(__INSTANCE, 17, 18, long.class, "updateTime");

    public static final Property<ProjectBean> isOpen = new Property<>(__INSTANCE, 18, 19, boolean.class, "isOpen");

    /**
     * Listed in ordinal order, so entry n has ordinal n. getAllProperties returns this same array,
     * not a copy.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ProjectBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        uniqueId,
        pid,
        uid,
        code,
        desc,
        notice,
        noticeTime,
        showLocation,
        name,
        isJoint,
        jointId,
        isAdmin,
        isDefault,
        status,
        delete,
        createTime,
        updateTime,
        isOpen
    };

    /**
     * The same object as id and as __ALL_PROPERTIES[0].
     */
    public static final Property<ProjectBean> __ID_PROPERTY = id;

    @Override
    public Property<ProjectBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ProjectBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ProjectBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProjectBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ProjectBean> getEntityClass() {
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
     * Reads the public id field directly; ProjectBeanCursor.getId delegates here.
     */
    @Internal
    public static final class ProjectBeanIdGetter implements IdGetter<ProjectBean> {
        @Override
        public long getId(ProjectBean object) {
            return object.id;
        }
    }

}
