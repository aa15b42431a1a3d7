/*
 * Checks TintedImageView, whose tinter turns a colour from the z_tinted_color attribute or from
 * setTint into a SRC_IN colour filter on the view. A disabled view gets a light grey filter.
 * Re-enabling restores the view's own tint, or no filter when it never had one.
 */
package com.renlaria.widget.tinted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Icons tinted from XML or code, greyed while disabled. */
@RunWith(RobolectricTestRunner.class)
public class TintedImageViewTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Builds the filter the view is expected to set; assertEquals relies on the filter's equality
     * by colour and mode.
     */
    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Test
    public void xmlTintIsAppliedToTheDrawable() {
        // The attribute's hex text parses to opaque green, equal to Color.GREEN.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.z_tinted_color, "#FF00FF00").build();
        TintedImageView view = new TintedImageView(context, attrs);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // The tint is applied explicitly after the drawable is set, then read back as the view's
        // filter.
        view.tinter.applyTint();

        assertEquals(tint(Color.GREEN), view.getColorFilter());
    }

    @Test
    public void disabledIsGreyAndEnablingBringsTheOwnTintBack() {
        TintedImageView view = new TintedImageView(context);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.setTint(Color.BLUE);
        assertEquals(tint(Color.BLUE), view.getColorFilter());

        view.setEnabled(false);
        // LTGRAY replaces the blue while disabled.
        assertEquals(tint(Color.LTGRAY), view.getColorFilter());
        view.setEnabled(true);
        assertEquals(tint(Color.BLUE), view.getColorFilter());

        TintedImageView untinted = new TintedImageView(context);
        untinted.setImageDrawable(new ColorDrawable(Color.RED));
        untinted.setEnabled(false);
        untinted.setEnabled(true);
        // Without a tint, disabling and re-enabling leaves no grey filter behind.
        assertNull(untinted.getColorFilter());
    }
}
