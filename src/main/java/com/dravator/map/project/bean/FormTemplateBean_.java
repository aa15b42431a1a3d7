/*
 * Describes FormTemplateBean to the object store under entity id 5: one Property per field, ten in
 * all with id first, plus the id getter and the cursor factory. FormTemplateBeanCursor takes its
 * property ids from here, so the ids set in the static block are the ones every save writes under.
 */
package com.dravator.map.project.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FormTemplateBean_ implements EntityInfo<FormTemplateBean> {
    public static final String __ENTITY_NAME = "FormTemplateBean";
    public static final int __ENTITY_ID = 5;
    public static final Class<FormTemplateBean> __ENTITY_CLASS = FormTemplateBean.class;
    public static final String __DB_NAME = "FormTemplateBean";
    /**
     * Built before the static block, which runs later in text order, so each Property constructor
     * gets a non-null owner.
     */
    public static final FormTemplateBean_ __INSTANCE = new FormTemplateBean_();

    public static final Property<FormTemplateBean> id;
    public static final Property<FormTemplateBean> uid;
    public static final Property<FormTemplateBean> name;
    public static final Property<FormTemplateBean> template;
    public static final Property<FormTemplateBean> desc;
    public static final Property<FormTemplateBean> industry;
    public static final Property<FormTemplateBean> shape;
    public static final Property<FormTemplateBean> createTime;
    public static final Property<FormTemplateBean> updateTime;
    public static final Property<FormTemplateBean> isDelete;
    public static final Property<FormTemplateBean>[] __ALL_PROPERTIES;

    public static final Property<FormTemplateBean> __ID_PROPERTY;
    @Internal
    public static final FormTemplateBeanIdGetter __ID_GETTER = new FormTemplateBeanIdGetter();
    public static final CursorFactory<FormTemplateBean> __CURSOR_FACTORY = new FormTemplateBeanCursor.Factory();

    @Internal
    public static final class FormTemplateBeanIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            // Reads the store id through FormTemplateBean.getId.
            return ((FormTemplateBean) object).getId();
        }
    }

    static {
        Class<Long> longClass = Long.TYPE;
        Class<Integer> integerClass = Integer.TYPE;
        // For each field, the second number is its position in __ALL_PROPERTIES and the third is
        // its property id; in this entity the id is always one more than the position.
        id = new Property<>(__INSTANCE, 0, 1, longClass, "id", true, "id");
        uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
        name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
        template = new Property<>(__INSTANCE, 3, 4, String.class, "template");
        desc = new Property<>(__INSTANCE, 4, 5, String.class, "desc");
        industry = new Property<>(__INSTANCE, 5, 6, String.class, "industry");
        shape = new Property<>(__INSTANCE, 6, 7, String.class, "shape");
        createTime = new Property<>(__INSTANCE, 7, 8, longClass, "createTime");
        updateTime = new Property<>(__INSTANCE, 8, 9, longClass, "updateTime");
        isDelete = new Property<>(__INSTANCE, 9, 10, integerClass, "isDelete");
        // The array order must follow the positions given above.
        __ALL_PROPERTIES = new Property[]{id, uid, name, template, desc, industry, shape, createTime, updateTime, isDelete};
        __ID_PROPERTY = id;
    }

    @Override
    public Property<FormTemplateBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FormTemplateBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FormTemplateBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FormTemplateBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Repeats __DB_NAME as a literal, as getEntityName and getEntityId repeat __ENTITY_NAME
        // and __ENTITY_ID, so change each pair together.
        return "FormTemplateBean";
    }

    @Override
    public Class<FormTemplateBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "FormTemplateBean";
    }

    @Override
    public int getEntityId() {
        return 5;
    }
}
