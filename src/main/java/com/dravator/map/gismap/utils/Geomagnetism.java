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
 * <li>results: a declination and b inclination (degrees, east and down positive), c total
 * intensity, d horizontal intensity, e down, f north and g east component (nT);</li>
 * <li>h the highest degree; i the Gauss coefficients g(n,m) at i[m][n] and h(n,m) at i[n][m-1],
 * unnormalised; j their yearly change, stored the same way; k the coefficients at the date;</li>
 * <li>l the derivatives of the Legendre functions, m the Schmidt factors and then the Legendre
 * functions (entry n + 13 m), n and o the sines and cosines of m times the longitude, p n+1 and q
 * m, r the Legendre terms used at the poles, s the recursion factors;</li>
 * <li>the last date, height, latitude and longitude computed (t, u, v, w; -1000 before the first),
 * x the model epoch;</li>
 * <li>y the geocentric radius (km), z and A the cosine and sine of the geodetic-geocentric latitude
 * difference, B and C the cosine and sine of the geocentric colatitude.</li>
 * </ul>
 */
public class Geomagnetism {

    /**
     * The coefficient file, a resource beside this class.
     */
    public static final String COEFFICIENT_FILE = "WMM.COF";

    public double a, b, c, d, e, f, g;
    public int h = 12;
    public final double[][] i = new double[13][13];
    public final double[][] j = new double[13][13];
    public final double[][] k = new double[13][13];
    public final double[][] l = new double[13][13];
    public final double[] m = new double[169];
    public final double[] n = new double[13];
    public final double[] o = new double[13];
    public final double[] p = new double[13];
    public final double[] q = new double[13];
    public final double[] r = new double[13];
    public final double[][] s = new double[13][13];
    public double t = -1000.0, u = -1000.0, v = -1000.0, w = -1000.0;
    public double x;
    public double y, z, A, B, C;

    public Geomagnetism() {
        n[0] = 0.0;
        o[0] = 1.0;
        r[0] = 1.0;
        l[0][0] = 0.0;
        readCoefficients();

        // Schmidt quasi-normalised coefficients to unnormalised ones; s holds the factors of the
        // Legendre recursion.
        m[0] = 1.0;
        for (int deg = 1; deg <= h; deg++) {
            m[deg] = m[deg - 1] * (2 * deg - 1) / deg;
            int twice = 2;
            for (int ord = 0; ord <= deg; ord++) {
                s[ord][deg] = (double) ((deg - 1) * (deg - 1) - ord * ord) / ((2 * deg - 1) * (2 * deg - 3));
                if (ord > 0) {
                    double factor = (double) ((deg - ord + 1) * twice) / (deg + ord);
                    m[deg + ord * 13] = m[deg + (ord - 1) * 13] * Math.sqrt(factor);
                    twice = 1;
                    i[deg][ord - 1] *= m[deg + ord * 13];
                    j[deg][ord - 1] *= m[deg + ord * 13];
                }
                i[ord][deg] *= m[deg + ord * 13];
                j[ord][deg] *= m[deg + ord * 13];
            }
            p[deg] = deg + 1;
            q[deg] = deg;
        }
        s[1][1] = 0.0;
        q[0] = 0.0;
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
            x = Double.parseDouble(reader.readLine().trim().split("\\s+")[0]);
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                if (fields[0].startsWith("9999")) {
                    break;
                }
                int deg = Integer.parseInt(fields[0]);
                int ord = Integer.parseInt(fields[1]);
                if (ord > deg || deg > h) {
                    continue;
                }
                i[ord][deg] = Double.parseDouble(fields[2]);
                j[ord][deg] = Double.parseDouble(fields[4]);
                if (ord != 0) {
                    i[deg][ord - 1] = Double.parseDouble(fields[3]);
                    j[deg][ord - 1] = Double.parseDouble(fields[5]);
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException(COEFFICIENT_FILE + " unreadable", ex);
        }
    }
}
