package com.dravator.library_camera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dravator.library_camera.view.YCameraView;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Views of the watermark camera (CameraActivity), under the names the screen reads them by. The
 * parameters come in the order ActivityCameraBindingImpl passes them: bottom_layout, camera, the
 * root, image, ok, preview_menu, re_camera, setting, take_picture, switcher, title_bar, the
 * address, azimuth, date and lng/lat rows with their titles and texts, watermark.
 */
public abstract class ActivityCameraBinding extends ViewDataBinding {
  /** Shutter, switch and settings row. */
  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final YCameraView cameraView;

  @NonNull
  public final RelativeLayout cameraLayout;

  /** The picture just taken. */
  @NonNull
  public final ImageView previewLayout;

  /** Keeps the picture. */
  @NonNull
  public final TextView saveButton;

  /** Retake and keep row, shown with the picture. */
  @NonNull
  public final LinearLayout previewActionLayout;

  @NonNull
  public final TextView retakeButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final ImageView shutterButton;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout azimuthLayout;

  @NonNull
  public final TextView azimuthLabel;

  @NonNull
  public final TextView azimuthText;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout lngLatLayout;

  @NonNull
  public final TextView lngLatLabel;

  @NonNull
  public final TextView lngLatText;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateText;

  /** The watermark laid over the preview. */
  @NonNull
  public final ShapeLinearLayout watermarkLayout;

  public ActivityCameraBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout controlLayout, YCameraView cameraView, RelativeLayout cameraLayout,
      ImageView previewLayout, TextView saveButton, LinearLayout previewActionLayout,
      TextView retakeButton, ImageView settingsButton, ImageView switchCameraButton,
      ImageView shutterButton, TitleBar titleBar, LinearLayout addressLayout, TextView addressLabel,
      TextView addressText, LinearLayout azimuthLayout, TextView azimuthLabel, TextView azimuthText,
      LinearLayout dateLayout, LinearLayout lngLatLayout, TextView lngLatLabel, TextView lngLatText,
      TextView dateLabel, TextView dateText, ShapeLinearLayout watermarkLayout) {
    super(bindingComponent, root, localFieldCount);
    this.controlLayout = controlLayout;
    this.cameraView = cameraView;
    this.cameraLayout = cameraLayout;
    this.previewLayout = previewLayout;
    this.saveButton = saveButton;
    this.previewActionLayout = previewActionLayout;
    this.retakeButton = retakeButton;
    this.settingsButton = settingsButton;
    this.switchCameraButton = switchCameraButton;
    this.shutterButton = shutterButton;
    this.titleBar = titleBar;
    this.addressLayout = addressLayout;
    this.addressLabel = addressLabel;
    this.addressText = addressText;
    this.azimuthLayout = azimuthLayout;
    this.azimuthLabel = azimuthLabel;
    this.azimuthText = azimuthText;
    this.dateLayout = dateLayout;
    this.lngLatLayout = lngLatLayout;
    this.lngLatLabel = lngLatLabel;
    this.lngLatText = lngLatText;
    this.dateLabel = dateLabel;
    this.dateText = dateText;
    this.watermarkLayout = watermarkLayout;
  }
}
