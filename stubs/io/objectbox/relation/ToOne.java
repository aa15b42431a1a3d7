// Stand-in for ObjectBox's io.objectbox.relation.ToOne (objectbox-java 3.4.0): a to-one relation field.
// The target id lives in the source's id field (e.g. parentId) or, for a virtual id property, here; the
// target is read by that id from the store the source belongs to.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.ReflectionCache;

import java.lang.reflect.Field;

public class ToOne<TARGET> {

    private final transient Object entity;
    private final transient RelationInfo<?, TARGET> relationInfo;
    /** The source's field holding the target id; null when the id is kept in targetId. */
    private final transient Field targetIdField;
    private transient long targetId;
    private transient TARGET target;
    private transient long resolvedTargetId;

    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = relationInfo;
        this.targetIdField = relationInfo.targetIdProperty.isVirtual ? null
                : ReflectionCache.getField(sourceEntity.getClass(), relationInfo.targetIdProperty.name);
    }

    public long getTargetId() {
        if (targetIdField == null) {
            return targetId;
        }
        try {
            Object value = targetIdField.get(entity);
            return value == null ? 0 : ((Number) value).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setTargetId(long targetId) {
        if (targetIdField == null) {
            this.targetId = targetId;
        } else {
            try {
                if (targetIdField.getType() == long.class) {
                    targetIdField.setLong(entity, targetId);
                } else {
                    targetIdField.set(entity, targetId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (targetId != resolvedTargetId) {
            target = null;
        }
    }

    /**
     * The target: the one set, or the object stored under the target id (null when the id is 0 or
     * nothing is stored under it). Reading it needs the store the source entity was put into or read from.
     */
    public TARGET getTarget() {
        long id = getTargetId();
        if (target != null && resolvedTargetId == id) {
            return target;
        }
        if (id == 0) {
            return null;
        }
        BoxStore store = (BoxStore) ReflectionCache.getBoxStore(entity);
        if (store == null) {
            throw new IllegalStateException("Cannot resolve the relation of an entity that was never put or read");
        }
        TARGET resolved = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(id);
        target = resolved;
        resolvedTargetId = id;
        return resolved;
    }

    /** Sets the target and its id (0 for a target not stored yet: putting the source stores it first). */
    public void setTarget(TARGET target) {
        long id = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
        setTargetId(id);
        this.target = target;
        this.resolvedTargetId = id;
    }

    /** True when the target was set but is not stored yet. */
    public boolean internalRequiresPutTarget() {
        return target != null && getTargetId() == 0;
    }

    /** Puts the target through the given cursor and takes its new id. */
    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        long id = targetCursor.put(target);
        TARGET putTarget = target;
        setTargetId(id);
        target = putTarget;
        resolvedTargetId = id;
    }

    @Override
    public String toString() {
        return "ToOne(" + relationInfo.targetInfo.getEntityName() + " " + getTargetId() + ")";
    }
}
