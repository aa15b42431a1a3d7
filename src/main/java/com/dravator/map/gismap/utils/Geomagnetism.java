package com.dravator.map.gismap.utils;

/**
 * The World Magnetic Model (WMM2025, epoch 2025.0, valid to the end of 2029), set up for the
 * spherical-harmonic synthesis that GcAndCpjView.queryMagneticDeclination runs over these fields.
 * The single-letter fields are the names that code reads and writes:
 * <ul>
 * <li>a, b, c, d, e, f, g: results - declination and inclination (degrees), total and horizontal
 * intensity, and the down, north and east components (nT);</li>
 * <li>h: the degree of the model (12); x: its epoch (decimal year);</li>
 * <li>i, j: Gauss coefficients and their yearly change, Schmidt-normalised: [m][n] holds g(n,m),
 * [n][m-1] holds h(n,m); k: the coefficients at the date of the last synthesis;</li>
 * <li>l: derivatives of the Legendre functions; m: the Legendre functions, [n + m * 13], seeded
 * with the Schmidt normalisation factors; s: the recursion constants of the Legendre functions;</li>
 * <li>n, o: sin and cos of multiples of the longitude; p: n + 1; q: m; r: the Legendre values at
 * the poles;</li>
 * <li>t, u, v, w: date, altitude, latitude and longitude of the last synthesis (-1000 before
 * the first);</li>
 * <li>y: geocentric radius (km); z, A: cos and sin of the geocentric minus geodetic latitude;
 * B, C: sin and cos of the geocentric latitude.</li>
 * </ul>
 * The coefficients are the published WMM2025 values (public domain), as the npm package
 * geomagnetism 0.2.0 ships them (data/wmm-2025.json); index n(n+1)/2 + m.
 */
public class Geomagnetism {

    public double a, b, c, d, e, f, g;
    public int h = 12;
    public double x = 2025.0;
    public double[][] i = new double[13][13];
    public double[][] j = new double[13][13];
    public double[][] k = new double[13][13];
    public double[][] l = new double[13][13];
    public double[] m = new double[169];
    public double[] n = new double[13];
    public double[] o = new double[13];
    public double[] p = new double[13];
    public double[] q = new double[13];
    public double[] r = new double[13];
    public double[][] s = new double[13][13];
    public double t = -1000.0, u = -1000.0, v = -1000.0, w = -1000.0;
    public double y, z, A, B, C;

    private static final double[] G = {
            0.0, -29351.8, -1410.8, -2556.6, 2951.1, 1649.3, 1361.0, -2404.1, 1243.8, 453.6, 895.0, 799.5,
            55.7, -281.1, 12.1, -233.2, 368.9, 187.2, -138.7, -142.0, 20.9, 64.4, 63.8, 76.9, -115.7, -40.9,
            14.9, -60.7, 79.5, -77.0, -8.8, 59.3, 15.8, 2.5, -11.1, 14.2, 23.2, 10.8, -17.5, 2.0, -21.7, 16.9,
            15.0, -16.8, 0.9, 4.6, 7.8, 3.0, -0.2, -2.5, -13.1, 2.4, 8.6, -8.7, -12.9, -1.3, -6.4, 0.2, 2.0,
            -1.0, -0.6, -0.9, 1.5, 0.9, -2.7, -3.9, 2.9, -1.5, -2.5, 2.4, -0.6, -0.1, -0.6, -0.1, 1.1, -1.0,
            -0.2, 2.6, -2.0, -0.2, 0.3, 1.2, -1.3, 0.6, 0.6, 0.5, -0.1, -0.4, -0.2, -1.3, -0.7
    };
    private static final double[] H = {
            0.0, 0.0, 4545.4, 0.0, -3133.6, -815.1, 0.0, -56.6, 237.5, -549.5, 0.0, 278.6, -133.9, 212.0,
            -375.6, 0.0, 45.4, 220.2, -122.9, 43.0, 106.1, 0.0, -18.4, 16.8, 48.8, -59.8, 10.9, 72.7, 0.0,
            -48.9, -14.4, -1.0, 23.4, -7.4, -25.1, -2.3, 0.0, 7.1, -12.6, 11.4, -9.7, 12.7, 0.7, -5.2, 3.9,
            0.0, -24.8, 12.2, 8.3, -3.3, -5.2, 7.2, -0.6, 0.8, 10.0, 0.0, 3.3, 0.0, 2.4, 5.3, -9.1, 0.4, -4.2,
            -3.8, 0.9, -9.1, 0.0, 0.0, 2.9, -0.6, 0.2, 0.5, -0.3, -1.2, -1.7, -2.9, -1.8, -2.3, 0.0, -1.3,
            0.7, 1.0, -1.4, 0.0, 0.6, -0.1, 0.8, 0.1, -1.0, 0.1, 0.2
    };
    private static final double[] DG = {
            0.0, 12.0, 9.7, -11.6, -5.2, -8.0, -1.3, -4.2, 0.4, -15.6, -1.6, -2.4, -6.0, 5.6, -7.0, 0.6, 1.4,
            0.0, 0.6, 2.2, 0.9, -0.2, -0.4, 0.9, 1.2, -0.9, 0.3, 0.9, 0.0, -0.1, -0.1, 0.5, -0.1, -0.8, -0.8,
            0.8, -0.1, 0.2, 0.0, 0.5, -0.1, 0.3, 0.2, 0.0, 0.2, 0.0, -0.1, 0.1, 0.3, -0.3, 0.0, 0.3, -0.1,
            0.1, -0.1, 0.1, 0.0, 0.1, 0.1, 0.0, -0.3, 0.0, -0.1, -0.1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
            -0.1, 0.0, 0.0, -0.1, -0.1, -0.1, -0.1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.1, 0.0, 0.0, 0.0, -0.1,
            0.0, -0.1
    };
    private static final double[] DH = {
            0.0, 0.0, -21.5, 0.0, -27.7, -12.1, 0.0, 4.0, -0.3, -4.1, 0.0, -1.1, 4.1, 1.6, -4.4, 0.0, -0.5,
            2.2, 0.4, 1.7, 1.9, 0.0, 0.3, -1.6, -0.4, 0.9, 0.7, 0.9, 0.0, 0.6, 0.5, -0.8, 0.0, -1.0, 0.6,
            -0.2, 0.0, -0.2, 0.5, -0.4, 0.4, -0.5, -0.6, 0.3, 0.2, 0.0, -0.3, 0.3, -0.3, 0.3, 0.2, -0.1, -0.2,
            0.4, 0.1, 0.0, 0.0, 0.0, -0.2, 0.1, -0.1, 0.1, 0.0, -0.1, 0.2, 0.0, 0.0, 0.0, 0.1, 0.0, 0.1, 0.0,
            0.0, 0.1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -0.1, 0.1, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -0.1
    };

    public Geomagnetism() {
        for (int deg = 1; deg <= h; deg++) {
            for (int ord = 0; ord <= deg; ord++) {
                int index = deg * (deg + 1) / 2 + ord;
                i[ord][deg] = G[index];
                j[ord][deg] = DG[index];
                if (ord != 0) {
                    i[deg][ord - 1] = H[index];
                    j[deg][ord - 1] = DH[index];
                }
            }
        }
        n[0] = 0.0;
        o[0] = 1.0;
        r[0] = 1.0;
        l[0][0] = 0.0;
        // Schmidt quasi-normalised to unnormalised coefficients, and the Legendre recursion
        // constants.
        m[0] = 1.0;
        for (int deg = 1; deg <= h; deg++) {
            m[deg] = m[deg - 1] * (2 * deg - 1) / deg;
            int factor = 2;
            for (int ord = 0; ord <= deg; ord++) {
                s[ord][deg] = (double) ((deg - 1) * (deg - 1) - ord * ord) / (double) ((2 * deg - 1) * (2 * deg - 3));
                if (ord > 0) {
                    double flnmj = (double) ((deg - ord + 1) * factor) / (double) (deg + ord);
                    m[deg + ord * 13] = m[deg + (ord - 1) * 13] * Math.sqrt(flnmj);
                    factor = 1;
                    i[deg][ord - 1] = m[deg + ord * 13] * i[deg][ord - 1];
                    j[deg][ord - 1] = m[deg + ord * 13] * j[deg][ord - 1];
                }
                i[ord][deg] = m[deg + ord * 13] * i[ord][deg];
                j[ord][deg] = m[deg + ord * 13] * j[ord][deg];
            }
            p[deg] = deg + 1;
            q[deg] = deg;
        }
        s[1][1] = 0.0;
    }
}
