/*
 * Handles the results of a CameraActivity shot and its compass readings. A bitmap result is shown
 * in the activity's preview image. A file result is turned into a URI, copied into the system
 * gallery with a media-scan broadcast, and returned to the caller before the activity finishes; a
 * null file cancels instead. Each orientation update maps the azimuth to a direction label and
 * shows it, with the rounded degrees, in the azimuth text. The activity passed in is the only
 * shared state, and its binding is cast to ActivityCameraBinding, so any other binding type throws
 * ClassCastException.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.dravator.library_camera.CameraActivity;
import com.dravator.library_camera.databinding.ActivityCameraBinding;
import com.dravator.library_camera.utils.SensorUtils;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.FileCallback;

import text.DelimitedJoiner;
import text.TextBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

/**
 * Receives picture results and compass readings for CameraActivity.
 */
public final class CameraPictureAndCompassCallback implements SensorUtils.SensorListener, BitmapCallback, FileCallback {

    /**
     * The activity whose binding, intent and result every callback works on.
     */
    public final CameraActivity activity;

    public CameraPictureAndCompassCallback(CameraActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        ((ActivityCameraBinding) activity.binding).previewLayout.setImageBitmap(bitmap);
    }

    @Override
    public void onFileReady(File file) {
        // A null file means no picture: the caller gets RESULT_CANCELED with no data, and nothing
        // is written to the gallery.
        if (file == null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }
        Uri uri = null;
        Activity cameraActivity = activity;
        Context applicationContext = cameraActivity.getApplicationContext();
        if (file != null) {
            LogUtils.log(6, "cameraresult", TextBuilder.from("sdk int =").append(Build.VERSION.SDK_INT).toString());
            // From API 24 the URI comes from the app's FileProvider, under the package name plus
            // ".fileprovider". Older versions use a plain file URI. This URI is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = applicationContext != null ? FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".fileprovider", file) : null;
            } else {
                uri = Uri.fromFile(file);
            }
        }
        LogUtils.log(6, "cameraresult", uri.toString());
        // The scan broadcast and the returned result both use the plain file URI, not the
        // FileProvider one.
        Uri uri2 = Uri.fromFile(file);
        LogUtils.log(6, "cameraresult", uri2.toString());

        try {
            // Copies the picture into the system gallery. FileNotFoundException is only printed,
            // and the result is still returned below.
            MediaStore.Images.Media.insertImage(cameraActivity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            cameraActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri2));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The caller receives the file URI under the "output" extra together with RESULT_OK.
        cameraActivity.getIntent().putExtra("output", uri2);
        // The activity's own launch intent, now carrying the extra, is handed back as the result
        // data.
        cameraActivity.setResult(Activity.RESULT_OK, cameraActivity.getIntent());
        // Reached whether or not the gallery insert succeeded, so the caller always gets RESULT_OK
        // once a file exists.
        activity.finish();
    }

    @Override
    public void onOrientationChanged(double azimuth, double pitch, double roll) {
        CameraActivity activity2 = activity;
        Objects.requireNonNull(activity2);

        SensorUtils instance = SensorUtils.getInstance();
        Objects.requireNonNull(instance);
        String str = "";
        // Sectors: north covers 345 to 15 degrees, diagonals span 60 degrees and cardinals span
        // 30. For example, 200.4 shows "西南  200°". NaN matches no branch and leaves the direction
        // empty.
        if (azimuth > 15.0 && azimuth < 345.0) {
            double d = azimuth;
            // Everything above 15 and up to 75 takes the first diagonal label. The bound is
            // inclusive, so 75.0 still lands here rather than in the next sector.
            if (d <= 75.0) {
                str = "东北";
            } else if (d > 75.0 && azimuth <= 105.0) {
                str = "东";
            } else if (d > 105.0 && azimuth <= 165.0) {
                str = "东南";
            } else if (d > 165.0 && azimuth <= 195.0) {
                str = "南";
            } else if (d > 195.0 && azimuth <= 255.0) {
                str = "西南";
            } else if (d > 255.0 && azimuth <= 285.0) {
                str = "西";
            } else if (d > 285.0 && azimuth < 345.0) {
                str = "西北";
            }
        } else if (azimuth <= 15.0 || azimuth >= 345.0) {
            // Covers the sector on both sides of zero, so 350.2 and 8.0 both land here. Values
            // outside 0 to 360, such as -5 or 400, also fall into this branch.
            str = "北";
        }
        ((ActivityCameraBinding) activity2.binding).azimuthText.setText(DelimitedJoiner.join(str, "  ").append(Math.round(azimuth)).append("°").toString());
    }
}
