package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentCodedValue;

/**
 * Represents a contingent value that is a coded value.
 *
 * @see ContingentValuesDefinition
 */
public class ContingentCodedValue extends ContingentValue {
  private final CoreContingentCodedValue mCoreContingentCodedValue;
  private CodedValue mCodedValue;

  /**
   * The factory passes cache=false, so a wrapper it builds does not call put on the cache that
   * created it.
   */
  private static final WrapperCache.Factory<CoreContingentCodedValue, ContingentCodedValue> WRAPPER_CALLBACK = ContingentCodedValue::wrapUncached;

  private static final WrapperCache<CoreContingentCodedValue, ContingentCodedValue> WRAPPER_CACHE =
      new WrapperCache<>(WRAPPER_CALLBACK);

  private ContingentCodedValue(CoreContingentCodedValue coreContingentCodedValue, boolean cache) {
    super(coreContingentCodedValue);
    mCoreContingentCodedValue = coreContingentCodedValue;
    if (cache) {
      WRAPPER_CACHE.put(this, coreContingentCodedValue);
    }
  }

  private static ContingentCodedValue wrapUncached(CoreContingentCodedValue coreContingentCodedValue) {
    return new ContingentCodedValue(coreContingentCodedValue, false);
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreContingentCodedValue the core instance of this type
   * @return user-facing instance of this type
   */
  public static ContingentCodedValue createFromInternal(CoreContingentCodedValue coreContingentCodedValue) {
    // A null core object gives null. Otherwise the wrapper comes from the per-type cache.
    return coreContingentCodedValue != null ? WRAPPER_CACHE.get(coreContingentCodedValue) : null;
  }

  /**
   * Gets coded value that matches the contingent value.
   *
   * @return coded value that matches the contingent value
   */
  public CodedValue getCodedValue() {
    // The coded value is converted once and kept. If the conversion yields null, the field stays
    // null and the conversion runs again on the next call.
    if (mCodedValue == null) {
      mCodedValue = CodedValue.createFromInternal(mCoreContingentCodedValue.getCodedValue());
    }
    return mCodedValue;
  }

  @Override
  public CoreContingentCodedValue getInternal() {
    return mCoreContingentCodedValue;
  }

  /**
   * This bypasses the cache and builds a new wrapper on every call, even for a core object that
   * already has one.
   */
  public static ContingentCodedValue wrapInternal(CoreContingentCodedValue coreContingentCodedValue) {
    return wrapUncached(coreContingentCodedValue);
  }
}
