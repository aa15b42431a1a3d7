/*
 * Describes the stored tile record to ObjectBox: one Property per field, with its position,
 * property id, Java type and stored name. It also supplies the entity id, cursor factory and id
 * getter the store uses to read and write TileBean objects. The DAO and the download pool build
 * their tile queries from the url, parent and isDownload properties declared here.
 */
package com.dravator.map.download.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TileBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TileBean_ implements EntityInfo<TileBean> {

    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "TileBean";
    public static final Class<TileBean> __ENTITY_CLASS = TileBean.class;
    public static final String __DB_NAME = "TileBean";
    /**
     * Created once when the class loads and returned by getCursorFactory.
     */
    public static final CursorFactory<TileBean> __CURSOR_FACTORY = new TileBeanCursor.Factory();
    @Internal
    public static final TileBeanIdGetter __ID_GETTER = new TileBeanIdGetter();

    public final static TileBean_ __INSTANCE = new TileBean_();

    /**
     * Only id passes true for the id flag, which makes it the entity's key; __ID_PROPERTY and
     * getIdProperty return this same object.
     */
    public final static Property<TileBean> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<TileBean> x =
            new Property<>(__INSTANCE, 1, 2, int.class, "x");
    public final static Property<TileBean> y =
            new Property<>(__INSTANCE, 2, 3, int.class, "y");
    public final static Property<TileBean> z =
            new Property<>(__INSTANCE, 3, 4, int.class, "z");
    public final static Property<TileBean> url =
            new Property<>(__INSTANCE, 4, 5, String.class, "url");
    public final static Property<TileBean> bytes =
            new Property<>(__INSTANCE, 5, 6, byte[].class, "bytes");
    public final static Property<TileBean> isDownload =
            new Property<>(__INSTANCE, 6, 7, boolean.class, "isDownload");
    public final static Property<TileBean> parent =
            new Property<>(__INSTANCE, 7, 8, String.class, "parent");
    /**
     * Each entry sits at the index given as its property's first constructor argument, 0 through
     * 7.
     */
    public final static Property<TileBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            x,
            y,
            z,
            url,
            bytes,
            isDownload,
            parent
    };
    public final static Property<TileBean> __ID_PROPERTY = id;

    @Override
    public Property<TileBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TileBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TileBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TileBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TileBean> getEntityClass() {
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

    @Internal
    public static final class TileBeanIdGetter implements IdGetter<TileBean> {
        @Override
        public long getId(TileBean object) {
            return object.id;
        }
    }
}
