// Stand-in for com.bin.david.form.data.column.Column (SmartTable, JitPack only): one column of a table, with the
// key its values are read under.
package com.bin.david.form.data.column;

public class Column<T> {

    private final String columnName;
    private final String fieldName;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
