package com.dravator.map.tool.view;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.map.gismap.ArcgisMapManager;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The declination the tool shows for a tapped point, against NOAA's published WMM2025 test values.
 */
@RunWith(RobolectricTestRunner.class)
public class GcAndCpjViewTest {

    @Test
    public void declinationAt80North0EastMatchesTheModel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The tool's callout goes on the map view the manager holds, as MainActivity sets it.
        ArcgisMapManager.getInstance().mapView = new MapView(activity);
        GcAndCpjView view = new GcAndCpjView(activity);
        Callout callout = view.queryMagneticDeclination(new Point(0, 80, SpatialReferences.getWgs84()));

        // The tool uses today's date. The field's north and east components are linear in time, so
        // today's are interpolated from WMM2025_TEST_VALUES.txt (height 0, 80N 0E): X 6521.6 and
        // Y 145.9 nT at 2025.0 (D 1.28), X 6500.8 and Y 294.5 nT at 2027.5 (D 2.59).
        GregorianCalendar gc = new GregorianCalendar();
        double year = gc.get(1) + (double) gc.get(6) / gc.getActualMaximum(6);
        double f = (year - 2025.0) / 2.5;
        double x = 6521.6 + f * (6500.8 - 6521.6);
        double y = 145.9 + f * (294.5 - 145.9);
        double expected = Math.toDegrees(Math.atan2(y, x));

        ViewGroup wrapper = (ViewGroup) callout.getContent();
        String result = ((TextView) wrapper.getChildAt(3)).getText().toString();
        Matcher first = Pattern.compile("-?\\d*\\.\\d\\d").matcher(result);
        first.find();
        assertEquals(expected, Double.parseDouble(first.group()), 0.02);
        ArcgisMapManager.getInstance().mapView = null;
    }
}
