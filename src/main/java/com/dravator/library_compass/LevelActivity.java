package com.dravator.library_compass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.library_compass.utils.SensorUtils;
import com.dravator.library_compass.view.LevelView;
import com.dravator.map.R;

import app.ui.callback.UiCallback;
import app.ui.callbacks.ViewClickDispatcher;

/**
 * The spirit level: the bubble of {@link LevelView} follows the device's tilt while the screen is
 * shown.
 */
public class LevelActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public LevelView levelView;
    public SensorUtils sensorUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        levelView = findViewById(R.id.level_view);
        sensorUtils = new SensorUtils(this);
        // The sensor listener is UiCallback kind 23, the back button's ViewClickDispatcher type 4.
        sensorUtils.setSensorListener(new UiCallback(this));
        findViewById(R.id.level_back).setOnClickListener(new ViewClickDispatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorUtils.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorUtils.stop();
    }
}
