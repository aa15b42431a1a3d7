package com.dravator.map.gismap.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The shipped model file (WMM2025) read into the unnormalised form the declination code sums.
 */
public class GeomagnetismTest {

    @Test
    public void coefficientsAreReadAndUnnormalised() {
        Geomagnetism model = new Geomagnetism();
        assertEquals(2025.0, model.epoch, 0);
        // g(1,0) and h(1,1): the Schmidt factor is 1 at degree 1.
        assertEquals(-29351.8, model.gaussCoefficients[0][1], 1e-9);
        assertEquals(4545.4, model.gaussCoefficients[1][0], 1e-9);
        // g(2,1), h(2,1) and the yearly change of g(2,1) at degree 2, order 1: times sqrt(3).
        assertEquals(2951.1 * Math.sqrt(3), model.gaussCoefficients[1][2], 1e-9);
        assertEquals(-3133.6 * Math.sqrt(3), model.gaussCoefficients[2][0], 1e-9);
        assertEquals(-5.2 * Math.sqrt(3), model.secularVariation[1][2], 1e-9);
        // g(12,12): the last line before the closing nines is read.
        assertEquals(-0.7, model.gaussCoefficients[12][12] / model.legendreFunctions[12 + 12 * 13], 1e-9);
        // The recursion factor of degree 3, order 1: (4 - 1) / (5 * 3).
        assertEquals(0.2, model.recursionFactors[1][3], 1e-12);
    }
}
