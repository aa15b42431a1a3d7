/*
 * Base binding for the project share popup, exposing its two QR image views, name and id texts and
 * five buttons as final fields set once by the subclass.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the project share popup: member avatars, name, id, QR code and the share buttons.
 */
public abstract class PopupProjectShareQrcodeLayoutBinding extends ViewDataBinding {
  /**
   * An ImageView, unlike the four text buttons.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView wechatButton;

  /**
   * Nine parameters in field order, mixing ImageView and TextView; the subclass casts each from
   * its id slot, for example qrCodeImage from slot 1 and qrImage from slot 4.
   */
  public PopupProjectShareQrcodeLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView closeButton, TextView copyButton, TextView idText, TextView moreButton, TextView nameText, ImageView qrCodeImage, ImageView qrImage, TextView saveButton, TextView wechatButton) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.copyButton = copyButton;
    this.idText = idText;
    this.moreButton = moreButton;
    this.nameText = nameText;
    this.qrCodeImage = qrCodeImage;
    this.qrImage = qrImage;
    this.saveButton = saveButton;
    this.wechatButton = wechatButton;
  }
}
