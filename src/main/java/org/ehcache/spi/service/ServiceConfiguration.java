package org.ehcache.spi.service;

/**
 * Marker for configurations needed to obtain a {@link Service}.
 *
 * @param <T> the managed type
 */
public interface ServiceConfiguration<T extends Service> {}
