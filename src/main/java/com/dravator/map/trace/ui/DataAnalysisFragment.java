/*
 * Plots a recorded route as two lines: speed in km/h on the left axis and elevation on the right.
 * The x axis is either elapsed time or distance travelled. initData wires the two buttons to
 * updateChart, which on every call rebuilds all entries, the axis label and the x formatter, then
 * replaces the chart data. trackPoints and routeRecord must be set from outside before a button is
 * tapped; routeRecord's duration picks the time unit.
 */
package com.dravator.map.trace.ui;

import android.graphics.Color;
import android.location.Location;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.NumberUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.FragmentDataAnalysisBinding;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.alvelin.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DataAnalysisFragment extends BaseFragment<FragmentDataAnalysisBinding, ViewModel> {
    public RouteRecord routeRecord;
    /**
     * Scratch buffer for Location.distanceBetween; only index 0, the distance, is read back, and
     * each call overwrites it.
     */
    public float[] distanceResult = new float[3];
    /**
     * Stays null until assigned from outside, in which case updateChart styles the axes and
     * returns without drawing anything.
     */
    public List<TrackPoint> trackPoints;


    public DataAnalysisFragment() {
    }

    public DataAnalysisFragment(RouteRecord routeRecord) {
        this.routeRecord = routeRecord;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_analysis;
    }

    @Override
    public ViewModel createViewModel() {
        return null;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {

        binding.distanceBtn.setOnClickListener(v -> {
            // any index other than TYPE_TIME plots against distance
            updateChart(1);
        });

        binding.timeBtn.setOnClickListener(v -> {
            updateChart(TYPE_TIME);
        });

    }


    /**
     * Selects the time-based x axis in updateChart; every other index selects distance.
     */
    public static final int TYPE_TIME = 0;

    public void updateChart(int currIndex) {
        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        if (trackPoints == null) {
            return;
        }
        List<Entry> valuesSpeed = new ArrayList<>();
        List<Entry> valuesHeight = new ArrayList<>();
        Description description = new Description();
        description.setEnabled(true);
        binding.chart.setDescription(description);

        final long duration = routeRecord.getDuration();
        if (currIndex == TYPE_TIME) {
            // Duration is in milliseconds: under 300,000 (5 minutes) the axis stays in seconds,
            // under 18,000,000 (5 hours) it reads in minutes, otherwise in hours.
            if (duration < 1000 * 60 * 5) {
                description.setText("时间(秒)");
            } else if (duration < 1000 * 60 * 60 * 5) {
                description.setText("时间(分)");
            } else {
                description.setText("时间(小时)");
            }
            // Entry x values are always seconds; the formatter only rescales the label, so on a
            // 2-hour route an x of 5400 is shown as 90 minutes with two fraction digits.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (duration < 1000 * 60 * 5) {
                        return String.valueOf(value);
                    } else if (duration < 1000 * 60 * 60 * 5) {
                        return NumberUtils.format(value / 60, 2);

                    }
                    return NumberUtils.format(value / 3600, 2);
                }
            });
        } else {
            description.setText("里程(米)");
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf(value);
                }
            });
        }
        // trackPointList grows to the points seen so far, so in distance mode each point's x is
        // the path length from the first point, summed again from the start for every point.
        List<TrackPoint> trackPointList = new ArrayList<>();
        TrackPoint startTrackPoint = null;
        for (int j = 0; j < trackPoints.size(); j++) {
            TrackPoint nextTrackPoint = trackPoints.get(j);
            trackPointList.add(nextTrackPoint);
            if (j == 0) {
                startTrackPoint = nextTrackPoint;

            }
            float x;
            if (currIndex == TYPE_TIME) {
                // The millisecond gap is cast to int and then integer-divided, so a gap of 2,500
                // ms plots at 2 seconds.
                x = (int) (nextTrackPoint.time - startTrackPoint.time) / 1000;
            } else {
                double distance = 0.0;
                if (trackPointList.size() != 1) {
                    for (int k = 1; k < trackPointList.size(); k++) {
                        Location.distanceBetween(trackPointList.get(k - 1).lat, trackPointList.get(k - 1).lon,
                                trackPointList.get(k).lat, trackPointList.get(k).lon, distanceResult);
                        distance += distanceResult[0];
                    }
                }
                x = (float) distance;
            }
            // Multiplying by 3.6 converts metres per second to km/h, so a speed of 10 plots as 36.
            float y1 = (float) (nextTrackPoint.speed * 3.6f);
            valuesSpeed.add(new Entry(x, y1));
            float y2 = (float) (nextTrackPoint.ele);
            valuesHeight.add(new Entry(x, y2));
        }
        LineDataSet set1;
        set1 = new LineDataSet(valuesSpeed, "速度(km/h)");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setHighLightColor(Color.RED);
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawValues(false);
        set1.setValueTextSize(12);

        LineDataSet set2;
        set2 = new LineDataSet(valuesHeight, "海拔(米)");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setHighLightColor(Color.RED);
        set2.setDrawValues(false);
        set2.setDrawFilled(true);
        set2.setDrawCircles(false);
        set2.setCircleColor(Color.BLUE);
        set2.setFillColor(Color.BLUE);
        set2.setColor(Color.BLUE);
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set2.setValueTextSize(12);
        // Speed is the first data set and elevation the second; both use the same x values built
        // in the loop above.
        LineData lineData = new LineData(set1);
        lineData.addDataSet(set2);

        binding.chart.setData(lineData);
        binding.chart.invalidate();
    }

}
