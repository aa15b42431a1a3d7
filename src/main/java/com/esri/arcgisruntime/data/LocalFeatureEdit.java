package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreLocalFeatureEdit;
import com.esri.arcgisruntime.internal.util.CalendarConverter;
import com.esri.arcgisruntime.internal.util.InternalConverter;

import java.util.Calendar;

/**
 * Represents a local edit of a Feature.
 */
public final class LocalFeatureEdit {
  /**
   * Edit time and feature are converted on first use and kept. The operation is converted on every
   * call.
   */
  private final CoreLocalFeatureEdit mCoreLocalFeatureEdit;
  private Calendar mEditDateTime;
  private Feature mFeature;

  private LocalFeatureEdit(CoreLocalFeatureEdit coreLocalFeatureEdit) {
    mCoreLocalFeatureEdit = coreLocalFeatureEdit;
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreLocalFeatureEdit the core instance of this type
   * @return user-facing instance of this type
   */
  public static LocalFeatureEdit createFromInternal(CoreLocalFeatureEdit coreLocalFeatureEdit) {
    return coreLocalFeatureEdit != null ? new LocalFeatureEdit(coreLocalFeatureEdit) : null;
  }

  /**
   * Returns the date and time when the edit of a Feature occurred.
   *
   * @return the edit date and time
   */
  public Calendar getEditDateTime() {
    if (mEditDateTime == null) {
      // Only the timestamp of the core date-time is used. If getEditDateTime returns null, this
      // throws NullPointerException.
      mEditDateTime = CalendarConverter.toCalendar(mCoreLocalFeatureEdit.getEditDateTime().getTimestamp());
    }
    return mEditDateTime;
  }

  /**
   * Returns the Feature that the operation performed upon.
   *
   * @return the Feature that the operation performed upon
   */
  public Feature getFeature() {
    if (mFeature == null) {
      // The feature is converted once. If the result is null, nothing is kept and the next call
      // converts again.
      mFeature = InternalConverter.toFeature(mCoreLocalFeatureEdit.getFeature());
    }
    return mFeature;
  }

  public CoreLocalFeatureEdit getInternal() {
    return mCoreLocalFeatureEdit;
  }

  /**
   * Returns the code identifying the edit operation.
   *
   * @return the code identifying the edit operation
   */
  public EditResult.EditOperation getOperation() {
    // This is not cached; the core operation code is converted on every call.
    return InternalConverter.toEditOperation(mCoreLocalFeatureEdit.getEditOperation());
  }
}
