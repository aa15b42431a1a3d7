package org.ehcache.spi.copy;

/**
 * Interface to copy an instance of type T.
 *
 * @param <T> Instance type
 */
public interface Copier<T> {}
