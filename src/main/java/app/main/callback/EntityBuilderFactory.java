/*
 * Creates an inner EntityBuilder of the given ModelBuilder for the named entity, calls e with the
 * last id and uid, and returns it.
 */
package app.main.callback;

import io.objectbox.ModelBuilder;

public final class EntityBuilderFactory {
	public static ModelBuilder.EntityBuilder newEntityBuilder(ModelBuilder modelBuilder, String entityName, int lastEntityId, long lastEntityUid) {
		ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder(entityName);
		entityBuilder.e(lastEntityId, lastEntityUid);
		return entityBuilder;
	}
}
