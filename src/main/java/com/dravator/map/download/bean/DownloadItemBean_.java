/*
 * Static schema for DownloadItemBean that ObjectBox reads through EntityInfo: names, entity id,
 * class, cursor factory, id getter and one Property per field. DownloadItemBeanCursor reads each
 * Property's id to tag the values it writes. Each getter returns one of these static fields, or,
 * for the entity id, the literal 2 that matches __ENTITY_ID.
 */
package com.dravator.map.download.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DownloadItemBean".
 */
public final class DownloadItemBean_ implements EntityInfo<DownloadItemBean> {
    public static final String __DB_NAME = "DownloadItemBean";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "DownloadItemBean";
    public static final Class<DownloadItemBean> __ENTITY_CLASS = DownloadItemBean.class;
    /**
     * Factory ObjectBox uses to create DownloadItemBeanCursor instances.
     */
    public static final CursorFactory<DownloadItemBean> __CURSOR_FACTORY = new DownloadItemBeanCursor.Factory();
    @Internal
    public static final DownloadItemBeanIdGetter __ID_GETTER = new DownloadItemBeanIdGetter();
    /**
     * Must be initialized before the Property fields below, which pass it as their owning entity;
     * static fields initialize in source order, so moving it down would hand them null.
     */
    public static final DownloadItemBean_ __INSTANCE = new DownloadItemBean_();
    /**
     * The arguments are the owner, the ordinal (position in __ALL_PROPERTIES), the stored property
     * id, the Java type and the name; the extra true and "id" mark this as the id property and
     * give its database name.
     */
    public static final Property<DownloadItemBean>
            id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<DownloadItemBean>
            uid =
            new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public static final Property<DownloadItemBean>
            name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<DownloadItemBean>
            mapName =
            new Property<>(__INSTANCE, 3, 4, String.class, "mapName");
    public static final Property<DownloadItemBean>
            projection =
            new Property<>(__INSTANCE, 4, 5, String.class, "projection");
    /**
     * imageSize has ordinal 5 but property id 14: ordinals follow the array order, while ids do
     * not follow field order, and the cursor uses the id.
     */
    public static final Property<DownloadItemBean>
            imageSize =
            new Property<>(__INSTANCE, 5, 14, int.class, "imageSize");
    public static final Property<DownloadItemBean>
            polygon =
            new Property<>(__INSTANCE, 6, 6, String.class, "polygon");
    public static final Property<DownloadItemBean>
            levels =
            new Property<>(__INSTANCE, 7, 7, String.class, "levels");
    public static final Property<DownloadItemBean>
            url =
            new Property<>(__INSTANCE, 8, 8, String.class, "url");
    public static final Property<DownloadItemBean>
            hosts =
            new Property<>(__INSTANCE, 9, 9, String.class, "hosts");
    public static final Property<DownloadItemBean>
            tileCount =
            new Property<>(__INSTANCE, 10, 10, int.class, "tileCount");
    public static final Property<DownloadItemBean>
            downloadCount =
            new Property<>(__INSTANCE, 11, 11, int.class, "downloadCount");
    public static final Property<DownloadItemBean>
            status =
            new Property<>(__INSTANCE, 12, 12, int.class, "status");
    public static final Property<DownloadItemBean>
            createTime =
            new Property<>(__INSTANCE, 13, 13, long.class, "createTime");

    /**
     * The order matches the ordinals 0 to 13 given above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DownloadItemBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            name,
            mapName,
            projection,
            imageSize,
            polygon,
            levels,
            url,
            hosts,
            tileCount,
            downloadCount,
            status,
            createTime
    };

    public final static Property<DownloadItemBean> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<DownloadItemBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadItemBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID, written as a literal; changing one without the other would
        // make the two disagree.
        return 2;
    }

    @Override
    public Class<DownloadItemBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<DownloadItemBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<DownloadItemBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id through getId; DownloadItemBeanCursor holds this getter as ID_GETTER.
     */
    @Internal
    public static final class DownloadItemBeanIdGetter implements IdGetter<DownloadItemBean> {
        @Override
        public long getId(DownloadItemBean object) {
            return object.getId();
        }
    }

}
