package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreCodedValueDomainDescription;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ValueConverter;
import com.esri.arcgisruntime.internal.util.InternalConverter;
import com.esri.arcgisruntime.internal.util.WrappedList;

import java.util.List;

public final class CodedValueDomainDescription extends DomainDescription {
  private final CoreCodedValueDomainDescription mCoreCodedValueDomainDescription;

  private List<CodedValueDescription> mValues;

  /**
   * Constructs a new CodedValueDomainDescription.
   *
   * @param name  the name of the domain
   * @param fieldType  the field type to which the domain applies
   * @param values  the coded values
   */
  public CodedValueDomainDescription(String name, Field.Type fieldType, Iterable<CodedValueDescription> values) {
    // Arguments are checked in a static helper because the call to this(...) must be the first
    // statement, so validation has to run while that argument is being built.
    this(createCoreDescription(name, fieldType, values));
  }

  private CodedValueDomainDescription(CoreCodedValueDomainDescription coreDescription) {
    super(coreDescription);
    // The narrower core type is kept here so that getValues and getInternal need no cast of the
    // superclass field.
    mCoreCodedValueDomainDescription = coreDescription;
  }

  private static CoreCodedValueDomainDescription createCoreDescription(String name, Field.Type fieldType,
      Iterable<CodedValueDescription> values) {
    ArgumentChecks.checkNotNull(name, "name");
    ArgumentChecks.checkNotNull(fieldType, "fieldType");
    ArgumentChecks.checkNotNull(values, "values");
    return new CoreCodedValueDomainDescription(name, InternalConverter.toCoreFieldType(fieldType),
        ValueConverter.toCoreCollection(values, CodedValueDescription.class));
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreCodedValueDomainDescription the core instance of this type
   * @return user-facing instance of this type
   */
  public static CodedValueDomainDescription createFromInternal(
      CoreCodedValueDomainDescription coreCodedValueDomainDescription) {
    return coreCodedValueDomainDescription != null ?
        new CodedValueDomainDescription(coreCodedValueDomainDescription) :
        null;
  }

  /**
   * Returns the coded values.
   *
   * @return a list of coded values in the domain
   */
  public List<CodedValueDescription> getValues() {
    // The list wrapper is built on the first call and kept. Later calls return the same list
    // object.
    if (mValues == null) {
      mValues = new WrappedList<>(mCoreCodedValueDomainDescription.getValues());
    }
    return mValues;
  }

  @Override
  public CoreCodedValueDomainDescription getInternal() {
    return mCoreCodedValueDomainDescription;
  }
}
