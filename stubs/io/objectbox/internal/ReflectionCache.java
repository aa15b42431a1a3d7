// Stand-in for ObjectBox's io.objectbox.internal.ReflectionCache (objectbox-java 3.4.0): finds (and
// caches) an entity's fields by name, as the store and the relations need them.
package io.objectbox.internal;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionCache {

    private static final Field MISSING;
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    static {
        try {
            MISSING = ReflectionCache.class.getDeclaredField("MISSING");
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ReflectionCache() {
    }

    /** The field of that name declared by the class or a superclass, accessible; null when none. */
    public static Field getField(Class<?> type, String name) {
        Map<String, Field> fields = FIELDS.computeIfAbsent(type, t -> new ConcurrentHashMap<>());
        Field field = fields.computeIfAbsent(name, n -> {
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(n);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            return MISSING;
        });
        return field == MISSING ? null : field;
    }

    /** The BoxStore an entity was put into or read from (its __boxStore field), or null. */
    public static Object getBoxStore(Object entity) {
        Field field = getField(entity.getClass(), "__boxStore");
        try {
            return field == null ? null : field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
