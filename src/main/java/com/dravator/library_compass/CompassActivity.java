package com.dravator.library_compass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.library_compass.utils.SensorUtils;
import com.dravator.library_compass.view.CompassView;
import com.dravator.map.R;

import app.ui.callback.UiCallback;
import compass.ui.CompassClickListener;

/**
 * The geological compass: the heading and, for the plane the device lies on, its dip direction and
 * dip angle. While measuring, the sensors drive the dial and dipDirection/dipAngle; locking stops
 * them and keeps the last reading in dia (dip direction) and dip (dip angle). Started with
 * "need_data_return", the locked reading can be returned to the form (result code 200, extras
 * "dia" and "dip").
 */
public class CompassActivity extends AppCompatActivity {

    public CompassView compassView;
    /**
     * Shown while measuring (holds the lock button).
     */
    public View activeView;
    /**
     * Shown while locked (holds measure-again and, when a result is wanted, confirm).
     */
    public View inactiveView;
    public SensorUtils sensorUtils;
    public MeasureController controller;
    /**
     * The latest reading, in whole degrees.
     */
    public int dipAngle;
    public int dipDirection;
    /**
     * The locked reading: dip direction and dip angle.
     */
    public int dia;
    public int dip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        compassView = findViewById(R.id.compass_view);
        activeView = findViewById(R.id.compass_active_view);
        inactiveView = findViewById(R.id.compass_inactive_view);
        sensorUtils = new SensorUtils(this);
        controller = new MeasureController();
        // The sensor listener is app.ui.callback.UiCallback (kind 22).
        sensorUtils.setSensorListener(new UiCallback(this));

        findViewById(R.id.compass_back).setOnClickListener(new CompassClickListener(this, 0));
        View confirm = findViewById(R.id.compass_confirm);
        confirm.setOnClickListener(new CompassClickListener(this, 1));
        confirm.setVisibility(getIntent().getBooleanExtra("need_data_return", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.compass_measure).setOnClickListener(new CompassClickListener(this, 2));
        findViewById(R.id.compass_lock).setOnClickListener(new CompassClickListener(this, 3));
        activeView.setVisibility(View.VISIBLE);
        inactiveView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller.measuring) {
            sensorUtils.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorUtils.stop();
    }

    /**
     * Starts and stops the measurement.
     */
    public class MeasureController {
        public boolean measuring = true;

        public void start() {
            measuring = true;
            sensorUtils.start();
        }

        /**
         * Stops the sensors and keeps the reading shown.
         */
        public void stop() {
            measuring = false;
            sensorUtils.stop();
            dia = dipDirection;
            dip = dipAngle;
        }
    }
}
