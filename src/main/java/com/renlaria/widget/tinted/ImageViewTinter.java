/*
 * Tint helper owned by an image view, shared by the tinted image widgets. The constructor reads an
 * optional tint color list from the layout attributes. applyTint turns the list into a color
 * filter for the view's current drawable state, and owners call it again whenever that state
 * changes.
 */
package com.renlaria.widget.tinted;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class ImageViewTinter {
    public ColorStateList tintList;
    public ImageView imageView;

     public ImageViewTinter(ImageViewTinterOwner owner, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The owner must also be an ImageView, otherwise this cast throws.
        this.imageView = (ImageView) owner;

        if (attrs != null) {
            TypedArray typedArray = imageView.getContext().obtainStyledAttributes(
                    attrs, R.styleable.TintedImage, defStyleAttr, 0);

            if (typedArray.hasValue(R.styleable.TintedImage_z_tinted_color)) {
                setTintList(typedArray.getColorStateList(R.styleable.TintedImage_z_tinted_color));
            }

            // The typed array is recycled in every case after reading, whether or not the tint
            // attribute was present.
            typedArray.recycle();
        }
    }

     public void setTintList(ColorStateList tintList) {
        // The check is by reference, so passing the same list object again skips applyTint.
        if (this.tintList == tintList) {
            return;
        }
        this.tintList = tintList;
        applyTint();
    }

   public final void applyTint() {
        // With no drawable set there is nothing to tint, and any filter already present stays.
        if (imageView.getDrawable() == null) {
            return;
        }
        if (tintList == null) {
            imageView.clearColorFilter();
        } else {
            // A state the list does not cover gets transparent; SRC_IN then draws that color in
            // place of the drawable's pixels, keeping their alpha.
            int color = tintList.getColorForState(imageView.getDrawableState(), Color.TRANSPARENT);
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public interface ImageViewTinterOwner {

    }

}
