package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentRangeValue;
import com.esri.arcgisruntime.internal.util.ValueConverter;

/**
 * Represents a contingent value that is in range.
 *
 * <p>The contingent value is bounded by minimum and maximum values.</p>
 *
 * @see ContingentValuesDefinition
 */
public class ContingentRangeValue extends ContingentValue {
  private final CoreContingentRangeValue mCoreContingentRangeValue;

  /**
   * The factory passes cache=false, so a wrapper it builds does not call put on the cache that
   * created it.
   */
  private static final WrapperCache.Factory<CoreContingentRangeValue, ContingentRangeValue> WRAPPER_CALLBACK = ContingentRangeValue::wrapUncached;

  private static final WrapperCache<CoreContingentRangeValue, ContingentRangeValue> WRAPPER_CACHE =
      new WrapperCache<>(WRAPPER_CALLBACK);

  private ContingentRangeValue(CoreContingentRangeValue coreContingentRangeValue, boolean cache) {
    super(coreContingentRangeValue);
    mCoreContingentRangeValue = coreContingentRangeValue;
    if (cache) {
      WRAPPER_CACHE.put(this, coreContingentRangeValue);
    }
  }

  private static ContingentRangeValue wrapUncached(CoreContingentRangeValue coreContingentRangeValue) {
    return new ContingentRangeValue(coreContingentRangeValue, false);
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreContingentRangeValue the core instance of this type
   * @return user-facing instance of this type
   */
  public static ContingentRangeValue createFromInternal(CoreContingentRangeValue coreContingentRangeValue) {
    // A null core object gives null. Otherwise the wrapper comes from the per-type cache.
    return coreContingentRangeValue != null ? WRAPPER_CACHE.get(coreContingentRangeValue) : null;
  }

  /**
   * Gets the contingent range max value.
   *
   * @return contingent range max value
   */
  public Object getMaxValue() {
    // Unlike the cached getters in sibling classes, this converts on every call. Each call reads
    // the core bound again rather than reusing an earlier result.
    return ValueConverter.fromCoreElement(mCoreContingentRangeValue.getMaxValue());
  }

  /**
   * Gets the contingent range min value.
   *
   * @return contingent range min value
   */
  public Object getMinValue() {
    // This is converted on every call, as getMaxValue is, so no stale copy of the bound is kept.
    return ValueConverter.fromCoreElement(mCoreContingentRangeValue.getMinValue());
  }

  @Override
  public CoreContingentRangeValue getInternal() {
    return mCoreContingentRangeValue;
  }

  /**
   * This bypasses the cache and builds a new wrapper on every call, even for a core object that
   * already has one.
   */
  public static ContingentRangeValue wrapInternal(CoreContingentRangeValue coreContingentRangeValue) {
    return wrapUncached(coreContingentRangeValue);
  }
}
