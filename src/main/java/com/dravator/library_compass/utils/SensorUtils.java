package com.dravator.library_compass.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The device's attitude from the accelerometer and the magnetometer, for the compass and the
 * level. On every reading (once both sensors have reported) it tells the {@link SensorListener}
 * the orientation and keeps in {@link #angles} the attitude of the plane the device lies on.
 */
public class SensorUtils implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public float[] accelValues = new float[3];
    public float[] magnetValues = new float[3];
    public boolean hasAccel;
    public boolean hasMagnet;
    /**
     * The plane of the device's screen, in degrees: [0] its dip angle (0 to 90 from the
     * horizontal), [1] its dip direction (0 to 360 clockwise from magnetic north, the way the
     * plane slopes down).
     */
    public float[] angles = new float[2];
    public SensorListener listener;

    public SensorUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public interface SensorListener {
        /**
         * The orientation from {@link SensorManager#getOrientation}, in radians: x the azimuth of
         * the device's top (clockwise from magnetic north), y the pitch (negative when the top is
         * raised), z the roll with its sign turned (positive when the right edge is raised).
         */
        void onSensorChanged(float x, float y, float z);
    }

    public void setSensorListener(SensorListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, accelValues, 0, 3);
            hasAccel = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetValues, 0, 3);
            hasMagnet = true;
        }
        if (!hasAccel || !hasMagnet) {
            return;
        }
        float[] rotation = new float[9];
        // False in free fall or when the field is parallel to gravity: no attitude then.
        if (!SensorManager.getRotationMatrix(rotation, null, accelValues, magnetValues)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        updateAngles(rotation);
        if (listener != null) {
            listener.onSensorChanged(orientation[0], orientation[1], -orientation[2]);
        }
    }

    /**
     * The dip angle is the angle between the screen's normal and the vertical. The dip direction
     * is the bearing of gravity's component in the screen plane, taken to the world (east, north)
     * through the rotation matrix.
     */
    public final void updateAngles(float[] rotation) {
        double ax = accelValues[0], ay = accelValues[1], az = accelValues[2];
        double g = Math.sqrt(ax * ax + ay * ay + az * az);
        double dip = Math.toDegrees(Math.acos(Math.min(1.0, Math.abs(az) / g)));
        // Gravity points opposite to the accelerometer reading; its part in the screen plane.
        double downX = -ax, downY = -ay;
        double east = rotation[0] * downX + rotation[1] * downY;
        double north = rotation[3] * downX + rotation[4] * downY;
        double direction = Math.toDegrees(Math.atan2(east, north));
        if (direction < 0) {
            direction += 360;
        }
        angles[0] = (float) dip;
        angles[1] = (float) direction;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
