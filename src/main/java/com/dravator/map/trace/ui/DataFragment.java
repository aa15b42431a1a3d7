/*
 * Fills the trip summary view from a RouteRecord: start and end addresses, formatted duration,
 * distance in km, average speed in km/h and creation time. When no record was passed in, the view
 * is left untouched.
 */
package com.dravator.map.trace.ui;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravator.map.R;
import com.dravator.map.databinding.FragmentTraceDataBinding;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.utils.YTimeUtils;
import com.alvelin.core.base.BaseFragment;

public class DataFragment extends BaseFragment<FragmentTraceDataBinding, ViewModel> {
    public RouteRecord routeRecord;

    public DataFragment() {
    }

    public DataFragment(RouteRecord routeRecord) {
        this.routeRecord = routeRecord;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trace_data;
    }

    @Override
    public void initView() {

    }

    public static final int defaultIndex = 0;

    @Override
    public void initData() {
        if (routeRecord == null) {
            return;
        }

        long duration = routeRecord.duration;
        double distance = routeRecord.distance;
        // Distance is held in metres and divided by 1000, then shown as kilometres with two
        // fraction digits.
        String distanceStr = NumberUtils.format(distance / 1000, 2) + "km";
        double speed = 0;
        // Either value at zero leaves speed at 0, which also keeps a zero duration out of the
        // divisor.
        if (duration != 0 && distance != 0) {
            // Metres over seconds times 3.6 gives km/h: 1000 m in 300,000 ms is 12 km/h.
            speed = distance / (duration / 1000.0) * 3.6f;
        }
        // A null or empty address leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(routeRecord.startAddress)) {
            binding.startAddressTv.setText(routeRecord.startAddress + "");
        }
        if (!TextUtils.isEmpty(routeRecord.endAddress)) {
            binding.endAddressTv.setText(routeRecord.endAddress + "");
        }

        binding.durationTv.setText(YTimeUtils.formatDuration(duration));
        binding.distanceTv.setText(distanceStr);
        binding.speedTv.setText(NumberUtils.format(speed, 2) + "km/h");
        // createTime is in milliseconds and is rendered with the default pattern of
        // TimeUtils.millis2String.
        binding.createTimeTv.setText(TimeUtils.millis2String(routeRecord.createTime));

    }
}
