/*
 * Image button that tints its drawable through an ImageViewTinter. Each constructor calls the
 * superclass first and then creates the tinter, which reads the tint attribute.
 * drawableStateChanged re-applies the tint, so a state-dependent color list follows pressed,
 * focused or enabled states.
 */
package com.renlaria.widget.tinted;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageButton;

public class TintedImageButton extends AppCompatImageButton implements ImageViewTinter.ImageViewTinterOwner {

    public ImageViewTinter tinter;

    public TintedImageButton(Context context) {
        super(context);
        initTinter(null, 0);
    }
    public TintedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTinter(attrs, 0);
    }
    public TintedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTinter(attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier tinter, dropping its tint list.
     */
    public final void initTinter(AttributeSet attrs, int defStyleAttr) {
        tinter = new ImageViewTinter(this, attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Re-runs the color lookup with the new drawable state; without it the filter would keep
        // the color of the previous state.
        tinter.applyTint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Wraps one color in a list that returns it for every state.
     */
    public void setTint(@ColorInt int tintColor) {
        tinter.setTintList(ColorStateList.valueOf(tintColor));
    }

    public void setTint(ColorStateList tintList) {
        // Writes the tinter's field directly, with the same reference check and re-apply as
        // setTintList.
        if (tinter.tintList != tintList) {
            tinter.tintList = tintList;
            tinter.applyTint();
        }
    }

}
