package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreDomainDescription;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.InternalConverter;

/**
 * Describes a domain by its name and the type of field to which it applies.
 */
public class DomainDescription {
  /**
   * Subclasses pass their core object up through the constructor. The setters below write straight
   * into this object.
   */
  private final CoreDomainDescription mCoreDomainDescription;

  /**
   * Constructs a new DomainDescription.
   *
   * @param coreDomainDescription the core instance of this type
   */
  public DomainDescription(CoreDomainDescription coreDomainDescription) {
    // Unlike the setters, there is no null check here. A null core object fails only when a getter
    // or setter is first used.
    mCoreDomainDescription = coreDomainDescription;
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreDomainDescription the core instance of this type
   * @return user-facing instance of this type
   */
  public static DomainDescription createFromInternal(CoreDomainDescription coreDomainDescription) {
    // This always builds a plain DomainDescription and never a CodedValueDomainDescription,
    // whatever the core object is.
    return coreDomainDescription != null ? new DomainDescription(coreDomainDescription) : null;
  }

  /**
   * Returns the type of field to which this domain applies.
   *
   * @return the type of field to which this domain applies
   */
  public Field.Type getFieldType() {
    return InternalConverter.toFieldType(mCoreDomainDescription.getFieldType());
  }

  public CoreDomainDescription getInternal() {
    return mCoreDomainDescription;
  }

  /**
   * Returns the name of the domain.
   *
   * @return the name of the domain
   */
  public String getName() {
    return mCoreDomainDescription.getName();
  }

  /**
   * Sets the type of field to which this domain applies.
   *
   * @param fieldType the type of field to which domain applies
   * @throws IllegalArgumentException if {@code fieldType} is null
   */
  public void setFieldType(Field.Type fieldType) {
    // A null type is rejected before anything is converted or written to the core object.
    ArgumentChecks.checkNotNull(fieldType, "fieldType");
    mCoreDomainDescription.setFieldType(InternalConverter.toCoreFieldType(fieldType));
  }

  /**
   * Sets the name of the domain.
   *
   * @param name the name of the domain
   * @throws IllegalArgumentException if {@code name} is null
   */
  public void setName(String name) {
    // A null name is rejected before the core object is touched.
    ArgumentChecks.checkNotNull(name, "name");
    mCoreDomainDescription.setName(name);
  }
}
