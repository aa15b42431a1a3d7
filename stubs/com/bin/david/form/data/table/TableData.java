// Stand-in for com.bin.david.form.data.table.TableData (SmartTable, JitPack only): a table's name, rows and
// columns; a cell's text comes from the row and the column.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public abstract class TableData<T> {

    private final String tableName;
    private final List<T> rows;
    private final List<Column> columns;

    protected TableData(String tableName, List<T> rows, List<Column> columns) {
        this.tableName = tableName;
        this.rows = rows;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return rows;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public abstract String getCellText(T row, Column column);
}
