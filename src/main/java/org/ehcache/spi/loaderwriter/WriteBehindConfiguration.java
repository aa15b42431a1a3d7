/*
 * Binds write-behind settings to WriteBehindProvider through the type parameter and declares no
 * methods.
 */
package org.ehcache.spi.loaderwriter;

import org.ehcache.spi.service.ServiceConfiguration;

/**
 * Configuration interface to enable write-behind
 */
public interface WriteBehindConfiguration extends ServiceConfiguration<WriteBehindProvider> {

  interface BatchingConfiguration {
  }
}
