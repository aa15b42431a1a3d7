// Stand-in for ObjectBox's io.objectbox.Property (objectbox-java 3.4.0): one stored property of an
// entity, as the generated *_ classes declare it, and the query conditions built from it.
package io.objectbox;

import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.PropertyQueryConditionImpl;
import io.objectbox.query.PropertyQueryConditionImpl.Op;

public class Property<ENTITY> {

    public final EntityInfo<ENTITY> entity;
    /** Position in the entity's getAllProperties(). */
    public final int ordinal;
    /** Property id in the model; the store addresses values by it. */
    public final int id;
    public final Class<?> type;
    /** Name of the entity's Java field. */
    public final String name;
    public final boolean isId;
    /** True for a relation id that has no field of its own (it lives in a ToOne). */
    public final boolean isVirtual;
    public final String dbName;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this(entity, ordinal, id, type, name, isId, false, dbName);
    }

    private Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                     boolean isVirtual, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
    }

    /** Case-sensitive. */
    public PropertyQueryCondition<ENTITY> equal(String value) {
        return new PropertyQueryConditionImpl<>(this, Op.EQUAL, value);
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return new PropertyQueryConditionImpl<>(this, Op.EQUAL, value);
    }

    public PropertyQueryCondition<ENTITY> equal(boolean value) {
        return new PropertyQueryConditionImpl<>(this, Op.EQUAL, value ? 1L : 0L);
    }

    public PropertyQueryCondition<ENTITY> notEqual(String value) {
        return new PropertyQueryConditionImpl<>(this, Op.NOT_EQUAL, value);
    }

    public PropertyQueryCondition<ENTITY> notEqual(long value) {
        return new PropertyQueryConditionImpl<>(this, Op.NOT_EQUAL, value);
    }

    public PropertyQueryCondition<ENTITY> less(long value) {
        return new PropertyQueryConditionImpl<>(this, Op.LESS, value);
    }

    /** Case-sensitive substring match. */
    public PropertyQueryCondition<ENTITY> contains(String value) {
        return new PropertyQueryConditionImpl<>(this, Op.CONTAINS, value);
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (id: " + id + ")";
    }
}
