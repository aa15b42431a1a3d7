// Stand-in for ObjectBox's io.objectbox.internal.ToManyGetter (objectbox-java 3.4.0): reads the ToMany
// field of an entity.
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE> {
    List<?> getToMany(SOURCE object);
}
