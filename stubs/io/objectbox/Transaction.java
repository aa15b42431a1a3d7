// Stand-in for ObjectBox's io.objectbox.Transaction (objectbox-java 3.4.0): the write transaction a
// cursor works in. It remembers the values an object had before the transaction changed it, so that a
// failed transaction can be rolled back and a committed one written to the store's file.
package io.objectbox;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {

    final BoxStore store;
    /** Per table: the id of each object changed, with its values before the transaction (NONE: absent). */
    final Map<BoxStore.Table, Map<Long, Object>> before = new LinkedHashMap<>();
    final Map<BoxStore.Table, Long> lastIdBefore = new HashMap<>();
    static final Object NONE = new Object();

    Transaction(BoxStore store) {
        this.store = store;
    }

    void remember(BoxStore.Table table, long id) {
        lastIdBefore.putIfAbsent(table, table.lastId);
        Map<Long, Object> changed = before.computeIfAbsent(table, t -> new LinkedHashMap<>());
        if (!changed.containsKey(id)) {
            Object old = table.rows.get(id);
            changed.put(id, old == null ? NONE : old);
        }
    }

    @SuppressWarnings("unchecked")
    void rollback() {
        for (Map.Entry<BoxStore.Table, Map<Long, Object>> entry : before.entrySet()) {
            BoxStore.Table table = entry.getKey();
            for (Map.Entry<Long, Object> row : entry.getValue().entrySet()) {
                if (row.getValue() == NONE) {
                    table.rows.remove(row.getKey());
                } else {
                    table.rows.put(row.getKey(), (Map<Integer, Object>) row.getValue());
                }
            }
            table.lastId = lastIdBefore.get(table);
        }
    }
}
