package org.ehcache.spi.persistence;

import org.ehcache.spi.service.MaintainableService;
import org.ehcache.spi.service.PluralService;
import org.ehcache.spi.service.ServiceConfiguration;

/**
 * Service interface for facilitating storage of states on persistent resources.
 */
@PluralService
public interface PersistableResourceService extends MaintainableService {

  /**
   * Used for identifying the resource to be stored on persistent storage.
   *
   * @param <T> type of the persistable resource
   */
  interface PersistenceSpaceIdentifier<T extends PersistableResourceService> extends ServiceConfiguration<T> {
  }
}
