// Stand-in for ObjectBox's io.objectbox.Box (objectbox-java 3.4.0): puts, gets, removes and queries the
// objects of one entity. Puts go through the entity's generated cursor; objects are read back by setting
// the fields that the generated Properties name (the entity needs a no-argument constructor).
package io.objectbox;

import io.objectbox.ModelBuilder.ModelEntity;
import io.objectbox.internal.ReflectionCache;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The field map used for reads is built on the first read and then cached in binding, while
 * ObjectBox builds objects in its native code. If a property has no matching field, that first
 * read throws IllegalStateException.
 */
public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Class<T> entityClass;
    private volatile Binding binding;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
        this.entityClass = entityInfo.getEntityClass();
    }

    /** Stores the object (a new one gets its id here) and returns its id. */
    public long put(T entity) {
        return store.write(tx -> putInTx(tx, entity));
    }

    /** Stores all objects in one transaction. */
    public void put(Collection<T> entities) {
        store.write(tx -> {
            for (T entity : entities) {
                putInTx(tx, entity);
            }
            return null;
        });
    }

    /** The object stored under id, or null. */
    public T get(long id) {
        Map<Integer, Object> values = store.row(entityClass, id);
        return values == null ? null : internalRead(values);
    }

    /** Removes the object stored under the entity's id; false when none was. */
    public boolean remove(T entity) {
        long id = entityInfo.getIdGetter().getId(entity);
        return store.write(tx -> store.removeValues(tx, entityClass, id));
    }

    /** Removes all the objects in one transaction. */
    public void remove(Collection<T> entities) {
        store.write(tx -> {
            for (T entity : entities) {
                store.removeValues(tx, entityClass, entityInfo.getIdGetter().getId(entity));
            }
            return null;
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> queryCondition) {
        return new QueryBuilder<>(this, queryCondition);
    }

    /** For Query: the stored values of every object, in id order. */
    public List<Map<Integer, Object>> internalRows() {
        return store.rows(entityClass);
    }

    /** For Query: removes, in one transaction, the objects whose values match. */
    public long internalRemoveWhere(Predicate<Map<Integer, Object>> filter) {
        return store.write(tx -> {
            long removed = 0;
            for (Map<Integer, Object> values : store.rows(entityClass)) {
                if (filter.test(values) && store.removeValues(tx, entityClass,
                        (Long) values.get(entityInfo.getIdProperty().id))) {
                    removed++;
                }
            }
            return removed;
        });
    }

    /** For Query: a new object with the stored values. */
    public T internalRead(Map<Integer, Object> values) {
        Binding b = binding();
        try {
            T entity = entityClass.cast(b.constructor.newInstance());
            Property<T>[] properties = entityInfo.getAllProperties();
            for (int i = 0; i < properties.length; i++) {
                Object value = values.get(properties[i].id);
                if (b.fields[i] != null) {
                    setField(b.fields[i], entity, value);
                } else if (b.virtualToOnes[i] != null) {
                    ToOne<?> toOne = (ToOne<?>) b.virtualToOnes[i].get(entity);
                    toOne.setTargetId(value == null ? 0 : ((Number) value).longValue());
                }
            }
            if (b.boxStoreField != null) {
                b.boxStoreField.set(entity, store);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read a " + entityClass.getName(), e);
        }
    }

    private long putInTx(Transaction tx, T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, 0, store);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    /** How stored values map onto the entity class: a field per property, or the ToOne of a virtual one. */
    private static final class Binding {
        Constructor<?> constructor;
        Field[] fields;
        Field[] virtualToOnes;
        Field boxStoreField;
    }

    @SuppressWarnings("unchecked")
    private Binding binding() {
        Binding b = binding;
        if (b == null) {
            b = new Binding();
            try {
                b.constructor = entityClass.getDeclaredConstructor();
                b.constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(entityClass.getName() + " has no no-argument constructor", e);
            }
            ModelEntity model = store.getModelEntity(entityClass);
            Property<T>[] properties = entityInfo.getAllProperties();
            b.fields = new Field[properties.length];
            b.virtualToOnes = new Field[properties.length];
            for (int i = 0; i < properties.length; i++) {
                Property<T> property = properties[i];
                if (property.isVirtual) {
                    String target = model.virtualTargets.get(property.id);
                    b.virtualToOnes[i] = target == null ? null : ReflectionCache.getField(entityClass, target);
                } else {
                    b.fields[i] = ReflectionCache.getField(entityClass, property.name);
                }
                if (b.fields[i] == null && b.virtualToOnes[i] == null) {
                    throw new IllegalStateException(entityClass.getName() + " has no field for " + property);
                }
            }
            b.boxStoreField = ReflectionCache.getField(entityClass, "__boxStore");
            binding = b;
        }
        return b;
    }

    /**
     * Only String, byte[], the primitive numbers, boolean and their boxed forms are handled. A
     * field of any other type, such as java.util.Date or char, throws here, although ObjectBox
     * stores both.
     */
    private static void setField(Field field, Object entity, Object value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (value == null) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(entity, value);
        } else if (type == byte[].class) {
            field.set(entity, ((byte[]) value).clone());
        } else if (type == long.class || type == Long.class) {
            field.set(entity, ((Number) value).longValue());
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, ((Number) value).intValue());
        } else if (type == short.class || type == Short.class) {
            field.set(entity, ((Number) value).shortValue());
        } else if (type == byte.class || type == Byte.class) {
            field.set(entity, ((Number) value).byteValue());
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, ((Number) value).longValue() != 0);
        } else if (type == double.class || type == Double.class) {
            field.set(entity, ((Number) value).doubleValue());
        } else if (type == float.class || type == Float.class) {
            field.set(entity, ((Number) value).floatValue());
        } else {
            throw new IllegalStateException("Unsupported field type " + type + " of " + field);
        }
    }
}
