/*
 * Writes RecordResBean objects to the ObjectBox store, and reads their ids through RecordResBean_.
 * put sends url and path in one collect call flagged as both first and complete, then stores the
 * returned id on the entity.
 */
package com.dravator.map.project.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * This class is intended to be used internally by ObjectBox only.<br>
 * Flat-out better performance and less indirection.<br>
 * Make sure to keep ID property handling in sync with {@link #getId} and {@link #put}.
 */
public final class RecordResBeanCursor extends Cursor<RecordResBean> {

    private static final RecordResBean_.RecordResBeanIdGetter ID_GETTER = RecordResBean_.__ID_GETTER;

    private static final int __ID_url = RecordResBean_.url.id;
    private static final int __ID_path = RecordResBean_.path.id;

    public RecordResBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordResBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(RecordResBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(RecordResBean entity) {
        String url = entity.getUrl();
        // A null url gets property id 0, so the store skips it. path defaults to "", so it is
        // normally written.
        int stringProperty2 = url != null ? __ID_url : 0;
        String path = entity.getPath();
        int stringProperty3 = path != null ? __ID_path : 0;
        // With only two values, one call both starts and completes the record. Zeros fill the
        // third string, byte-array, long, int, float and double slots. An entity id of 0 yields a
        // newly assigned id.
        long id2 = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                stringProperty2, url, stringProperty3, path,
                0, null, 0, null, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Keeping the returned id lets a later put update this record rather than add a second
        // one.
        entity.setId(id2);
        return id2;
    }

    @Internal
    public static final class Factory implements CursorFactory<RecordResBean> {
        @Override
        public Cursor<RecordResBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecordResBeanCursor(tx, cursor, boxStore);
        }
    }
}
