package org.ehcache.spi.loaderwriter;

/**
 * Interface to load / write entries from / to an underlying resource.
 *
 * @param <K> Key type
 * @param <V> Value type
 */
public interface CacheLoaderWriter<K, V> {}
