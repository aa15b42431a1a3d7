package com.dravator.map.gismap.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The World Magnetic Model, offline: the coefficients of the model published by NOAA NCEI and the
 * BGS (WMM2025, epoch 2025.0, valid to 2030.0), read from the model's coefficient file WMM.COF
 * shipped beside this class, and the state of one field computation. The computation itself, a
 * spherical harmonic sum to degree and order 12 at a geodetic point on the WGS84 ellipsoid, is run
 * by {@code GcAndCpjView.queryMagneticDeclination}, which reads and writes these fields:
 * <ul>
 * <li>results: declination and inclination (degrees, east and down positive), totalIntensity,
 * horizontalIntensity, downComponent, northComponent and eastComponent (nT);</li>
 * <li>maxDegree the highest degree; gaussCoefficients the Gauss coefficients g(n,m) at
 * gaussCoefficients[m][n] and h(n,m) at gaussCoefficients[n][m-1], unnormalised;
 * secularVariation their yearly change, stored the same way; coefficientsAtDate the coefficients
 * at the date;</li>
 * <li>legendreDerivatives the derivatives of the Legendre functions, legendreFunctions the Schmidt
 * factors and then the Legendre functions (entry n + 13 m), sinMLongitude and cosMLongitude the
 * sines and cosines of m times the longitude, degreePlusOne n+1 and orderValues m,
 * polarLegendreTerms the Legendre terms used at the poles, recursionFactors the recursion
 * factors;</li>
 * <li>the last date, height, latitude and longitude computed (lastDate, lastHeight, lastLatitude,
 * lastLongitude; -1000 before the first), epoch the model epoch;</li>
 * <li>geocentricRadius the geocentric radius (km), cosLatitudeDifference and sinLatitudeDifference
 * the cosine and sine of the geodetic-geocentric latitude difference, cosColatitude and
 * sinColatitude the cosine and sine of the geocentric colatitude.</li>
 * </ul>
 */
public class Geomagnetism {

    /**
     * The coefficient file, a resource beside this class.
     */
    public static final String COEFFICIENT_FILE = "WMM.COF";

    public double declination, inclination, totalIntensity, horizontalIntensity, downComponent, northComponent, eastComponent;
    public int maxDegree = 12;
    public final double[][] gaussCoefficients = new double[13][13];
    public final double[][] secularVariation = new double[13][13];
    public final double[][] coefficientsAtDate = new double[13][13];
    public final double[][] legendreDerivatives = new double[13][13];
    public final double[] legendreFunctions = new double[169];
    public final double[] sinMLongitude = new double[13];
    public final double[] cosMLongitude = new double[13];
    public final double[] degreePlusOne = new double[13];
    public final double[] orderValues = new double[13];
    public final double[] polarLegendreTerms = new double[13];
    public final double[][] recursionFactors = new double[13][13];
    public double lastDate = -1000.0, lastHeight = -1000.0, lastLatitude = -1000.0, lastLongitude = -1000.0;
    public double epoch;
    public double geocentricRadius, cosLatitudeDifference, sinLatitudeDifference, cosColatitude, sinColatitude;

    public Geomagnetism() {
        sinMLongitude[0] = 0.0;
        cosMLongitude[0] = 1.0;
        polarLegendreTerms[0] = 1.0;
        legendreDerivatives[0][0] = 0.0;
        readCoefficients();

        // Schmidt quasi-normalised coefficients to unnormalised ones; recursionFactors holds the factors of the
        // Legendre recursion.
        legendreFunctions[0] = 1.0;
        for (int deg = 1; deg <= maxDegree; deg++) {
            legendreFunctions[deg] = legendreFunctions[deg - 1] * (2 * deg - 1) / deg;
            int twice = 2;
            for (int ord = 0; ord <= deg; ord++) {
                recursionFactors[ord][deg] = (double) ((deg - 1) * (deg - 1) - ord * ord) / ((2 * deg - 1) * (2 * deg - 3));
                if (ord > 0) {
                    double factor = (double) ((deg - ord + 1) * twice) / (deg + ord);
                    legendreFunctions[deg + ord * 13] = legendreFunctions[deg + (ord - 1) * 13] * Math.sqrt(factor);
                    twice = 1;
                    gaussCoefficients[deg][ord - 1] *= legendreFunctions[deg + ord * 13];
                    secularVariation[deg][ord - 1] *= legendreFunctions[deg + ord * 13];
                }
                gaussCoefficients[ord][deg] *= legendreFunctions[deg + ord * 13];
                secularVariation[ord][deg] *= legendreFunctions[deg + ord * 13];
            }
            degreePlusOne[deg] = deg + 1;
            orderValues[deg] = deg;
        }
        recursionFactors[1][1] = 0.0;
        orderValues[0] = 0.0;
    }

    /**
     * Reads the coefficient file: a header with the epoch, then lines "n m g h dg dh" up to a line
     * of nines.
     */
    public final void readCoefficients() {
        InputStream in = Geomagnetism.class.getResourceAsStream(COEFFICIENT_FILE);
        if (in == null) {
            throw new IllegalStateException(COEFFICIENT_FILE + " missing");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII))) {
            epoch = Double.parseDouble(reader.readLine().trim().split("\\s+")[0]);
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                if (fields[0].startsWith("9999")) {
                    break;
                }
                int deg = Integer.parseInt(fields[0]);
                int ord = Integer.parseInt(fields[1]);
                if (ord > deg || deg > maxDegree) {
                    continue;
                }
                gaussCoefficients[ord][deg] = Double.parseDouble(fields[2]);
                secularVariation[ord][deg] = Double.parseDouble(fields[4]);
                if (ord != 0) {
                    gaussCoefficients[deg][ord - 1] = Double.parseDouble(fields[3]);
                    secularVariation[deg][ord - 1] = Double.parseDouble(fields[5]);
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException(COEFFICIENT_FILE + " unreadable", ex);
        }
    }
}
