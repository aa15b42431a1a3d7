/*
 * Describes GeometryBean to ObjectBox: entity names, cursor factory, id getter and one Property
 * per stored field. Each Property is built with its position, property id, Java type and field
 * name. The cursor uses these property ids to label the values it writes, and queries refer to the
 * Property constants. Two RelationInfo constants describe the self-relation: parent is a to-one
 * whose target id lives in parentId, and children is its backlink over that same property. The
 * EntityInfo methods only return these static constants.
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

/**
 * Properties for entity "GeometryBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GeometryBean_ implements EntityInfo<GeometryBean> {

    public final static String __DB_NAME="GeometryBean";
    public final static String __ENTITY_NAME="GeometryBean";
    public final static Class<GeometryBean> __ENTITY_CLASS = GeometryBean.class;
    /**
     * Creates a GeometryBeanCursor for each transaction's native cursor.
     */
    public final static CursorFactory<GeometryBean> __CURSOR_FACTORY = new GeometryBeanCursor.Factory();
    @Internal
    public final static GeometryBeanIdGetter __ID_GETTER = new GeometryBeanIdGetter();
    /**
     * Static fields initialize in source order, so __INSTANCE must come before the Property
     * constants that pass it as their owner; placed later, they would receive null.
     */
    public final static GeometryBean_ __INSTANCE = new GeometryBean_();

    /**
     * Position 0, property id 1; the true argument marks it as the id property.
     */
    public final static io.objectbox.Property<GeometryBean>  id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third the property id the
     * cursor writes; here each id is the position plus one.
     */
    public final static io.objectbox.Property<GeometryBean>  uid= new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static io.objectbox.Property<GeometryBean>  geometry= new Property<>(__INSTANCE, 2, 3, String.class, "geometry");

    public final static io.objectbox.Property<GeometryBean>  style= new Property<>(__INSTANCE, 3, 4, String.class, "style");

    public final static io.objectbox.Property<GeometryBean>  name= new Property<>(__INSTANCE, 4, 5, String.class, "name");

    public final static io.objectbox.Property<GeometryBean>  length= new Property<>(__INSTANCE, 5, 6, double.class, "length");

    public final static io.objectbox.Property<GeometryBean>  area= new Property<>(__INSTANCE, 6, 7, double.class, "area");

    public final static io.objectbox.Property<GeometryBean>  shape= new Property<>(__INSTANCE, 7, 8, String.class, "shape");

    public final static io.objectbox.Property<GeometryBean>  des= new Property<>(__INSTANCE, 8, 9, String.class, "des");

    public final static io.objectbox.Property<GeometryBean>  createTime= new Property<>(__INSTANCE, 9, 10, long.class, "createTime");

    public final static io.objectbox.Property<GeometryBean>  updateTime= new Property<>(__INSTANCE, 10, 11, long.class, "updateTime");

    /**
     * Besides being a plain column, parentId is the target-id property both relations use.
     */
    public final static io.objectbox.Property<GeometryBean>  parentId= new Property<>(__INSTANCE, 11, 12, long.class, "parentId");

    public final static io.objectbox.Property<GeometryBean>  isDir= new Property<>(__INSTANCE, 12, 13, boolean.class, "isDir");

    public final static io.objectbox.Property<GeometryBean>  isSelect= new Property<>(__INSTANCE, 13, 14, boolean.class, "isSelect");

    public final static io.objectbox.Property<GeometryBean>  isExpand= new Property<>(__INSTANCE, 14, 15, boolean.class, "isExpand");

    public final static io.objectbox.Property<GeometryBean>  isShowNote= new Property<>(__INSTANCE, 15, 16, boolean.class, "isShowNote");

    public final static io.objectbox.Property<GeometryBean>  opacity= new Property<>(__INSTANCE, 16, 17, int.class, "opacity");

    /**
     * Listed in position order, 0 through 16.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<GeometryBean>[] __ALL_PROPERTIES =new Property[]{
            id,
            uid,
            geometry,
            style,
            name,
            length,
            area,
            shape,
            des,
            createTime,
            updateTime,
            parentId,
            isDir,
            isSelect,
            isExpand,
            isShowNote,
            opacity,
    };
    public final static io.objectbox.Property<GeometryBean> __ID_PROPERTY = id;
    /**
     * Both ends are GeometryBean; the getter returns the entity's parent to-one, whose target id
     * is kept in parentId.
     */
    public final static RelationInfo<GeometryBean, GeometryBean> parent =new RelationInfo<GeometryBean, GeometryBean>(GeometryBean_.__INSTANCE, GeometryBean_.__INSTANCE,GeometryBean_.parentId,new ToOneGetter<GeometryBean>() {
        @Override
        public ToOne<GeometryBean> getToOne(GeometryBean entity) {
            return entity.parent;
        }
    });
    /**
     * Backlink of parent: the children of an entity are the entities whose parentId holds its id,
     * and the to-one getter lets ObjectBox set or clear a child's parent when the list changes.
     */
    public final static RelationInfo<GeometryBean, GeometryBean> children =new RelationInfo<GeometryBean, GeometryBean>(GeometryBean_.__INSTANCE, GeometryBean_.__INSTANCE,new ToManyGetter<GeometryBean>() {

        @Override
        public List<GeometryBean> getToMany(GeometryBean entity) {
            return entity.children;
        }
    },GeometryBean_.parentId,new ToOneGetter<GeometryBean>() {
        @Override
        public ToOne<GeometryBean> getToOne(GeometryBean entity) {
            return entity.parent;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<GeometryBean> [] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GeometryBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<GeometryBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<GeometryBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * __ENTITY_ID is a compile-time constant, so its place at the end of the class does not affect
     * this value.
     */
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<GeometryBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id field directly, which stays 0 until a put assigns one.
     */
    @Internal
    public static final class GeometryBeanIdGetter implements IdGetter<GeometryBean> {
        @Override
        public long getId(GeometryBean object) {
            return object.id;
        }
    }
    public final static int __ENTITY_ID = 6;
}
