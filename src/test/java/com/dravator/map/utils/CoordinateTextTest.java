/*
 * Checks that LngLatUtils converts between decimal degrees and degree-minute-second text in both
 * directions. It also checks DMSTextWatcher, which keeps an EditText in a fixed latitude mask
 * while characters are deleted from it.
 */
package com.dravator.map.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coordinates typed and shown in degrees, minutes and seconds (the location input popups). */
@RunWith(RobolectricTestRunner.class)
public class CoordinateTextTest {

    @Test
    public void dmsTextRoundTripsAndKeepsTheSignOnTheDegrees() {
        // -12.5 gives 12 degrees and 0.5 × 60 = 30 minutes, with seconds printed to two decimals
        // and the minus sign before the degrees.
        assertEquals("-12°30'0.00\"", LngLatUtils.toDms(-12.5));
        // 36 seconds is 0.01 degree, so 12 + 30/60 + 36/3600 = 12.51.
        assertEquals(12.51, LngLatUtils.fromDms("12°30'36\""), 1e-9);
        assertEquals(-116.4, LngLatUtils.fromDms(LngLatUtils.toDms(-116.4)), 1e-6);
        // Text without the degree, minute and second marks parses to 0 rather than throwing.
        assertEquals(0, LngLatUtils.fromDms("12 30 36"), 0);
        // under one degree the sign has no degrees to sit on
        assertEquals("-0°30'0.00\"", LngLatUtils.toDms(-0.5));
        assertEquals(-0.5, LngLatUtils.fromDms(LngLatUtils.toDms(-0.5)), 1e-9);
    }

    @Test
    public void latitudeMaskRestoresSeparatorsAndPadsDeletedDigits() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        // Adding the watcher already fills the empty field, with 00 degrees rather than the 91 of
        // the string passed in.
        input.addTextChangedListener(new DMSTextWatcher(input, 0, "91:00:00.00000N"));
        assertEquals("00:00:00.00000N", input.getText().toString());

        input.setText("12:34:56.00000N");
        // Deleting the 6 at index 7 pads the seconds with a 0 in place instead of shifting later
        // digits left.
        input.getText().delete(7, 8);
        assertEquals("12:34:50.00000N", input.getText().toString());
        // Deleting the colon at index 5 is undone, so separators stay where the mask puts them.
        input.getText().delete(5, 6);
        assertEquals("12:34:50.00000N", input.getText().toString());
    }

    @Test
    public void latitudeMaskClearedAtOnceKeepsZerosAndTheHemisphere() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.addTextChangedListener(new DMSTextWatcher(input, 0, "91:00:00.00000N"));
        input.setText("12:34:56.00000N");

        // Removing all 15 characters in one edit resets the digits to zeros but keeps the N.
        input.getText().delete(0, 15);
        assertEquals("00:00:00.00000N", input.getText().toString());
    }
}
