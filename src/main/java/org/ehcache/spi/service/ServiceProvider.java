package org.ehcache.spi.service;

/**
 * Provider of {@link Service} instances.
 *
 */
public interface ServiceProvider<T extends Service> {}
