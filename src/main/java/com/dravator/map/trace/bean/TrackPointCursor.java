/*
 * Writes TrackPoint objects into an ObjectBox store, mapping each field to its TrackPoint_
 * property id. put needs only two collect calls. The first, flagged 1, opens the object with uid,
 * address, time and lon. The second, flagged 2, adds lat, ele and speed and returns the key.
 */
package com.dravator.map.trace.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

public final class TrackPointCursor extends Cursor<TrackPoint> {
    @Internal
    public static final class Factory implements CursorFactory<TrackPoint> {
        @Override
        public Cursor<TrackPoint> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new TrackPointCursor(tx, cursorPtr, boxStore);
        }
    }

    private static final TrackPoint_.TrackPointIdGetter ID_GETTER = TrackPoint_.__ID_GETTER;

    /**
     * The property ids come from TrackPoint_ once, at class load.
     */
    private static final int __ID_uid = TrackPoint_.uid.id;
    private static final int __ID_lon = TrackPoint_.lon.id;
    private static final int __ID_lat = TrackPoint_.lat.id;
    private static final int __ID_ele = TrackPoint_.ele.id;
    private static final int __ID_speed = TrackPoint_.speed.id;
    private static final int __ID_time = TrackPoint_.time.id;
    private static final int __ID_address = TrackPoint_.address.id;

    public TrackPointCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TrackPoint_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TrackPoint entity) {
        Objects.requireNonNull(ID_GETTER);
        return entity.id;
    }

    @Override
    public long put(TrackPoint entity) {
        // Pre-init
        String local_uid = entity.uid;
        // Null strings get id 0, so their slots are skipped and that property is not written.
        int __id_uid = local_uid != null ? __ID_uid : 0;
        String local_address = entity.address;
        int __id_address = local_address != null ? __ID_address : 0;


        // Flush pre-init
        collect313311(cursor, 0, 1,
                __id_uid, local_uid, __id_address, local_address, 0, null,
                0, null, __ID_time, entity.time, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0.0F, __ID_lon, entity.lon);
        // entity.id is the key: 0 lets the store assign one, while a non-zero id writes under that
        // key.
        long __key = collect002033(cursor, entity.id, 2,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0F, 0, 0.0F,
                __ID_lat, entity.lat, __ID_ele, entity.ele, __ID_speed, entity.speed);
        // Writing the key back lets a later put of the same point update its record.
        entity.id = __key;
        return __key;
    }
}
