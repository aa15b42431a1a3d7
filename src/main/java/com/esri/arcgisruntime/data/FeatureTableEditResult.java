package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFeatureTableEditResult;
import com.esri.arcgisruntime.internal.util.InternalConverter;
import com.esri.arcgisruntime.internal.util.ListConverter;

import java.util.List;

/**
 * Represents the edit results of a feature table.
 */
public final class FeatureTableEditResult {
  /**
   * This is a read-only wrapper. Both getters convert on first use and keep the result.
   */
  private final CoreFeatureTableEditResult mCoreFeatureTableEditResult;
  private List<FeatureEditResult> mFeatureEditResults;
  private FeatureTable mFeatureTable;

  private FeatureTableEditResult(CoreFeatureTableEditResult coreFeatureTableEditResult) {
    mCoreFeatureTableEditResult = coreFeatureTableEditResult;
  }

  /**
   * Creates a user-facing instance of this class and back references a core instance.
   *
   * @param coreFeatureTableEditResult the core instance of this type
   * @return user-facing instance of this type
   */
  public static FeatureTableEditResult createFromInternal(CoreFeatureTableEditResult coreFeatureTableEditResult) {
    return coreFeatureTableEditResult != null ? new FeatureTableEditResult(coreFeatureTableEditResult) : null;
  }

  /**
   * Returns the edit results.
   *
   * @return list of FeatureEditResult instances
   */
  public List<FeatureEditResult> getEditResult() {
    if (mFeatureEditResults == null) {
      // The results are converted once, so later calls return the same list object.
      mFeatureEditResults = ListConverter.toList(mCoreFeatureTableEditResult.getEditResults());
    }
    return mFeatureEditResults;
  }

  /**
   * Returns the FeatureTable the edit results belong to.
   *
   * @return the FeatureTable object
   */
  public FeatureTable getFeatureTable() {
    if (mFeatureTable == null) {
      // If the conversion yields null, nothing is kept and the next call converts again.
      mFeatureTable = InternalConverter.toFeatureTable(mCoreFeatureTableEditResult.getFeatureTable());
    }
    return mFeatureTable;
  }
}
