package com.dravator.library_compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dravator.library_compass.view.LevelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The level's bubble for a tilt, through the screen's sensor listener (UiCallback kind 23).
 */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    /** The right edge raised by the angle: gravity's reaction and a north-down field in device axes. */
    private static void tiltRightEdge(ShadowSensorManager sensors, Sensor accel, Sensor magnet, double degrees) {
        double c = Math.cos(Math.toRadians(degrees)), s = Math.sin(Math.toRadians(degrees));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
                .setValues(new float[]{(float) (9.81 * s), 0, (float) (9.81 * c)}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnet)
                .setValues(new float[]{(float) (-40 * s), 22, (float) (-40 * c)}).build());
    }

    @Test
    public void bubbleMovesToTheRaisedEdgeAndStopsAtTheRim() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accel);
        sensors.addSensor(magnet);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        LevelView view = activity.levelView;

        // 10 degrees: a right angle maps to the outer radius, so the bubble moves R/9 to the right.
        tiltRightEdge(sensors, accel, magnet, 10);
        assertEquals(view.center.x + view.outerRadius / 9, view.bubbleCenter.x, 0.5f);
        assertEquals(view.center.y, view.bubbleCenter.y, 0.5f);

        // 80 degrees would put it past the rim: it stops where the whole bubble still fits.
        tiltRightEdge(sensors, accel, magnet, 80);
        assertEquals(view.center.x + view.outerRadius - view.bubbleRadius, view.bubbleCenter.x, 0.5f);
    }
}
