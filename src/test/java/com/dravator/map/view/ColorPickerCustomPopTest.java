/*
 * Tests ColorPickerCustomPop, a popup configured through its Builder's public fields and shown
 * over the activity's decor view with an observer. formatArgbHex renders a colour as 0x followed
 * by eight uppercase hex digits, alpha first. The ok button dismisses the popup and hands the
 * current colour to the observer, while cancel dismisses it without a call. One picked list
 * collects observer calls across both popups shown in a test.
 */
package com.dravator.map.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.dravator.map.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The colour picker popup of the style dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerCustomPopTest {

    private Activity activity;
    /**
     * Every colour handed to the observer; its size shows whether a button reported.
     */
    private final List<Integer> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Alpha is enabled, and the tests pass a half-transparent colour whose 0x80 alpha must come
     * back unchanged. The titles are set so the ok text can be checked.
     */
    private ColorPickerCustomPop show(int initialColor, boolean showIndicator) {
        ColorPickerCustomPop.Builder builder = new ColorPickerCustomPop.Builder(activity);
        builder.initialColor = initialColor;
        builder.alphaEnabled = true;
        builder.okTitle = "确定";
        builder.cancelTitle = "取消";
        builder.showIndicator = showIndicator;
        ColorPickerCustomPop pop = builder.build();
        pop.show(activity.getWindow().getDecorView(), new ColorPickerCustomPop.ColorPickerObserver() {
            @Override
            public void onColorPicked(int color) {
                picked.add(color);
            }
        });
        return pop;
    }

    @Test
    public void hexTextCarriesAlphaThenRgb() {
        ColorPickerCustomPop pop = new ColorPickerCustomPop.Builder(activity).build();
        // Color.RED is 0xFFFF0000: alpha FF, red FF, green and blue 00.
        assertEquals("0xFFFF0000", pop.formatArgbHex(Color.RED));
        // 0x80123456 is negative as an int, yet its text keeps all eight digits, with alpha 80
        // first.
        assertEquals("0x80123456", pop.formatArgbHex(0x80123456));
    }

    @Test
    public void okHandsBackThePickersColourAndCancelNothing() {
        ColorPickerCustomPop pop = show(0x80123456, true);
        View content = pop.popupWindow.getContentView();
        assertTrue(pop.popupWindow.isShowing());
        assertEquals("0x80123456", ((TextView) content.findViewById(R.id.colorHex)).getText().toString());
        // With showIndicator true, the indicator's background is a ColorDrawable of the initial
        // colour.
        assertEquals(0x80123456, ((ColorDrawable) content.findViewById(R.id.colorIndicator).getBackground()).getColor());
        assertEquals("确定", ((TextView) content.findViewById(R.id.ok)).getText().toString());

        content.findViewById(R.id.ok).performClick();
        assertFalse(pop.popupWindow.isShowing());
        assertEquals(1, picked.size());
        // An untouched picker returns the initial colour exactly.
        assertEquals(0x80123456, (int) picked.get(0));

        pop = show(Color.BLUE, false);
        content = pop.popupWindow.getContentView();
        // showIndicator false hides the indicator as GONE.
        assertEquals(View.GONE, content.findViewById(R.id.colorIndicator).getVisibility());
        content.findViewById(R.id.cancel).performClick();
        assertFalse(pop.popupWindow.isShowing());
        // Still one entry: cancel added nothing.
        assertEquals(1, picked.size());
    }
}
