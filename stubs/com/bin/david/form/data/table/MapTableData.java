// Stand-in for com.bin.david.form.data.table.MapTableData (SmartTable, JitPack only): a table whose rows are maps;
// its columns are the maps' keys.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapTableData extends TableData<Object> {

    MapTableData(String tableName, List<Object> mapList, List<Column> columns) {
        super(tableName, mapList, columns);
    }

    /** One column per key, in the order the keys first appear in the rows. */
    public static MapTableData create(String tableName, List<Object> mapList) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object row : mapList) {
            if (row instanceof Map) {
                for (Object key : ((Map<?, ?>) row).keySet()) {
                    keys.add(String.valueOf(key));
                }
            }
        }
        List<Column> columns = new ArrayList<>();
        for (String key : keys) {
            columns.add(new Column<>(key, key));
        }
        return new MapTableData(tableName, mapList, columns);
    }

    @Override
    public String getCellText(Object row, Column column) {
        if (!(row instanceof Map)) {
            return "";
        }
        Object value = ((Map<?, ?>) row).get(column.getFieldName());
        return value == null ? "" : String.valueOf(value);
    }
}
