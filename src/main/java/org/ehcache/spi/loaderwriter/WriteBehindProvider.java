package org.ehcache.spi.loaderwriter;

import org.ehcache.spi.service.Service;

/**
 * Provider interface for creating write-behind instances.
 */
public interface WriteBehindProvider extends Service {}
