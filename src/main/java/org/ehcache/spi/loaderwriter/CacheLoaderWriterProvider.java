package org.ehcache.spi.loaderwriter;

import org.ehcache.spi.service.Service;

/**
 * Provider interface for creating loader / writer instances.
 */
public interface CacheLoaderWriterProvider extends Service {}
