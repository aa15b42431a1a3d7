/*
 * Holds final references to the seven views of one banner page, set once in the constructor so a
 * caller can fill the picture and texts and reach the claim button without searching the tree. The
 * button is a ShapeTextView from the com.hjq.shape library; the rest are a plain ImageView and
 * TextViews.
 */
package com.dravator.map.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.hjq.shape.view.ShapeTextView;

/**
 * Views of one grade banner page: the picture, the grade's name, remark and threshold, its gift
 * and the claim button.
 */
public abstract class FragmentUserLevelBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ShapeTextView claimButton;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView giftRemarkText;

  @NonNull
  public final TextView growthText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView remarkText;

  /**
   * Views arrive in alphabetical field order, and subclasses must keep that order when passing
   * them.
   */
  public FragmentUserLevelBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage, ShapeTextView claimButton, TextView giftNameText,
      TextView giftRemarkText, TextView growthText, TextView nameText, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.claimButton = claimButton;
    this.giftNameText = giftNameText;
    this.giftRemarkText = giftRemarkText;
    this.growthText = growthText;
    this.nameText = nameText;
    this.remarkText = remarkText;
  }
}
