/*
 * Adds an accelerometer and a magnetic sensor to Robolectric's sensor manager and starts the
 * compass for a form with need_data_return. Readings are written straight into the activity's
 * fields instead of arriving as sensor events. It then presses lock, measure, lock and confirm,
 * checking that sensorUtils is unregistered and registered in step and that the active and
 * inactive views swap. Finally it checks that the result carries the last locked reading.
 */
package com.dravator.library_compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.dravator.map.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The compass screen started for a form field: locking keeps the reading and stops the sensors,
 * measuring again restarts them, and confirming returns the locked reading.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void lockedReadingIsReturnedToTheForm() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompassActivity.class)
                .putExtra("need_data_return", true);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class, intent).setup().get();
        // The activity registers sensorUtils during setup, now that both sensor types exist.
        assertTrue(sensors.hasListener(activity.sensorUtils));
        // The confirm button shows because need_data_return was set.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.compass_confirm).getVisibility());

        // The latest reading, as the sensor listener leaves it.
        activity.dipDirection = 135;
        activity.dipAngle = 40;
        activity.findViewById(R.id.compass_lock).performClick();
        assertFalse(sensors.hasListener(activity.sensorUtils));
        assertEquals(View.GONE, activity.activeView.getVisibility());
        assertEquals(View.VISIBLE, activity.inactiveView.getVisibility());

        activity.findViewById(R.id.compass_measure).performClick();
        assertTrue(sensors.hasListener(activity.sensorUtils));
        // Only the direction changes before the second lock, so the result pairs 300 with the 40
        // kept from before; the first lock's 135 is not returned.
        activity.dipDirection = 300;
        activity.findViewById(R.id.compass_lock).performClick();

        activity.findViewById(R.id.compass_confirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // 200 is the screen's own result code rather than RESULT_OK, and both values come back as
        // strings.
        assertEquals(200, shadow.getResultCode());
        assertEquals("300", shadow.getResultIntent().getStringExtra("dia"));
        assertEquals("40", shadow.getResultIntent().getStringExtra("dip"));
        assertTrue(activity.isFinishing());
    }
}
