/*
 * Writes DownloadItemBean records into an ObjectBox transaction. Property ids from
 * DownloadItemBean_ are cached in static fields. put sends one entity to the native cursor in
 * three collect calls. The nested Factory is what DownloadItemBean_ gives the store to create
 * these cursors.
 */
package com.dravator.map.download.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DownloadItemBeanCursor extends Cursor<DownloadItemBean> {
    private final static DownloadItemBean_.DownloadItemBeanIdGetter ID_GETTER = DownloadItemBean_.__ID_GETTER;

    /**
     * These numbers, not field names, tag each value passed to the collect calls.
     */
    private final static int __ID_uid = DownloadItemBean_.uid.id;
    private final static int __ID_name = DownloadItemBean_.name.id;
    private final static int __ID_mapName = DownloadItemBean_.mapName.id;
    private final static int __ID_projection = DownloadItemBean_.projection.id;
    private final static int __ID_imageSize = DownloadItemBean_.imageSize.id;
    private final static int __ID_polygon = DownloadItemBean_.polygon.id;
    private final static int __ID_levels = DownloadItemBean_.levels.id;
    private final static int __ID_url = DownloadItemBean_.url.id;
    private final static int __ID_hosts = DownloadItemBean_.hosts.id;
    private final static int __ID_tileCount = DownloadItemBean_.tileCount.id;
    private final static int __ID_downloadCount = DownloadItemBean_.downloadCount.id;
    private final static int __ID_status = DownloadItemBean_.status.id;
    private final static int __ID_createTime = DownloadItemBean_.createTime.id;

    public DownloadItemBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadItemBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadItemBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DownloadItemBean entity) {
        String uid = entity.getUid();
        // A null string is sent with property id 0, so that slot is skipped and the field is left
        // out of the record.
        int __id1 = uid != null ? __ID_uid : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String mapName = entity.getMapName();
        int __id3 = mapName != null ? __ID_mapName : 0;
        String projection = entity.getProjection();
        int __id4 = projection != null ? __ID_projection : 0;

        // Flag 1 marks the first chunk of a record; eight strings need two calls, since each
        // collect400000 carries four.
        collect400000(cursor, 0, 1, __id1, uid, __id2, name, __id3, mapName, __id4, projection);

        String polygon = entity.getPolygon();
        int __id7 = polygon != null ? __ID_polygon : 0;
        String levels = entity.getLevels();
        int __id8 = levels != null ? __ID_levels : 0;
        String url = entity.getUrl();
        int __id9 = url != null ? __ID_url : 0;
        String hosts = entity.getHosts();
        int __id10 = hosts != null ? __ID_hosts : 0;

        collect400000(cursor, 0, 0,
                __id7, polygon, __id8, levels, __id9, url, __id10, hosts);

        // The final chunk: flag 2 completes the record, and a key of 0 asks the store for a new
        // id. Its string and byte slots are unused. The three long slots carry createTime,
        // imageSize and tileCount, and the int slots carry downloadCount and status.
        long id = collect313311(cursor, entity.getId(), 2, 0, null, 0, null,
                0, null, 0, null,
                __ID_createTime, entity.getCreateTime(),
                __ID_imageSize, entity.getImageSize(),
                __ID_tileCount, entity.getTileCount(),
                __ID_downloadCount, entity.getDownloadCount(),
                __ID_status, entity.getStatus(), 0, 0, 0, 0.0F, 0, 0.0);
        // Copying the id back lets a later put of the same object update this record instead of
        // inserting another.
        entity.id = id;
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<DownloadItemBean> {
        @Override
        public Cursor<DownloadItemBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadItemBeanCursor(tx, cursor, boxStore);
        }
    }
}
