/*
 * Turns accelerometer and magnetometer readings into orientation angles in degrees and passes them
 * to listener at most once every 200 ms. getInstance creates one shared object on first use, and
 * sensorListener is the SensorEventListener that feeds it. Each event replaces the stored reading
 * for its sensor type. The latest pair is then turned into a rotation matrix, remapped by remapX
 * and remapY, and converted by getOrientation. The reverse flag picks which azimuth shift is
 * applied.
 */
package com.dravator.library_camera.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorUtils {

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public int remapX=SensorManager.AXIS_X;
    public int remapY=SensorManager.AXIS_Y;
    public float[] accelValues = new float[3];
    public float[] magnetValues = new float[3];

    public boolean reverse;
    public static SensorUtils instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static SensorUtils getInstance(){
        if (instance==null){
            instance=new SensorUtils();
        }
        return instance;
    }

    public long lastUpdateTime=0;
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelValues = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetValues = event.values;
            }

            // This runs on an event from either sensor and uses the latest stored values of both.
            float[] r = new float[9];
            SensorManager.getRotationMatrix(r, null, accelValues, magnetValues);
            float[] outR = new float[9];
            float[] values = new float[3];
            // remapX and remapY default to AXIS_X and AXIS_Y, which leaves the matrix unchanged
            // unless a caller sets other axes.
            SensorManager.remapCoordinateSystem(r, remapX, remapY, outR);
            SensorManager.getOrientation(outR, values);
            // getOrientation fills values with azimuth, pitch and roll in radians, in that order.
            double x = Math.toDegrees(values[0]);
            double y = Math.toDegrees(values[1]);
            double z = Math.toDegrees(values[2]);

            // 首先将原始的方位角转换为常规方位角（0°~360°）
            while (x < 0) {
                x += 360;
            }
            // After both loops the azimuth lies in the range 0 to 360.
            while (x>360){
                x -= 360;
            }

            double ax=x,az,ay=y;
            // With reverse set, azimuth gains 90 modulo 360 (300 gives 30, 100 gives 190) and
            // pitch is negated. Otherwise azimuth loses 90 modulo 360 (45 gives 315, 180 gives
            // 90). Both branches set az to the absolute roll minus 90, so a roll of -120 gives 30.
            if (reverse) {
                if (x < 270&&x>=0){
                    ax = x + 90;
                }else {
                    ax =x-270;
                }
                az=Math.abs(z)-90;
                ay = -y; // 取y轴的负值

            }else {
                if (x < 90 && x>=0) {
                    ax = x + 270.0f;
                }else {
                    ax =x-90;
                }
                az=Math.abs(z)-90;

            }

            // 最多每200毫秒回调一次
            long nowTime = System.currentTimeMillis();
            // Angles are still computed on every event, but any event within 200 ms of the last
            // callback is dropped.
            if ((nowTime - lastUpdateTime) > 200){
                lastUpdateTime = nowTime;
                if (listener!=null){
                    // The second argument is the shifted roll az and the third is pitch ay, so the
                    // listener's y and z receive those values.
                    listener.onOrientationChanged(ax,az,ay);
                }
            }

        }



        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public interface SensorListener{
        void onOrientationChanged(double x,double y,double z);
    }

    public SensorListener listener;

}
