/*
 * Toggles a latitude-longitude grid on the shared map view from a Boolean LiveData value, used
 * through the single INSTANCE. A true value builds and styles a new grid only when the map view
 * has none, and a false value removes whatever grid is set. Line and label styles are assigned per
 * grid level. The label format comes from the DMS setting as it stands when the grid is built.
 */
package app.main.callback;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import com.esri.arcgisruntime.mapping.view.Grid;
import com.esri.arcgisruntime.mapping.view.LatitudeLongitudeGrid;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.dravator.map.DsjApp;
import com.dravator.map.gismap.ArcgisMapManager;

public final class GridLabelObserver implements Observer<Boolean> {

    public static final GridLabelObserver INSTANCE = new GridLabelObserver();


    @Override
    public void onChanged(Boolean showGrid) {
        ArcgisMapManager manager = ArcgisMapManager.getInstance();
        // 显示经纬度
        if (showGrid) {
            // An existing grid is left as it is, so repeated true values neither restyle it nor
            // pick up a changed label format.
            if (manager.mapView.getGrid() == null) {
                Grid grid = new LatitudeLongitudeGrid();
                grid.setLabelPosition(Grid.LabelPosition.CENTER);
                manager.mapView.setGrid(grid);

                Grid _grid = manager.mapView.getGrid();
                int levelCount = _grid.getLevelCount();// 网格等级数

                // 设置线条样式
                for (int i = 0; i <= levelCount - 1; i++) {
                    // Line width grows with the level index: level 0 gets width 1 and level 3 gets
                    // width 4.
                    _grid.setLineSymbol(i, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.GREEN, i + 1));
                }

                // 设置文本样式
                for (int i = 0; i <= levelCount - 1; i++) {
                    TextSymbol textSymbol = new TextSymbol();
                    textSymbol.setColor(Color.GREEN);
                    textSymbol.setSize(14);
                    textSymbol.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
                    textSymbol.setVerticalAlignment(TextSymbol.VerticalAlignment.TOP);
                    textSymbol.setHaloColor(0xFFFFFFFF );// 背景白色
                    // Halo width follows the level the same way, 1 for level 0 up to levelCount
                    // for the last level.
                    textSymbol.setHaloWidth(i + 1);
                    _grid.setTextSymbol(i, textSymbol);
                }

                if (_grid instanceof LatitudeLongitudeGrid) {
                    Boolean dmsFormat = DsjApp.instance.getSettingViewModel().latLngIsDms.getValue();
                    LatitudeLongitudeGrid latitudeLongitudeGrid = (LatitudeLongitudeGrid) _grid;
                    latitudeLongitudeGrid.setLabelFormat(dmsFormat ? LatitudeLongitudeGrid.LabelFormat.DEGREES_MINUTES_SECONDS : LatitudeLongitudeGrid.LabelFormat.DECIMAL_DEGREES);
                }
            }
        } else {
            manager.mapView.setGrid(null);
        }
    }
}
