package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentNullValue;

/**
 * Represents a contingent value that has a null value.
 *
 * @see ContingentValuesDefinition
 */
public class ContingentNullValue extends ContingentValue{
  private final CoreContingentNullValue mCoreContingentNullValue;

  /**
   * The factory passes cache=false, so a wrapper it builds does not call put on the cache that
   * created it.
   */
  private static final WrapperCache.Factory<CoreContingentNullValue, ContingentNullValue> WRAPPER_CALLBACK = ContingentNullValue::wrapUncached;

  private static final WrapperCache<CoreContingentNullValue, ContingentNullValue> WRAPPER_CACHE =
      new WrapperCache<>(WRAPPER_CALLBACK);

  private ContingentNullValue(CoreContingentNullValue coreContingentNullValue, boolean cache) {
    super(coreContingentNullValue);
    mCoreContingentNullValue = coreContingentNullValue;
    if (cache) {
      WRAPPER_CACHE.put(this, coreContingentNullValue);
    }
  }

  private static ContingentNullValue wrapUncached(CoreContingentNullValue coreContingentNullValue) {
    return new ContingentNullValue(coreContingentNullValue, false);
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreContingentNullValue the core instance of this type
   * @return user-facing instance of this type
   */
  public static ContingentNullValue createFromInternal(CoreContingentNullValue coreContingentNullValue) {
    // A null core object gives null. Otherwise the wrapper comes from the per-type cache.
    return coreContingentNullValue != null ? WRAPPER_CACHE.get(coreContingentNullValue) : null;
  }

  @Override
  public CoreContingentNullValue getInternal() {
    return mCoreContingentNullValue;
  }

  /**
   * This bypasses the cache and builds a new wrapper on every call, even for a core object that
   * already has one.
   */
  public static ContingentNullValue wrapInternal(CoreContingentNullValue coreContingentNullValue) {
    return wrapUncached(coreContingentNullValue);
  }
}
