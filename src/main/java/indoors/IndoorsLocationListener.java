/*
 * Adapter that lets one object act as three indoor location callbacks for an
 * IndoorsLocationDataSource. Each callback passes its arguments unchanged, after the data source,
 * to a static method on IndoorsLocationDataSource: j for a time with a list, i for a time, text
 * and number, and k for location changes.
 */
package indoors;

import com.esri.arcgisruntime.internal.location.indoors.d_2;
import com.esri.arcgisruntime.location.IndoorsLocationDataSource;
import com.esri.arcgisruntime.location.LocationDataSource;

import java.util.Calendar;
import java.util.List;

public final class IndoorsLocationListener
implements com.esri.arcgisruntime.internal.location.indoors.c_2.b_2,
LocationDataSource.LocationChangedListener,
d_2.c_2 {
    public final IndoorsLocationDataSource dataSource;

    /**
     * The mode argument is accepted but not stored, so every instance acts the same.
     */
    public IndoorsLocationListener(IndoorsLocationDataSource locationDataSource, int mode) {
        this.dataSource = locationDataSource;
    }

    @Override
    public void a(Calendar calendar, List list) {
        IndoorsLocationDataSource.j(this.dataSource, calendar, list);
    }

    @Override
    public void a(Calendar calendar, String string, int n) {
        IndoorsLocationDataSource.i(this.dataSource, calendar, string, n);
    }

    @Override
    public void locationChanged(LocationDataSource.LocationChangedEvent locationChangedEvent) {
        IndoorsLocationDataSource.k(this.dataSource, locationChangedEvent);
    }
}
