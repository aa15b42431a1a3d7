// Stand-in for ObjectBox's io.objectbox.ModelBuilder (objectbox-java 3.4.0): the generated MyObjectBox
// declares the model (entities and properties with their ids and uids) through it. build() encodes the
// model in this stand-in's own form, which BoxStoreBuilder reads back; the store files its data by uid.
package io.objectbox;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelBuilder {

    private final List<EntityBuilder> entities = new ArrayList<>();
    private int lastEntityId;
    private long lastEntityUid;
    private int lastIndexId;
    private long lastIndexUid;
    private int lastRelationId;
    private long lastRelationUid;

    public ModelBuilder lastEntityId(int lastEntityId, long lastEntityUid) {
        this.lastEntityId = lastEntityId;
        this.lastEntityUid = lastEntityUid;
        return this;
    }

    public ModelBuilder lastIndexId(int lastIndexId, long lastIndexUid) {
        this.lastIndexId = lastIndexId;
        this.lastIndexUid = lastIndexUid;
        return this;
    }

    public ModelBuilder lastRelationId(int lastRelationId, long lastRelationUid) {
        this.lastRelationId = lastRelationId;
        this.lastRelationUid = lastRelationUid;
        return this;
    }

    public EntityBuilder entity(String name) {
        EntityBuilder entity = new EntityBuilder(name);
        entities.add(entity);
        return entity;
    }

    /**
     * Encodes the model with DataOutputStream in a layout only this stub's Model.read understands,
     * unlike ObjectBox, which builds a FlatBuffers model for its native core.
     */
    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(lastEntityId);
            out.writeLong(lastEntityUid);
            out.writeInt(lastIndexId);
            out.writeLong(lastIndexUid);
            out.writeInt(lastRelationId);
            out.writeLong(lastRelationUid);
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) {
                out.writeUTF(entity.name);
                out.writeInt(entity.id);
                out.writeLong(entity.uid);
                out.writeInt(entity.lastPropertyId);
                out.writeLong(entity.lastPropertyUid);
                out.writeInt(entity.flags);
                out.writeInt(entity.properties.size());
                for (PropertyBuilder property : entity.properties) {
                    out.writeUTF(property.name);
                    out.writeInt(property.type);
                    out.writeInt(property.id);
                    out.writeLong(property.uid);
                    out.writeInt(property.flags);
                    out.writeUTF(property.targetEntity == null ? "" : property.targetEntity);
                    out.writeUTF(property.virtualTarget == null ? "" : property.virtualTarget);
                    out.writeInt(property.indexId);
                    out.writeLong(property.indexUid);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public class EntityBuilder {
        final String name;
        final List<PropertyBuilder> properties = new ArrayList<>();
        int id;
        long uid;
        int lastPropertyId;
        long lastPropertyUid;
        int flags;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int lastPropertyId, long lastPropertyUid) {
            this.lastPropertyId = lastPropertyId;
            this.lastPropertyUid = lastPropertyUid;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return property(name, null, null, type);
        }

        public PropertyBuilder property(String name, String targetEntityName, int type) {
            return property(name, targetEntityName, null, type);
        }

        /** @param virtualTarget the ToOne field that holds the id, for a property with no field of its own */
        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            PropertyBuilder property = new PropertyBuilder(name, targetEntityName, virtualTarget, type);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        final String name;
        final String targetEntity;
        final String virtualTarget;
        final int type;
        int id;
        long uid;
        int flags;
        int indexId;
        long indexUid;

        PropertyBuilder(String name, String targetEntity, String virtualTarget, int type) {
            this.name = name;
            this.targetEntity = targetEntity;
            this.virtualTarget = virtualTarget;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder indexId(int indexId, long indexUid) {
            this.indexId = indexId;
            this.indexUid = indexUid;
            return this;
        }
    }

    /** A model read back from build()'s bytes and checked the way a store checks it when it opens. */
    static final class Model {
        final Map<String, ModelEntity> entities = new LinkedHashMap<>();

        static Model read(byte[] bytes) {
            Model model = new Model();
            try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
                int lastEntityId = in.readInt();
                in.readLong();
                int lastIndexId = in.readInt();
                in.readLong();
                in.readInt();
                in.readLong();
                Set<Integer> entityIds = new HashSet<>();
                Set<Long> uids = new HashSet<>();
                Set<Integer> indexIds = new HashSet<>();
                int entityCount = in.readInt();
                for (int e = 0; e < entityCount; e++) {
                    ModelEntity entity = new ModelEntity(in.readUTF(), in.readInt(), in.readLong());
                    int lastPropertyId = in.readInt();
                    in.readLong();
                    in.readInt();
                    check(entity.id > 0 && entity.id <= lastEntityId && entityIds.add(entity.id) && uids.add(entity.uid)
                            && model.entities.put(entity.name, entity) == null, "entity " + entity.name);
                    int propertyCount = in.readInt();
                    for (int p = 0; p < propertyCount; p++) {
                        String name = in.readUTF();
                        // The property type is read and dropped, as are the flags, target entity
                        // and index uid, so this stub builds no index and keeps no per-type
                        // storage, while ObjectBox stores each property by its declared type and
                        // builds the indexes the model names.
                        in.readInt();
                        int id = in.readInt();
                        long uid = in.readLong();
                        in.readInt();
                        in.readUTF();
                        String virtualTarget = in.readUTF();
                        int indexId = in.readInt();
                        in.readLong();
                        check(id > 0 && id <= lastPropertyId && !entity.propertyUids.containsKey(id) && uids.add(uid)
                                && (indexId == 0 || (indexId <= lastIndexId && indexIds.add(indexId))),
                                "property " + entity.name + "." + name);
                        entity.propertyUids.put(id, uid);
                        if (!virtualTarget.isEmpty()) {
                            entity.virtualTargets.put(id, virtualTarget);
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalArgumentException("Not a model built by ModelBuilder", e);
            }
            return model;
        }

        private static void check(boolean valid, String what) {
            if (!valid) {
                throw new IllegalStateException("Invalid model: id or uid of " + what
                        + " is 0, above the last id, or used twice");
            }
        }
    }

    static final class ModelEntity {
        final String name;
        final int id;
        final long uid;
        /** Property id to uid. */
        final Map<Integer, Long> propertyUids = new LinkedHashMap<>();
        /** Property id to the ToOne field of a virtual id property. */
        final Map<Integer, String> virtualTargets = new LinkedHashMap<>();

        ModelEntity(String name, int id, long uid) {
            this.name = name;
            this.id = id;
            this.uid = uid;
        }
    }
}
