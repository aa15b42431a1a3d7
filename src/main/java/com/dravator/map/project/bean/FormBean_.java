/*
 * Describes the FormBean entity to the object store: its name, entity id 4, one Property for each
 * of its 22 stored fields, which of them is the id, how to read the id from a bean, and which
 * factory makes its cursor. FormBeanCursor reads its property ids from here. Everything is built
 * once during static initialisation and shared through the single __INSTANCE.
 */
package com.dravator.map.project.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FormBean_ implements EntityInfo<FormBean> {
    public static final String __ENTITY_NAME = "FormBean";
    public static final int __ENTITY_ID = 4;
    public static final Class<FormBean> __ENTITY_CLASS = FormBean.class;
    public static final String __DB_NAME = "FormBean";
    /**
     * Static initialisers run in text order, so this instance exists before the static block below
     * and each Property gets a non-null owner.
     */
    public static final FormBean_ __INSTANCE = new FormBean_();

    public static final Property<FormBean> id;
    public static final Property<FormBean> uniqueId;
    public static final Property<FormBean> parentId;
    public static final Property<FormBean> remoteId;
    public static final Property<FormBean> pid;
    public static final Property<FormBean> uid;
    public static final Property<FormBean> name;
    public static final Property<FormBean> template;
    public static final Property<FormBean> noteFieldKey;
    public static final Property<FormBean> isNoteForName;
    public static final Property<FormBean> shape;
    public static final Property<FormBean> count;
    public static final Property<FormBean> isSelect;
    public static final Property<FormBean> isShowNote;
    public static final Property<FormBean> isDefault;
    public static final Property<FormBean> defaultData;
    public static final Property<FormBean> isJoint;
    public static final Property<FormBean> status;
    public static final Property<FormBean> refreshDataTime;
    public static final Property<FormBean> delete;
    public static final Property<FormBean> createTime;
    public static final Property<FormBean> updateTime;
    /**
     * Holds the properties in position order, from 0 for id up to 21 for updateTime.
     */
    public static final Property<FormBean>[] __ALL_PROPERTIES;

    public static final Property<FormBean> __ID_PROPERTY;
    @Internal
    public static final FormBeanIdGetter __ID_GETTER = new FormBeanIdGetter();
    public static final CursorFactory<FormBean> __CURSOR_FACTORY = new FormBeanCursor.Factory();

    @Internal
    public static final class FormBeanIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return ((FormBean) object).getId();
        }
    }

    static {
        Class<Long> longClass = Long.TYPE;
        Class<Integer> integerClass = Integer.TYPE;
        Class<Boolean> booleanClass = Boolean.TYPE;
        // In each Property, the second number is the field's position in __ALL_PROPERTIES and the
        // third is the property id that FormBeanCursor writes under; only id gets the two extra
        // arguments marking it as the id property.
        id = new Property<>(__INSTANCE, 0, 1, longClass, "id", true, "id");
        uniqueId = new Property<>(__INSTANCE, 1, 2, longClass, "uniqueId");
        parentId = new Property<>(__INSTANCE, 2, 3, longClass, "parentId");
        remoteId = new Property<>(__INSTANCE, 3, 4, longClass, "remoteId");
        pid = new Property<>(__INSTANCE, 4, 5, String.class, "pid");
        uid = new Property<>(__INSTANCE, 5, 6, String.class, "uid");
        name = new Property<>(__INSTANCE, 6, 7, String.class, "name");
        template = new Property<>(__INSTANCE, 7, 8, String.class, "template");
        noteFieldKey = new Property<>(__INSTANCE, 8, 9, String.class, "noteFieldKey");
        // Here the two numbers part ways: position 9 but id 22, the highest id in the entity,
        // while shape and every later field have an id equal to its position, so an id cannot be
        // worked out from a position.
        isNoteForName = new Property<>(__INSTANCE, 9, 22, integerClass, "isNoteForName");
        shape = new Property<>(__INSTANCE, 10, 10, String.class, "shape");
        count = new Property<>(__INSTANCE, 11, 11, integerClass, "count");
        isSelect = new Property<>(__INSTANCE, 12, 12, booleanClass, "isSelect");
        isShowNote = new Property<>(__INSTANCE, 13, 13, booleanClass, "isShowNote");
        isDefault = new Property<>(__INSTANCE, 14, 14, booleanClass, "isDefault");
        defaultData = new Property<>(__INSTANCE, 15, 15, String.class, "defaultData");
        isJoint = new Property<>(__INSTANCE, 16, 16, booleanClass, "isJoint");
        status = new Property<>(__INSTANCE, 17, 17, integerClass, "status");
        refreshDataTime = new Property<>(__INSTANCE, 18, 18, longClass, "refreshDataTime");
        delete = new Property<>(__INSTANCE, 19, 19, integerClass, "delete");
        createTime = new Property<>(__INSTANCE, 20, 20, longClass, "createTime");
        updateTime = new Property<>(__INSTANCE, 21, 21, longClass, "updateTime");
        // The array order must match the positions given above.
        __ALL_PROPERTIES = new Property[]{id, uniqueId, parentId, remoteId, pid, uid, name, template, noteFieldKey, isNoteForName, shape, count, isSelect, isShowNote, isDefault, defaultData, isJoint, status, refreshDataTime, delete, createTime, updateTime};
        __ID_PROPERTY = id;
    }

    @Override
    public Property<FormBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FormBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FormBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FormBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal, just as getEntityName and getEntityId repeat
        // __ENTITY_NAME and __ENTITY_ID, so each pair must be changed together.
        return "FormBean";
    }

    @Override
    public Class<FormBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "FormBean";
    }

    @Override
    public int getEntityId() {
        return 4;
    }
}
