package org.ehcache.spi.serialization;

import org.ehcache.spi.service.Service;

/**
 * Provider interface for creating serializer instances.
 */
public interface SerializationProvider extends Service {}
