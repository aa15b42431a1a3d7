package org.ehcache.spi.service;

/**
 * Marker for configurations needed to configure the {@link Service} factory.
 *
 * @param <T> the managed type
 */
public interface ServiceCreationConfiguration<T extends Service> {}
