// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.dbf.model;

/**
 * One value of a .dbf record with its field descriptor.
 */
public class DBFField<T> {
    private DBFFieldDescriptor descriptor;
    private T value;

    public DBFFieldDescriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(DBFFieldDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
