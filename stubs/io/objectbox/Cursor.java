// Stand-in for ObjectBox's io.objectbox.Cursor (objectbox-java 3.4.0): the base of the generated
// *Cursor classes. Their put(entity) hands the values over in collect* calls, each a run of
// (property id, value) slots (id 0: slot unused); the call with PUT_FLAG_COMPLETE stores the object
// under the given id, or under a new one when it is 0, and returns the id.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Cursor<T> implements Closeable {

    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> collected;
    private boolean closed;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    public abstract long getId(T entity);

    /** Stores the entity and returns its id. */
    public abstract long put(T entity);

    /** Four strings. */
    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        begin(flags);
        slot(idStr1, valueStr1);
        slot(idStr2, valueStr2);
        slot(idStr3, valueStr3);
        slot(idStr4, valueStr4);
        return end(flags, keyIfComplete);
    }

    /** Four longs. */
    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idLong3, long valueLong3, int idLong4, long valueLong4) {
        begin(flags);
        slot(idLong1, valueLong1);
        slot(idLong2, valueLong2);
        slot(idLong3, valueLong3);
        slot(idLong4, valueLong4);
        return end(flags, keyIfComplete);
    }

    /** Three strings, a byte array, three longs, three ints, a float and a double. */
    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                 int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                 int idFloat, float valueFloat, int idDouble, double valueDouble) {
        begin(flags);
        slot(idStr1, valueStr1);
        slot(idStr2, valueStr2);
        slot(idStr3, valueStr3);
        slot(idBytes, valueBytes == null ? null : valueBytes.clone());
        slot(idLong1, valueLong1);
        slot(idLong2, valueLong2);
        slot(idLong3, valueLong3);
        slot(idInt1, (long) valueInt1);
        slot(idInt2, (long) valueInt2);
        slot(idInt3, (long) valueInt3);
        slot(idFloat, (double) valueFloat);
        slot(idDouble, valueDouble);
        return end(flags, keyIfComplete);
    }

    /** Two longs, three floats and three doubles. */
    protected long collect002033(long cursor, long keyIfComplete, int flags,
                                 int idLong1, long valueLong1, int idLong2, long valueLong2,
                                 int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                 int idFloat3, float valueFloat3,
                                 int idDouble1, double valueDouble1, int idDouble2, double valueDouble2,
                                 int idDouble3, double valueDouble3) {
        begin(flags);
        slot(idLong1, valueLong1);
        slot(idLong2, valueLong2);
        slot(idFloat1, (double) valueFloat1);
        slot(idFloat2, (double) valueFloat2);
        slot(idFloat3, (double) valueFloat3);
        slot(idDouble1, valueDouble1);
        slot(idDouble2, valueDouble2);
        slot(idDouble3, valueDouble3);
        return end(flags, keyIfComplete);
    }

    /** A cursor of the same transaction for the target entity of a relation. */
    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        EntityInfo<TARGET> targetInfo = boxStoreForEntities.getEntityInfo(targetClass);
        return targetInfo.getCursorFactory().createCursor(tx, 0, boxStoreForEntities);
    }

    /**
     * Writes the pending changes of a to-many list. The code's to-many lists are backlinks that it never
     * changes (see ToMany), so there is nothing to write: the targets' own to-one ids hold the relation.
     */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedList, Class<TARGET> targetClass) {
    }

    @Override
    public void close() {
        closed = true;
    }

    private void begin(int flags) {
        if (closed) {
            throw new IllegalStateException("Cursor is closed");
        }
        if ((flags & PUT_FLAG_FIRST) != 0 || collected == null) {
            collected = new HashMap<>();
        }
    }

    private void slot(int propertyId, Object value) {
        if (propertyId != 0 && value != null) {
            collected.put(propertyId, value);
        }
    }

    private long end(int flags, long key) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> values = collected;
        collected = null;
        return boxStoreForEntities.putValues(tx, entityInfo, key, values);
    }
}
