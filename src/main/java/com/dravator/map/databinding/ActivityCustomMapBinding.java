/*
 * Holds typed references to a map-layer form layout. These are name, host and URL edits, texts
 * showing the chosen type, format, projection, cs, image size and zoom bounds, the LinearLayout
 * buttons and sections around them, a save button and a TitleBar. The implementing subclass
 * resolves every view and passes it in once, and callers then read the public final fields.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public abstract class ActivityCustomMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView layerCsText;

  @NonNull
  public final LinearLayout layerCsBtn;

  @NonNull
  public final TextView layerFormatText;

  @NonNull
  public final EditText layerHostEdit;

  @NonNull
  public final TextView layerImageSizeText;

  @NonNull
  public final LinearLayout layerImageSizeBtn;

  @NonNull
  public final TextView layerMaxZoomText;

  @NonNull
  public final LinearLayout layerMaxZoomBtn;

  @NonNull
  public final TextView layerMinZoomText;

  @NonNull
  public final LinearLayout layerMinZoomBtn;

  @NonNull
  public final EditText layerNameEdit;

  @NonNull
  public final TextView layerProjectionText;

  @NonNull
  public final LinearLayout layerProjectionBtn;

  @NonNull
  public final TextView layerTypeText;

  /**
   * Typed as ShapeEditText, unlike the two plain EditText fields.
   */
  @NonNull
  public final ShapeEditText layerUrlEdit;

  @NonNull
  public final LinearLayout mapLayerFormatLayout;

  @NonNull
  public final LinearLayout mapSourceLayout;

  @NonNull
  public final LinearLayout mapTypeLayout;

  @NonNull
  public final ShapeTextView saveButton;

  @NonNull
  public final TextView sourceTypeText;

  @NonNull
  public final LinearLayout tileParamLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView urlTipTitleText;

  /**
   * Takes twenty-three views positionally, many of them TextView or LinearLayout, so a swapped
   * pair still type-checks but binds the wrong view. The order must match the argument list in
   * ActivityCustomMapBindingImpl, for example layerCsText first and urlTipTitleText last.
   */
  public ActivityCustomMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView layerCsText, LinearLayout layerCsBtn, TextView layerFormatText,
      EditText layerHostEdit, TextView layerImageSizeText, LinearLayout layerImageSizeBtn,
      TextView layerMaxZoomText, LinearLayout layerMaxZoomBtn, TextView layerMinZoomText,
      LinearLayout layerMinZoomBtn, EditText layerNameEdit, TextView layerProjectionText,
      LinearLayout layerProjectionBtn, TextView layerTypeText, ShapeEditText layerUrlEdit,
      LinearLayout mapLayerFormatLayout, LinearLayout mapSourceLayout,
      LinearLayout mapTypeLayout, ShapeTextView saveButton, TextView sourceTypeText,
      LinearLayout tileParamLayout, TitleBar titleBar, TextView urlTipTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layerCsText = layerCsText;
    this.layerCsBtn = layerCsBtn;
    this.layerFormatText = layerFormatText;
    this.layerHostEdit = layerHostEdit;
    this.layerImageSizeText = layerImageSizeText;
    this.layerImageSizeBtn = layerImageSizeBtn;
    this.layerMaxZoomText = layerMaxZoomText;
    this.layerMaxZoomBtn = layerMaxZoomBtn;
    this.layerMinZoomText = layerMinZoomText;
    this.layerMinZoomBtn = layerMinZoomBtn;
    this.layerNameEdit = layerNameEdit;
    this.layerProjectionText = layerProjectionText;
    this.layerProjectionBtn = layerProjectionBtn;
    this.layerTypeText = layerTypeText;
    this.layerUrlEdit = layerUrlEdit;
    this.mapLayerFormatLayout = mapLayerFormatLayout;
    this.mapSourceLayout = mapSourceLayout;
    this.mapTypeLayout = mapTypeLayout;
    this.saveButton = saveButton;
    this.sourceTypeText = sourceTypeText;
    this.tileParamLayout = tileParamLayout;
    this.titleBar = titleBar;
    this.urlTipTitleText = urlTipTitleText;
  }
}
