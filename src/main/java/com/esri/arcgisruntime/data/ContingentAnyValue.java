package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentAnyValue;

/**
 * Represents a contingent value that may have any value.
 *
 * @see ContingentValuesDefinition
 */
public class ContingentAnyValue extends ContingentValue {
  private final CoreContingentAnyValue mCoreContingentAnyValue;

  /**
   * The factory passes cache=false, so a wrapper it builds does not call put on the cache that
   * created it.
   */
  private static final WrapperCache.Factory<CoreContingentAnyValue, ContingentAnyValue> WRAPPER_CALLBACK = ContingentAnyValue::wrapUncached;

  private static final WrapperCache<CoreContingentAnyValue, ContingentAnyValue> WRAPPER_CACHE =
      new WrapperCache<>(WRAPPER_CALLBACK);

  private ContingentAnyValue(CoreContingentAnyValue coreContingentAnyValue, boolean cache) {
    super(coreContingentAnyValue);
    mCoreContingentAnyValue = coreContingentAnyValue;
    if (cache) {
      WRAPPER_CACHE.put(this, coreContingentAnyValue);
    }
  }

  private static ContingentAnyValue wrapUncached(CoreContingentAnyValue coreContingentAnyValue) {
    return new ContingentAnyValue(coreContingentAnyValue, false);
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreContingentAnyValue the core instance of this type
   * @return user-facing instance of this type
   */
  public static ContingentAnyValue createFromInternal(CoreContingentAnyValue coreContingentAnyValue) {
    // A null core object gives null. Otherwise the wrapper comes from the per-type cache.
    return coreContingentAnyValue != null ? WRAPPER_CACHE.get(coreContingentAnyValue) : null;
  }

  @Override
  public CoreContingentAnyValue getInternal() {
    return mCoreContingentAnyValue;
  }

  /**
   * This bypasses the cache and builds a new wrapper on every call, even for a core object that
   * already has one.
   */
  public static ContingentAnyValue wrapInternal(CoreContingentAnyValue coreContingentAnyValue) {
    return wrapUncached(coreContingentAnyValue);
  }
}
