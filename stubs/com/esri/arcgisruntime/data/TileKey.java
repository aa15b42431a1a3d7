// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.data.TileKey (not served on Maven Central).
package com.esri.arcgisruntime.data;

/**
 * Identifies one tile of a tiled layer by level, column and row.
 */
public final class TileKey {
    private final int level;
    private final int column;
    private final int row;

    public TileKey(int level, int column, int row) {
        this.level = level;
        this.column = column;
        this.row = row;
    }

    public int getLevel() {
        return level;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TileKey)) {
            return false;
        }
        TileKey other = (TileKey) o;
        return level == other.level && column == other.column && row == other.row;
    }

    @Override
    public int hashCode() {
        return (level * 31 + column) * 31 + row;
    }
}
