package org.ehcache.spi.copy;

import org.ehcache.spi.service.Service;

/**
 * Provider interface for creating copier instances.
 */
public interface CopyProvider extends Service {}
