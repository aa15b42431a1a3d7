package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.internal.jni.CoreLocationGeotriggerFeed;
import com.esri.arcgisruntime.internal.util.ArgumentChecker;
import com.esri.arcgisruntime.internal.util.LocationConverter;
import com.esri.arcgisruntime.location.LocationDataSource;

/**
 * A geotrigger feed that takes its locations from a {@link LocationDataSource}, optionally filtered by an
 * {@link ArcadeExpression}.
 */
public final class LocationGeotriggerFeed extends GeotriggerFeed {
  
  private final CoreLocationGeotriggerFeed mCoreLocationGeotriggerFeed;
  
  private ArcadeExpression mFilter;
  private LocationDataSource mLocationDataSource;

  /**
   * Constructor for LocationGeotriggerFeed.
   */
  public LocationGeotriggerFeed() {
    // With no data source, the cached field stays null, so getLocationDataSource reads it from the
    // core on first call.
    this(newInternal(), null);
  }

  /**
   * Creates a LocationGeotriggerFeed object.
   *
   * @param locationDataSource the location data source for this feed.
   */
  public LocationGeotriggerFeed(LocationDataSource locationDataSource) {
    this(newInternal(locationDataSource), locationDataSource);
  }

private LocationGeotriggerFeed(CoreLocationGeotriggerFeed coreLocationGeotriggerFeed, LocationDataSource locationDataSource) {
    super(coreLocationGeotriggerFeed);
    mCoreLocationGeotriggerFeed = coreLocationGeotriggerFeed;
    mLocationDataSource = locationDataSource;
  }

  /**
   * Creates native resources for LocationGeotriggerFeed object.
   * @return the native resource
   */
  private static CoreLocationGeotriggerFeed newInternal() {
    return new CoreLocationGeotriggerFeed();
  }

  /**
   * Creates native resources for LocationGeotriggerFeed object using Location Data Source.
   * @return the native resource
   */
  private static CoreLocationGeotriggerFeed newInternal(LocationDataSource locationDataSource) {
    // Throws on null before any core object is built. Because this runs as an argument to
    // this(...), the one-argument constructor never creates a core feed without a source; use the
    // no-argument constructor for that.
    ArgumentChecker.checkNotNull(locationDataSource, "locationDataSource");
    return new CoreLocationGeotriggerFeed(locationDataSource.getInternal());
  }

  public static LocationGeotriggerFeed createFromInternal(CoreLocationGeotriggerFeed coreLocationGeotriggerFeed) {
    // The data source is left null here and converted from the core lazily by
    // getLocationDataSource.
    return (coreLocationGeotriggerFeed != null) ? new LocationGeotriggerFeed(coreLocationGeotriggerFeed, null) : null;
  }

  /**
   * Gets the Arcade expression used to filter the locations of this feed.
   *
   * @return an {@link ArcadeExpression} object containing an Arcade filter string.
   */
  public ArcadeExpression getFilter() {
    if (mFilter == null) {
      mFilter = ArcadeExpression.createFromInternal(mCoreLocationGeotriggerFeed.getFilter());
    }
    return mFilter;
  }

  /**
   * Gets the source of the locations of this feed.
   *
   * @return a {@link LocationDataSource}
   */
  public LocationDataSource getLocationDataSource() {
    // A null conversion result is not cached, so the core is queried again on every call until it
    // has a source.
    if (mLocationDataSource == null) {
      mLocationDataSource = LocationConverter.toLocationDataSource(mCoreLocationGeotriggerFeed.getLocationDataSource());
    }
    return mLocationDataSource;
  }

  /**
   * Set an {@link ArcadeExpression} object on the location feed.
   *
   * @param filter an {@link ArcadeExpression} object containing an Arcade filter string.
   */
  public void setFilter(ArcadeExpression filter) {
    // The cache and the core are updated together so later getFilter calls match the core; null
    // clears both.
    mFilter = filter;
    mCoreLocationGeotriggerFeed.setFilter((filter == null) ? null : filter.getInternal());
  }

  /**
   * Set a {@link LocationDataSource} on the location feed.
   *
   * @param locationDataSource the location data source for this feed
   */
  public void setLocationDataSource(LocationDataSource locationDataSource) {
    // The cached field and the core are kept in step; passing null clears the source on both.
    mLocationDataSource = locationDataSource;
    mCoreLocationGeotriggerFeed.setLocationDataSource((locationDataSource == null) ? null : locationDataSource.getInternal());
  }

  /**
   * Gets the core object of LocationGeotriggerFeed.
   *
   * @return the core object of LocationGeotriggerFeed
   */
  @Override
  public CoreLocationGeotriggerFeed getInternal() {
    return mCoreLocationGeotriggerFeed;
  }
}
