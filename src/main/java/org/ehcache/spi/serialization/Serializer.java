package org.ehcache.spi.serialization;

/**
 * Interface to serialize / de-serialize an instance of type T.
 *
 * @param <T> Instance type
 */
public interface Serializer<T> {}
