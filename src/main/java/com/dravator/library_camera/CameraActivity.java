/*
 * Runs a watermark camera screen that overlays the capture date, longitude/latitude, a
 * reverse-geocoded address and an azimuth on a CameraView preview, then shows a captured shot for
 * retake or save. initView wires the title bar, buttons and an orientation listener, and registers
 * accelerometer and magnetometer listeners on the shared SensorUtils singleton. initData fills the
 * watermark from the last known location and swaps the UI into preview mode when a picture
 * arrives. onResume applies the stored watermark preferences and attaches the location and
 * orientation listeners, which onPause detaches again. onDestroy unregisters the sensors and
 * clears the singleton's callback so it no longer points at this activity.
 */
package com.dravator.library_camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.OrientationEventListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dravator.library_camera.databinding.ActivityCameraBinding;
import com.dravator.library_camera.utils.LocationAddressUtils;
import com.dravator.library_camera.utils.AddressResponseHandler;
import com.dravator.library_camera.utils.SensorUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.XXPermissions;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.core.location.DsjLocation;
import com.alvelin.core.location.LocationController;
import com.alvelin.core.location.LocationListener;

import java.io.File;
import java.util.HashMap;

import app.ui.click.ActionClickListener;
import app.ui.callbacks.TouchDispatchListener;
import app.click.CameraPictureAndCompassCallback;
import app.click.CameraClickListener;
import app.click.CameraLayoutTask;
import app.click.LocationHandler;
import app.click.NavigationClickListener;
import app.dispatch2.MiscCleanupTask;
import app.geocode.AddressLookupTask;

public class CameraActivity extends BaseActivity<ActivityCameraBinding, ViewModel> {

    public static final int DEFAULT_INDEX = 0;
    public float gravityX;
    public float gravityY;
    /**
     * True while the captured-picture preview is shown instead of the live camera; onBackPressed
     * reads it to decide between returning to the camera and finishing.
     */
    public boolean isPreviewing = false;

    /**
     * Read from the launching intent's "isLngLatDms" extra, defaulting to false when the extra is
     * absent.
     */
    public boolean isLngLatDms = false;

    public OrientationEventListener orientationListener;
    /**
     * Last snapped device rotation in degrees (0, 90, 180 or 270), or -1 while the orientation is
     * unknown, which is also the starting value.
     */
    public int rotation = -1;

    public int lastSensorState;
    public int lastOrientation;
    /**
     * Created in initData, then added to LocationController in onResume and removed in onPause, so
     * location updates reach this screen only while it is in the foreground.
     */
    public LocationListener locationListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {

        isLngLatDms = getIntent().getBooleanExtra("isLngLatDms", false);

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                onBackPressed();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Only OFF and TORCH alternate here, with the right icon swapped to match; a flash
                // in any other mode is left unchanged by the click.
                Flash flash = binding.cameraView.getFlash();
                if (flash == Flash.OFF) {
                    binding.cameraView.setFlash(Flash.TORCH);
                    binding.titleBar.setRightIcon(R.mipmap.camera_flash_open);
                } else if (flash == Flash.TORCH) {
                    binding.cameraView.setFlash(Flash.OFF);
                    binding.titleBar.setRightIcon(R.mipmap.camera_flash_close);
                }

            }
        });

        binding.shutterButton.setOnClickListener(new CameraClickListener(this, 0));
        binding.watermarkLayout.setOnTouchListener(new TouchDispatchListener(this));

        binding.switchCameraButton.setOnClickListener(new CameraClickListener(this, 1));
        binding.settingsButton.setOnClickListener(NavigationClickListener.cameraSettings);
        // Turns raw orientation degrees into one of four right angles and re-lays out the
        // watermark only when that angle changes; enabled in onResume and disabled in onPause.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Ignores late callbacks once the activity is finishing, so the bindings are not
                // touched during teardown.
                if (isFinishing()) {
                    return;
                }

                // Previous rotation, kept so the watermark is only re-laid out when the snapped
                // value actually changes.
                int temp = rotation;
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies close to flat; the rotation is reset and nothing is re-laid out.
                if (orientation == -1) {
                    rotation = -1;
                    return;
                }
                // Snap to a right angle only near 90/180/270; the band around 0 counts as 0
                if (orientation <= 350 && orientation >= 10) {
                    // Readings between the bands keep the previous rotation, e.g. 95 snaps to 90,
                    // 135 leaves it unchanged, and 355 or 5 fall through to the else branch and
                    // give 0.
                    if (orientation > 80 && orientation < 100) {
                        rotation = 90;
                    } else if (orientation > 170 && orientation < 190) {
                        rotation = 180;
                    } else if (orientation > 260 && orientation < 280) {
                        rotation = 270;
                    }
                } else {
                    rotation = 0;
                }
                // Example: tilting from 0 to a reading of 85 sets rotation to 90, so the layout
                // task is posted and the watermark turns by -90 degrees to stay upright against
                // the turned device.
                if (temp != rotation) {

                    binding.watermarkLayout.post(new CameraLayoutTask(CameraActivity.this, 2));
                    binding.watermarkLayout.setRotation(-rotation);

                    // Axes used to remap the sensor coordinates to the current device rotation
                    SensorUtils sensorUtils = SensorUtils.getInstance();
                    int rot = rotation;

                    // Each snapped rotation stores its own axis pair and reverse flag on the
                    // shared SensorUtils instance; rotations 90 and 270 set reverse to true, 0 and
                    // 180 set it to false.
                    if (rot == 0) {
                        sensorUtils.remapX = SensorManager.AXIS_Y;
                        sensorUtils.remapY = SensorManager.AXIS_X;
                        sensorUtils.reverse = false;
                    } else if (rot == 90) {
                        sensorUtils.remapX = SensorManager.AXIS_MINUS_X;
                        sensorUtils.remapY = SensorManager.AXIS_MINUS_Y;
                        sensorUtils.reverse = true;

                    } else if (rot == 180) {
                        sensorUtils.remapX = SensorManager.AXIS_MINUS_Y;
                        sensorUtils.remapY = SensorManager.AXIS_MINUS_X;
                        sensorUtils.reverse = false;
                    } else if (rot == 270) {
                        sensorUtils.remapX = SensorManager.AXIS_X;
                        sensorUtils.remapY = SensorManager.AXIS_Y;
                        sensorUtils.reverse = true;
                    }
                }


            }
        };

        // The sensor manager and both sensors are looked up once per process and kept on the
        // singleton; later launches reuse them and only register the listener again.
        SensorUtils sensorUtils = SensorUtils.getInstance();
        if (sensorUtils.sensorManager == null) {
            sensorUtils.sensorManager = (SensorManager) CameraActivity.this.getSystemService(SENSOR_SERVICE);
            sensorUtils.accelerometer = sensorUtils.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorUtils.magnetometer = sensorUtils.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
        // Both sensors feed the same listener at SENSOR_DELAY_UI rate; onDestroy unregisters that
        // listener from every sensor in one call.
        sensorUtils.sensorManager.registerListener(sensorUtils.sensorListener, sensorUtils.accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorUtils.sensorManager.registerListener(sensorUtils.sensorListener, sensorUtils.magnetometer, SensorManager.SENSOR_DELAY_UI);
        // Cleared in onDestroy, so the singleton stops calling back into this activity once it is
        // destroyed.
        sensorUtils.listener = new CameraPictureAndCompassCallback(this, 0);
        // Without the CAMERA permission a layout task is posted 200 ms later; once the permission
        // is granted, onRequestPermissionsResult opens the camera.
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            ThreadUtils.getMainHandler().postDelayed(new CameraLayoutTask(CameraActivity.this, 0), 200);
        }
    }


    /**
     * Writes the captured picture to a file named with the current time.
     */
    public final void savePicture(PictureResult result) {
        // The name is "dsj_" plus the current epoch milliseconds, with .jpg for JPEG results and
        // .dng for any other format, so two captures in the same millisecond would get the same
        // name.
        String fileName = "dsj_" + System.currentTimeMillis();
        if (result.getFormat() == PictureFormat.JPEG) {
            fileName = fileName + ".jpg";
        } else {
            fileName = fileName + ".dng";
        }
        // Files go to the app-specific DCIM directory on external storage.
        String orientFilePath = PathUtils.getExternalAppDcimPath();
        File file = new File(orientFilePath, fileName);

        byte[] b = result.getData();
        // Writing runs through CameraUtils.writeToFile, which reports back through the callback
        // created here.
        CameraUtils.writeToFile(b, file, new CameraPictureAndCompassCallback(this, 2));


    }

    @Override
    public void initData() {

        // Ties CameraView to this activity's lifecycle, which opens and closes the camera as the
        // activity resumes and pauses.
        binding.cameraView.setLifecycleOwner(this);
        DsjLocation location = LocationController.getInstance().getCurrentLocation();
        // With no known location yet, the date, coordinate and address texts are left as they are.
        if (location != null) {
            // Both values are cut to six decimals and shown longitude first, e.g. longitude 116.4
            // and latitude 39.9 become "116.400000,39.900000".
            String x = NumberUtils.format(location.getLongitude(), 6), y = NumberUtils.format(location.getLatitude(), 6);
            String latLng = x + "," + y;
            String date = TimeUtils.millis2String(System.currentTimeMillis());

            binding.lngLatText.setText(latLng);
            binding.dateText.setText(date);

            updateAddress(location);
        }

        CameraListener cameraListener = new CameraListener() {

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // Setting this first makes a back press during preview return to the camera
                // instead of closing the screen.
                isPreviewing = true;

                binding.cameraView.setVisibility(View.GONE);
                binding.controlLayout.setVisibility(View.GONE);

                binding.previewLayout.setVisibility(View.VISIBLE);
                binding.previewActionLayout.setVisibility(View.VISIBLE);

                binding.titleBar.getTitleView().setText("相片预览");
                // Removing the right icon hides the flash toggle while the preview is shown;
                // resetToCamera restores it.
                binding.titleBar.setRightIcon(null);

                // The picture is decoded to a bitmap asynchronously and delivered through the
                // callback, not returned here.
                result.toBitmap(new CameraPictureAndCompassCallback(CameraActivity.this, 1));

                // Both preview buttons are rebound on every capture, so the save button always
                // acts on the newest PictureResult.
                binding.retakeButton.setOnClickListener(new CameraClickListener(CameraActivity.this, 2));
                binding.saveButton.setOnClickListener(new ActionClickListener(CameraActivity.this, result));
            }


        };

        binding.cameraView.addCameraListener(cameraListener);
        binding.cameraView.post(new CameraLayoutTask(CameraActivity.this, 1));


        locationListener = new LocationHandler(this);

    }

    /**
     * Reverses what onPictureTaken does: clears the preview flag, restores the title and flash
     * icon, shows the camera and controls again and hides the preview views.
     */
    public final void resetToCamera() {
        isPreviewing = false;
        binding.titleBar.getTitleView().setText("水印相机");
        binding.titleBar.setRightIcon(R.mipmap.camera_flash_close);
        binding.cameraView.setVisibility(View.VISIBLE);
        binding.controlLayout.setVisibility(View.VISIBLE);


        binding.previewLayout.setVisibility(View.GONE);
        binding.previewActionLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the address text from the best source at hand: the location's own address, a cached
     * one, or a background reverse-geocode request.
     */
    public final void updateAddress(DsjLocation location) {
        // Double-checked locking creates the shared LocationAddressUtils at most once, even if two
        // threads get here together.
        if (LocationAddressUtils.instance == null) {
            synchronized (LocationAddressUtils.class) {
                if (LocationAddressUtils.instance == null) {
                    LocationAddressUtils.instance = new LocationAddressUtils();
                }
            }
        }
        LocationAddressUtils addressUtils = LocationAddressUtils.instance;
        LocationAddressUtils.AddressCallBack callBack = new LocationAddressUtils.AddressCallBack() {
            @Override
            public void onSuccess(String address) {
                binding.addressText.setText(address);
            }

            @Override
            public void onFail(String errorMsg) {
            }
        };
        // Use the location's own address, else a cached one for the same place or a recent lookup, else reverse geocode
        if (location.getAddress() != null && location.getAddress().length() > 0) {
            addressUtils.address = location.getAddress();
            addressUtils.addressTime = System.currentTimeMillis();
            callBack.onSuccess(location.getAddress());
            addressUtils.location = location;
        } else {
            String lastAddress = addressUtils.address;
            if (lastAddress != null && lastAddress.length() > 0) {
                Location lastLocation = addressUtils.location;
                // Coordinates are compared with exact double equality, so even a tiny change in
                // position skips this shortcut.
                if (lastLocation != null && lastLocation.getLatitude() == location.getLatitude()
                        && addressUtils.location.getLongitude() == location.getLongitude()) {
                    callBack.onSuccess(addressUtils.address);
                    return;
                }
                // A cached address is still reused for a new position while it is younger than
                // minIntervalMillis, e.g. a cache set 10 s ago is reused whenever
                // minIntervalMillis is 10000 or more.
                if (System.currentTimeMillis() - addressUtils.addressTime <= addressUtils.minIntervalMillis) {
                    callBack.onSuccess(addressUtils.address);
                    return;
                }
            }
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            AddressResponseHandler responseHandler =
                    new AddressResponseHandler(addressUtils, callBack, location);
            // The coordinates and a version field are serialized to JSON and URL-encoded into the
            // postStr query parameter.
            HashMap<String, Object> params = new HashMap<>();
            params.put("lon", longitude);
            params.put("lat", latitude);
            params.put("ver", "1");
            // The host can be replaced through the "dsj.geocoderUrl" system property; if it is not
            // set, the tianditu host is used.
            String url = System.getProperty("dsj.geocoderUrl", "http://api.tianditu.gov.cn") + "/geocoder?postStr=" + EncodeUtils.urlEncode(GsonUtils.toJson(params))
                    + "&type=geocode&tk=YOUR_TIANDITU_KEY";
            // The request runs on a new plain thread so network I/O stays off the main thread; the
            // reply goes to the response handler together with the location and the cache.
            new Thread(new AddressLookupTask(url, responseHandler, 0)).start();
        }
    }

    @Override
    public void onBackPressed() {
        // In preview mode back returns to the live camera; otherwise the activity closes. The
        // title bar's left button takes the same path.
        if (isPreviewing) {
            resetToCamera();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sensor listeners registered in initView are removed here; the null check covers the case
        // where the manager was never obtained.
        SensorUtils sensorUtils = SensorUtils.getInstance();
        SensorManager sensorManager = sensorUtils.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorUtils.sensorListener);
        }
        sensorUtils.listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which adds the location listener back and re-enables the
        // orientation listener.
        LocationController.getInstance().removeLocationListener(locationListener);
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The snack bar dismissal is posted 200 ms after every permission result, granted or not.
        ThreadUtils.getMainHandler().postDelayed(MiscCleanupTask.dismissCameraSnackBar, 200);
        // Opens the camera on a non-empty result once the CAMERA permission is granted.
        if (grantResults.length > DEFAULT_INDEX && XXPermissions.isGranted(this, Manifest.permission.CAMERA)
                && !binding.cameraView.isOpened()) {
            binding.cameraView.open();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each watermark element is shown by default; CameraSettingActivity writes these same
        // keys, so changes show up when this screen resumes.
        boolean waterDate = SPUtils.getInstance().getBoolean("camera_show_water_date", true);
        boolean waterLngLat = SPUtils.getInstance().getBoolean("camera_show_water_lng_lat", true);
        boolean waterAddress = SPUtils.getInstance().getBoolean("camera_show_water_address", true);
        boolean waterAzimuth = SPUtils.getInstance().getBoolean("camera_show_water_azimuth", true);
        int size = SPUtils.getInstance().getInt("camera_water_size", 1);
        int tSize;
        // Stored size 0, 1 and 2 map to 18, 14 and 10; any other stored value falls back to 14,
        // the same as the default of 1.
        if (size == 0) {
            //大
            tSize = 18;
        } else if (size == 1) {
            //中
            tSize = 14;
        } else if (size == 2) {
            //小
            tSize = 10;
        } else {
            tSize = 14;
        }
        // TextView.setTextSize(float) takes scaled pixels (sp), so the chosen sizes follow the
        // user's font scale.
        binding.dateText.setTextSize(tSize);
        binding.lngLatText.setTextSize(tSize);
        binding.addressText.setTextSize(tSize);
        binding.dateLabel.setTextSize(tSize);
        binding.addressLabel.setTextSize(tSize);
        binding.azimuthText.setTextSize(tSize);

        if (!waterDate) {

            binding.dateLayout.setVisibility(View.GONE);
        } else {
            binding.dateLayout.setVisibility(View.VISIBLE);

        }

        if (!waterLngLat) {
            binding.lngLatLayout.setVisibility(View.GONE);

        } else {
            binding.lngLatLayout.setVisibility(View.VISIBLE);

        }

        if (!waterAddress) {
            binding.addressLayout.setVisibility(View.GONE);

        } else {
            binding.addressLayout.setVisibility(View.VISIBLE);

        }
        if (!waterAzimuth) {
            binding.azimuthLayout.setVisibility(View.GONE);
        } else {
            binding.azimuthLayout.setVisibility(View.VISIBLE);

        }

        LocationController.getInstance().addLocationListener(locationListener);

        // If the device cannot report orientation, the listener stays disabled and the watermark
        // keeps its last rotation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
        // Posted on every resume, as on every rotation change, so the watermark is laid out again
        // with the current settings.
        binding.watermarkLayout.post(new CameraLayoutTask(this, 2));

    }

}
