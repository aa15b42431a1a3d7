// Stand-in for ObjectBox's io.objectbox.query.Query (objectbox-java 3.4.0): runs a built query over
// the box's stored values, in Java.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query<T> implements Closeable {

    private final Box<T> box;
    private final QueryConditionImpl<T> condition;
    private final List<Property<T>> order;

    Query(Box<T> box, QueryConditionImpl<T> condition, List<Property<T>> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    /** All matching objects (an ArrayList, empty when none match). */
    public List<T> find() {
        return find(0, 0);
    }

    /** @param limit 0 for no limit */
    public List<T> find(long offset, long limit) {
        List<Map<Integer, Object>> rows = matchingRows();
        int from = (int) Math.min(offset, rows.size());
        int to = limit > 0 ? (int) Math.min(rows.size(), from + limit) : rows.size();
        ArrayList<T> result = new ArrayList<>(to - from);
        for (Map<Integer, Object> row : rows.subList(from, to)) {
            result.add(box.internalRead(row));
        }
        return result;
    }

    /** The first matching object, or null. */
    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        return matchingRows().size();
    }

    /** Removes every matching object in one transaction; returns how many were removed. */
    public long remove() {
        return box.internalRemoveWhere(this::matches);
    }

    /**
     * close() does nothing in this stub, unlike ObjectBox, where closing a Query releases the
     * native resources behind it.
     */
    @Override
    public void close() {
    }

    private boolean matches(Map<Integer, Object> row) {
        return condition == null || condition.matches(row);
    }

    private List<Map<Integer, Object>> matchingRows() {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        for (Map<Integer, Object> row : box.internalRows()) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        if (!order.isEmpty()) {
            Comparator<Map<Integer, Object>> comparator = null;
            for (Property<T> property : order) {
                Comparator<Map<Integer, Object>> next = (a, b) -> compareValues(a.get(property.id), b.get(property.id));
                comparator = comparator == null ? next : comparator.thenComparing(next);
            }
            rows.sort(comparator);
        }
        return rows;
    }

    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
        }
        if (a instanceof Double || b instanceof Double) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return 0;
    }
}
