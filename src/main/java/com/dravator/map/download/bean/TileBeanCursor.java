/*
 * Writes TileBean records into ObjectBox, caching property ids from TileBean_ and sending each
 * entity in a single collect call; the nested Factory creates these cursors.
 */
package com.dravator.map.download.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TileBeanCursor extends Cursor<TileBean> {
    private final static TileBean_.TileBeanIdGetter ID_GETTER = TileBean_.__ID_GETTER;

    private final static int __ID_x = TileBean_.x.id;
    private final static int __ID_y = TileBean_.y.id;
    private final static int __ID_z = TileBean_.z.id;
    private final static int __ID_url = TileBean_.url.id;
    private final static int __ID_bytes = TileBean_.bytes.id;
    private final static int __ID_isDownload = TileBean_.isDownload.id;
    private final static int __ID_parent = TileBean_.parent.id;

    public TileBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TileBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TileBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TileBean entity) {
        String url = entity.url;
        // A null url, parent or bytes is sent with property id 0 and so left out of the record.
        int __id4 = url != null ? __ID_url : 0;
        String parent = entity.parent;
        int __id7 = parent != null ? __ID_parent : 0;
        byte[] bytes = entity.bytes;
        int __id5 = bytes != null ? __ID_bytes : 0;

        // Flag 3 marks this one call as both first and complete chunk. The strings and bytes fill
        // their own slots, x, y and z use the long slots, and isDownload goes in an int slot as 1
        // or 0; an id of 0 requests a new key.
        long id = collect313311(cursor, entity.id, 3,
                __id4, url, __id7, parent, 0, null, __id5, bytes, __ID_x, entity.x,
                __ID_y, entity.y, __ID_z, entity.z, __ID_isDownload, entity.isDownload ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back makes a later put of this object update the same record.
        entity.id = id;

        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<TileBean> {
        @Override
        public Cursor<TileBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TileBeanCursor(tx, cursor, boxStore);
        }
    }
}
