package org.ehcache.spi.serialization;

/**
 * A stateful form of {@link org.ehcache.spi.serialization.Serializer}
 *
 */
public interface StatefulSerializer<T> extends Serializer<T> {}
