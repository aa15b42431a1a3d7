/*
 * Turns orientation sensor readings into a screen-relative heading in degrees and reports it to a
 * listener. The constructor looks up the orientation sensor. onSensorChanged corrects the azimuth
 * for display rotation, folds it into the -180 to 180 range and passes it to angleListener.
 * lastUpdateTime and lastAngle hold back reports that come too soon or change too little.
 */
package com.dravator.map.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

public class SensorEventHelper implements SensorEventListener {

    public Sensor sensor;

    public SensorManager sensorManager;

    public Context context;
    /**
     * Set by the caller; while it is null, headings are still tracked in lastAngle but not
     * reported.
     */
    public PhoneRotateAngleListener angleListener;

    public SensorEventHelper(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public long lastUpdateTime = 0;

    public float lastAngle;


    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        // Events within 200 ms of the last reported change are dropped; the time advances only
        // when a change is reported.
        if (currentTimeMillis - lastUpdateTime < 200) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float angle1 = event.values[0];
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int degree = 0;
            if (rotation == Surface.ROTATION_90) {
                degree = 90;
            } else if (rotation == Surface.ROTATION_180) {
                degree = 180;
            } else if (rotation == Surface.ROTATION_270) {
                degree = -90;
            }
            // Example: azimuth 350 with the display rotated 90 gives 440 % 360 = 80. Azimuth 200
            // with no rotation stays 200 here, then becomes 200 - 360 = -160.
            float angle = (angle1 + degree) % 360;
            if (angle > 180) {
                angle -= 360;
            } else if (angle < -180) {
                angle += 360;
            }

            // Changes under 3 degrees are ignored. A NaN angle fails this comparison, so it passes
            // on and is replaced by 0 below.
            if (Math.abs(lastAngle - angle) < 3) {
                return;
            }

            if (Float.isNaN(angle)) {
                angle = 0;
            }
            lastAngle = angle;
            if (angleListener != null) {
                angleListener.onAngleChanged(angle);
            }
            lastUpdateTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface PhoneRotateAngleListener {
        void onAngleChanged(float angle);
    }

}
