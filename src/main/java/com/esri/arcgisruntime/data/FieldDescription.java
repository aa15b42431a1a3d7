package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreFieldDescription;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.InternalConverter;

/**
 * Describes a field by its name, type and properties.
 */
public final class FieldDescription {
  /**
   * All state lives in the core object and this class keeps no copies. Every getter reads the
   * value written by the latest setter call.
   */
  private final CoreFieldDescription mCoreFieldDescription;

  /**
   * Constructs a new FieldDescription.
   *
   * @param name      the name of the field
   * @param fieldType the type of the field
   * @throws IllegalArgumentException if either parameter is null
   */
  public FieldDescription(String name, Field.Type fieldType) {
    // Arguments are checked in a static helper because the call to this(...) must be the first
    // statement, so validation has to run while that argument is being built.
    this(createCoreDescription(name, fieldType));
  }

  /**
   * createFromInternal uses this constructor as well. It takes the core object as given, with no
   * checks.
   */
  private FieldDescription(CoreFieldDescription coreFieldDescription) {
    mCoreFieldDescription = coreFieldDescription;
  }

  /**
   * Both arguments are checked before any core object is created. A rejected call leaves nothing
   * half-built.
   */
  private static CoreFieldDescription createCoreDescription(String name, Field.Type fieldType) {
    ArgumentChecks.checkNotNull(name, "name");
    ArgumentChecks.checkNotNull(fieldType, "fieldType");
    return new CoreFieldDescription(name, InternalConverter.toCoreFieldType(fieldType));
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreFieldDescription the core instance of this type
   * @return user-facing instance of this type
   */
  public static FieldDescription createFromInternal(CoreFieldDescription coreFieldDescription) {
    return coreFieldDescription != null ? new FieldDescription(coreFieldDescription) : null;
  }

  /**
   * Returns the field's alias.
   *
   * @return the field's alias
   */
  public String getAlias() {
    // Getters are not cached here. Each call goes to the core object, so the values always match
    // the latest setter call.
    return mCoreFieldDescription.getAlias();
  }

  /**
   * Returns the name of the domain associated to this field description.
   *
   * @return the field's domain name
   */
  public String getDomainName() {
    return mCoreFieldDescription.getDomainName();
  }

  /**
   * Specifies if the field is editable.
   *
   * @return the field's editable property
   */
  public boolean getEditable() {
    return mCoreFieldDescription.getEditable();
  }

  /**
   * Returns the field's type.
   *
   * @return the field's type
   */
  public Field.Type getFieldType() {
    return InternalConverter.toFieldType(mCoreFieldDescription.getFieldType());
  }

  public CoreFieldDescription getInternal() {
    return mCoreFieldDescription;
  }

  /**
   * Returns the field's length.
   *
   * @return The length of this FieldDescription
   */
  public int getLength() {
    // Whatever int the core object holds is returned, without any range checks in this class.
    return mCoreFieldDescription.getLength();
  }

  /**
   * Returns the field's name.
   *
   * @return the field's name
   */
  public String getName() {
    return mCoreFieldDescription.getName();
  }

  /**
   * Nullable specifies whether a field can contain a NULL value.
   *
   * @return the field's nullable property
   */
  public boolean getNullable() {
    return mCoreFieldDescription.getNullable();
  }

  /**
   * Sets the field's alias.
   *
   * @param alias the field's alias
   * @throws IllegalArgumentException if {@code alias} is null
   */
  public void setAlias(String alias) {
    // Only null is rejected. Any non-null alias is passed to the core object unchanged.
    ArgumentChecks.checkNotNull(alias, "alias");
    mCoreFieldDescription.setAlias(alias);
  }

  /**
   * Sets the name of the domain associated to this field description.
   *
   * @param domainName the name of the domain
   * @throws IllegalArgumentException if {@code domainName} is null
   */
  public void setDomainName(String domainName) {
    ArgumentChecks.checkNotNull(domainName, "domainName");
    mCoreFieldDescription.setDomainName(domainName);
  }

  /**
   * Sets the field's editable property.
   *
   * @param editable the field's editable property
   */
  public void setEditable(boolean editable) {
    // Boolean setters need no argument check, since a primitive cannot be null.
    mCoreFieldDescription.setEditable(editable);
  }

  /**
   * Sets the field's type.
   *
   * @param fieldType the field's type
   * @throws IllegalArgumentException if {@code fieldType} is null
   */
  public void setFieldType(Field.Type fieldType) {
    ArgumentChecks.checkNotNull(fieldType, "fieldType");
    mCoreFieldDescription.setFieldType(InternalConverter.toCoreFieldType(fieldType));
  }

  /**
   * Sets the field's length.
   *
   * @param length the new length
   */
  public void setLength(int length) {
    // There is no range check here. Any int, including zero or a negative value, is passed
    // straight to the core object.
    mCoreFieldDescription.setLength(length);
  }

  /**
   * Sets the field's name.
   *
   * @param name the field name
   * @throws IllegalArgumentException if {@code name} is null
   */
  public void setName(String name) {
    ArgumentChecks.checkNotNull(name, "name");
    mCoreFieldDescription.setName(name);
  }

  /**
   * Sets the field's nullable property.
   *
   * @param nullable the field's nullable property
   */
  public void setNullable(boolean nullable) {
    mCoreFieldDescription.setNullable(nullable);
  }
}
