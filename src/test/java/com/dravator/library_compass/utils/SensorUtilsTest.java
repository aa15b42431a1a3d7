package com.dravator.library_compass.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The compass's and the level's readings from accelerometer and magnetometer values fed through the
 * SensorManager. The device's axes are given in world axes (east, north, up); the sensors then read
 * gravity's reaction (up) and a field pointing north and down, in device axes.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorUtilsTest {
    private static final double[] UP = {0, 0, 9.81};
    private static final double[] FIELD = {0, 22, -40};

    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private SensorUtils sensorUtils;
    private final List<float[]> readings = new ArrayList<>();

    @Before
    public void setUp() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        sensorUtils = new SensorUtils(RuntimeEnvironment.getApplication());
        sensorUtils.setSensorListener((x, y, z) -> readings.add(new float[]{x, y, z}));
        sensorUtils.start();
    }

    /** A world vector in device axes. */
    private static float[] inDevice(double[] v, double[] right, double[] top, double[] out) {
        return new float[]{(float) dot(v, right), (float) dot(v, top), (float) dot(v, out)};
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private void feed(double[] right, double[] top, double[] out) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(inDevice(UP, right, top, out)).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(inDevice(FIELD, right, top, out)).build());
    }

    @Test
    public void compassReadsAzimuthAndTheDipOfThePlane() {
        // Top pointing east, the right edge (south side) lowered by 30 degrees.
        double c = Math.cos(Math.toRadians(30)), s = Math.sin(Math.toRadians(30));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(inDevice(UP, new double[]{0, -c, -s}, new double[]{1, 0, 0}, new double[]{0, -s, c})).build());
        // Nothing is told until both sensors have reported.
        assertTrue(readings.isEmpty());

        feed(new double[]{0, -c, -s}, new double[]{1, 0, 0}, new double[]{0, -s, c});
        float[] last = readings.get(readings.size() - 1);
        assertEquals(Math.toRadians(90), last[0], 1e-3);
        assertEquals(30f, sensorUtils.angles[0], 0.05f);
        assertEquals(180f, sensorUtils.angles[1], 0.05f);

        // Top pointing north-west, the top raised by 40 degrees: the plane dips to the south-east.
        double c2 = Math.cos(Math.toRadians(40)), s2 = Math.sin(Math.toRadians(40));
        double h = Math.sqrt(0.5);
        feed(new double[]{h, h, 0}, new double[]{-h * c2, h * c2, s2}, new double[]{h * s2, -h * s2, c2});
        last = readings.get(readings.size() - 1);
        assertEquals(Math.toRadians(-45), last[0], 1e-3);
        assertEquals(40f, sensorUtils.angles[0], 0.05f);
        assertEquals(135f, sensorUtils.angles[1], 0.05f);

        sensorUtils.stop();
        assertFalse(sensors.hasListener(sensorUtils));
    }

    @Test
    public void levelReadsTheTiltOfEachEdge() {
        // Top pointing north, the top raised by 10 degrees: pitch -10, no roll.
        double c = Math.cos(Math.toRadians(10)), s = Math.sin(Math.toRadians(10));
        feed(new double[]{1, 0, 0}, new double[]{0, c, s}, new double[]{0, -s, c});
        float[] last = readings.get(readings.size() - 1);
        assertEquals(Math.toRadians(-10), last[1], 1e-3);
        assertEquals(0, last[2], 1e-3);

        // Then the right edge raised by 10 degrees: the roll is told as +10 (its sign turned).
        feed(new double[]{c, 0, s}, new double[]{0, 1, 0}, new double[]{-s, 0, c});
        last = readings.get(readings.size() - 1);
        assertEquals(0, last[1], 1e-3);
        assertEquals(Math.toRadians(10), last[2], 1e-3);
    }
}
