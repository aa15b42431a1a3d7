/*
 * Image view that tints its drawable through an ImageViewTinter, like the button, and also keeps
 * its own copy of the tint a caller chose. setEnabled uses that copy: disabling shows a light gray
 * tint, and enabling restores the chosen tint or clears the filter if none was set.
 */
package com.renlaria.widget.tinted;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

public class TintedImageView extends AppCompatImageView implements ImageViewTinter.ImageViewTinterOwner {

    public ImageViewTinter tinter;
    /**
     * The tint chosen through setTint, kept apart from the tinter's list so it can be restored
     * after the gray tint used while disabled.
     */
    public ColorStateList tintList;

    public TintedImageView(Context context) {
        super(context);
        initTinter(null, 0);
    }
    public TintedImageView(Context context, AttributeSet attrs) {
        // Passes a default style of 0 rather than the superclass's own default style attribute.
        super(context, attrs, 0);
        initTinter(attrs, 0);
    }
    public TintedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTinter(attrs, defStyleAttr);
    }

    public final void initTinter(AttributeSet attrs, int defStyleAttr) {
        tinter = new ImageViewTinter(this, attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        tinter.applyTint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setTint(@ColorInt int tintColor) {
        // Recorded here as well as in the tinter, so a later setEnabled(true) brings back this
        // color.
        tintList = ColorStateList.valueOf(tintColor);
        tinter.setTintList(tintList);
    }

    public void setTint(ColorStateList tintList) {
        // Stored even when the tinter already holds the same list, so the remembered tint is
        // always the last one set.
        this.tintList = tintList;
        if (tinter.tintList != tintList) {
            tinter.tintList = tintList;
            tinter.applyTint();
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        // For example, after setTint(Color.RED), setEnabled(false) gives a light gray filter and
        // setEnabled(true) restores red; with no tint ever set, enabling clears the filter.
        if (enable) {
            if (tintList == null) {
                tinter.setTintList(null);
            } else {
                tinter.setTintList(tintList);
            }
        } else {
            tinter.setTintList(ColorStateList.valueOf(Color.LTGRAY));
        }
        // Runs after the tint is swapped, so the state refresh from enabling or disabling calls
        // drawableStateChanged and looks up the color in the new list.
        super.setEnabled(enable);
    }

}
