// Stand-in for ObjectBox's io.objectbox.relation.ToMany (objectbox-java 3.4.0), for the backlink
// relations the code declares: the list of targets whose to-one points at the source, read from the
// store on first access and kept until reset(). The app never adds to or removes from one, so the list
// is read-only here.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.internal.ReflectionCache;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> {

    private final transient Object entity;
    private final transient RelationInfo<Object, TARGET> relationInfo;
    private transient volatile List<TARGET> targets;

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    @Override
    public TARGET get(int index) {
        return targets().get(index);
    }

    @Override
    public int size() {
        return targets().size();
    }

    /** Drops the list read so far; the next access reads it from the store again. */
    public void reset() {
        targets = null;
    }

    @SuppressWarnings("unchecked")
    private List<TARGET> targets() {
        List<TARGET> list = targets;
        if (list == null) {
            long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
            if (sourceId == 0) {
                list = new ArrayList<>();
            } else {
                BoxStore store = (BoxStore) ReflectionCache.getBoxStore(entity);
                if (store == null) {
                    throw new IllegalStateException("Cannot resolve the relation of an entity that was never put or read");
                }
                Property<TARGET> backlink = (Property<TARGET>) relationInfo.targetIdProperty;
                list = store.boxFor(relationInfo.targetInfo.getEntityClass())
                        .query(backlink.equal(sourceId)).build().find();
            }
            targets = list;
        }
        return list;
    }
}
