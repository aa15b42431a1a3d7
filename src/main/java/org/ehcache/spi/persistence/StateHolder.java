package org.ehcache.spi.persistence;

/**
 * A behavior contract that needs to be implemented by the state holders.
 *
 * @param <K> Key type
 * @param <V> Value type
 */
public interface StateHolder<K, V> {}
