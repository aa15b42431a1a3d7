// Stand-in for ObjectBox's io.objectbox.internal.ToOneGetter (objectbox-java 3.4.0): reads the ToOne
// field of an entity.
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE> {
    ToOne<?> getToOne(SOURCE object);
}
