package org.ehcache.spi.service;

/**
 * Marker interface for Ehcache service/extension oriented classes.
 */
public interface Service {}
