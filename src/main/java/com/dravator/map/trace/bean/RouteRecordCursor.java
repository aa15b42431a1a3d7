/*
 * Writes RouteRecord objects into an ObjectBox store through a native cursor. Factory builds a
 * cursor for a transaction, and the static ids map each field to its RouteRecord_ property. put
 * packs the fields into four collect calls that together form one object. The first call is
 * flagged 1 to open the object and the last is flagged 2 to close it and return the key, so their
 * order matters.
 */
package com.dravator.map.trace.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

public final class RouteRecordCursor extends Cursor<RouteRecord> {
    @Internal
    public static final class Factory implements CursorFactory<RouteRecord> {
        @Override
        public Cursor<RouteRecord> createCursor(Transaction tx, long cursorPtr, BoxStore boxStore) {
            return new RouteRecordCursor(tx, cursorPtr, boxStore);
        }
    }

    private static final RouteRecord_.RouteRecordIdGetter ID_GETTER = RouteRecord_.__ID_GETTER;

    /**
     * The property ids are read from RouteRecord_ once, when the class loads, and every put reuses
     * them.
     */
    private static final int __ID_uid = RouteRecord_.uid.id;
    private static final int __ID_parentId = RouteRecord_.parentId.id;
    private static final int __ID_name = RouteRecord_.name.id;
    private static final int __ID_desc = RouteRecord_.desc.id;
    private static final int __ID_startAddress = RouteRecord_.startAddress.id;
    private static final int __ID_endAddress = RouteRecord_.endAddress.id;
    private static final int __ID_distance = RouteRecord_.distance.id;
    private static final int __ID_duration = RouteRecord_.duration.id;
    private static final int __ID_createTime = RouteRecord_.createTime.id;
    private static final int __ID_maxSpeed = RouteRecord_.maxSpeed.id;
    private static final int __ID_maxAltitude = RouteRecord_.maxAltitude.id;
    private static final int __ID_traceType = RouteRecord_.traceType.id;
    private static final int __ID_remark = RouteRecord_.remark.id;
    private static final int __ID_routeGpxPath = RouteRecord_.routeGpxPath.id;
    private static final int __ID_style = RouteRecord_.style.id;
    private static final int __ID_isDir = RouteRecord_.isDir.id;
    private static final int __ID_isSelect = RouteRecord_.isSelect.id;

    public RouteRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RouteRecord_.__INSTANCE, boxStore);
    }

    /**
     * The key is read straight from the public id field.
     */
    @Override
    public long getId(RouteRecord entity) {
        Objects.requireNonNull(ID_GETTER);
        return entity.id;
    }

    @Override
    public long put(RouteRecord entity) {
        // Pre-init
        String local_uid = entity.uid;
        // A null string gets id 0, which marks its slot unused, so that property is left out of
        // the written object.
        int __id_uid = local_uid != null ? __ID_uid : 0;
        String local_name = entity.name;
        int __id_name = local_name != null ? __ID_name : 0;
        String local_desc = entity.desc;
        int __id_desc = local_desc != null ? __ID_desc : 0;
        String local_startAddress = entity.startAddress;
        int __id_startAddress = local_startAddress != null ? __ID_startAddress : 0;
        String local_endAddress = entity.endAddress;
        int __id_endAddress = local_endAddress != null ? __ID_endAddress : 0;
        String local_traceType = entity.traceType;
        int __id_traceType = local_traceType != null ? __ID_traceType : 0;
        String local_remark = entity.remark;
        int __id_remark = local_remark != null ? __ID_remark : 0;
        String local_routeGpxPath = entity.routeGpxPath;
        int __id_routeGpxPath = local_routeGpxPath != null ? __ID_routeGpxPath : 0;
        String local_style = entity.style;
        int __id_style = local_style != null ? __ID_style : 0;


        // Flush pre-init
        collect400000(cursor, 0, 1,
                __id_uid, local_uid, __id_name, local_name, __id_desc, local_desc,
                __id_startAddress, local_startAddress);
        // Flag 0 adds the next four strings to the object that the call above opened.
        collect400000(cursor, 0, 0,
                __id_endAddress, local_endAddress, __id_traceType, local_traceType, __id_remark, local_remark,
                __id_routeGpxPath, local_routeGpxPath);
        // This call carries style, the three long fields, the two booleans as int 1 or 0, and
        // distance in the double slot; every slot whose id is 0 is unused.
        collect313311(cursor, 0, 0,
                __id_style, local_style, 0, null, 0, null,
                0, null, __ID_parentId, entity.parentId, __ID_duration, entity.duration,
                __ID_createTime, entity.createTime, __ID_isDir, entity.isDir ? 1 : 0, __ID_isSelect, entity.isSelect ? 1 : 0,
                0, 0, 0, 0.0F, __ID_distance, entity.distance);
        // Flag 2 finishes the object by adding maxSpeed and maxAltitude, with entity.id as the
        // key; 0 lets the store assign a key, while a non-zero id is written under that key.
        long __key = collect002033(cursor, entity.id, 2,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0F, 0, 0.0F,
                __ID_maxSpeed, entity.maxSpeed, __ID_maxAltitude, entity.maxAltitude,
                0, 0);
        // Keeping the returned key means a second put of the same object writes to the same
        // record.
        entity.id = __key;
        return __key;
    }
}
