package org.ehcache.spi.persistence;

/**
 * A behavioral contract for services which have persistence capabilities.
 */
public interface StateRepository {}
