package org.ehcache.spi.service;

/**
 * A behavior contract for the services that require maintenance activities to be performed.
 */
@PluralService
public interface MaintainableService extends Service {

  /**
   * Indicates at what level of object hierarchy the maintenance activities for
   * this service will be/should be performed.
   */
  enum MaintenanceScope {
    /**
     * Service acts as CacheManager scoped service.
     */
    CACHE_MANAGER,
    /**
     * Service acts as cache scoped service.
     */
    CACHE
  }
}
