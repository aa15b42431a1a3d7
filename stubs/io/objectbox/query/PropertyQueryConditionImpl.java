// Stand-in for ObjectBox's io.objectbox.query.PropertyQueryConditionImpl (objectbox-java 3.4.0): a
// condition on one property, evaluated in Java. Booleans are stored as 1/0, so they compare as numbers.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.Map;

public class PropertyQueryConditionImpl<T> extends QueryConditionImpl<T> implements PropertyQueryCondition<T> {

    public enum Op { EQUAL, NOT_EQUAL, LESS, CONTAINS }

    private final Property<T> property;
    private final Op op;
    private final Object value;

    public PropertyQueryConditionImpl(Property<T> property, Op op, Object value) {
        this.property = property;
        this.op = op;
        this.value = value;
    }

    /**
     * Unlike ObjectBox, which hands each condition to its native query builder and lets the
     * database evaluate it, this stub tests one object's stored values here, keyed by the
     * property's id.
     */
    @Override
    boolean matches(Map<Integer, Object> values) {
        Object stored = values.get(property.id);
        switch (op) {
            case EQUAL:
                return stored != null && compare(stored) == 0;
            case NOT_EQUAL:
                return stored == null || compare(stored) != 0;
            case LESS:
                return stored != null && compare(stored) < 0;
            case CONTAINS:
                return stored instanceof String && value != null && ((String) stored).contains((String) value);
            default:
                throw new IllegalStateException(op.name());
        }
    }

    /** stored compared with this condition's value. */
    private int compare(Object stored) {
        if (value instanceof String) {
            if (!(stored instanceof String)) {
                throw new IllegalArgumentException(property + " does not hold strings");
            }
            return ((String) stored).compareTo((String) value);
        }
        if (value == null || stored instanceof String || stored instanceof byte[]) {
            throw new IllegalArgumentException(property + " cannot be compared with " + value);
        }
        Number a = (Number) stored;
        Number b = (Number) value;
        if (a instanceof Double) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }
}
