/*
 * Turns map taps into point queries whose results appear in a map callout, in one of two modes.
 * showWithMode sets the mode and coordinate format, shows the panel and registers mapTouchListener
 * with ArcgisMapManager. Each tap is projected and sent to one of two methods. queryElevation
 * fills the callout from an HTTP reply. queryMagneticDeclination computes the field locally with a
 * spherical-harmonic series over Geomagnetism's tables. hide removes the same listener, dismisses
 * the last callout and reports CLOSE, so each showWithMode needs a matching hide or the listener
 * stays registered.
 */
package com.dravator.map.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.NumberUtils;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.dravator.map.R;
import com.dravator.map.SettingViewModel;
import com.dravator.map.databinding.ToolGcCpijViewLayoutBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.callback.OnMapViewTouchListener;
import com.dravator.map.gismap.utils.Geomagnetism;
import com.dravator.map.http.api.Gc30Api;
import com.dravator.map.utils.LngLatUtils;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.alvelin.core.App;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;

import app.download.GcAndCpjClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import math2.MathFormulas;

import text.TextBuilder;

public class GcAndCpjView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from the settings each time showWithMode runs. When true, coordinates are formatted
     * through LngLatUtils.toDms; when false, they are formatted as decimals with six fractional
     * digits.
     */
    public boolean useSimpleCoords = false;
    public ToolGcCpijViewLayoutBinding binding;
    public SettingViewModel settingViewModel;

    /**
     * The last callout shown by either query, kept so hide can dismiss it.
     */
    public Callout callout;
    /**
     * Built once in initViews, so the instance registered in showWithMode is the same one hide
     * removes.
     */
    public GcAndCpjView.CustomMapTouchListener mapTouchListener;

    /**
     * Set by showWithMode and read on every tap to choose which query runs.
     */
    public QueryMode queryMode;

    public OnPanelStateChange panelStateListener;


    public GcAndCpjView(Context context) {
        super(context);
        initViews();
    }

    public GcAndCpjView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GcAndCpjView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Called from every constructor. The settings model comes from the app-wide provider, so it is
     * the same instance other users of that provider get. The close button and the coordinate text
     * get listener indices 0 and 1.
     */
    public final void initViews() {
        settingViewModel = App.getInstance().getAppViewModelProvider()
                .get(SettingViewModel.class);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tool_gc_cpij_view_layout, this, true);

        binding.closeBtn.setOnClickListener(new GcAndCpjClickListener(this, 0));
        binding.lngLatText.setOnClickListener(new GcAndCpjClickListener(this, 1));
        mapTouchListener = new GcAndCpjView.CustomMapTouchListener();
    }


    /**
     * Reuses the single callout owned by the manager's MapView, not a field of this view. Each
     * call replaces its location, content and style, capping it at 300 by 260. The caller still
     * has to call show.
     */
    public Callout showCallout(View contentView, Point location) {
        MapView mapView = ArcgisMapManager.getInstance().mapView;
        Callout callout = mapView.getCallout();
        callout.setLocation(location);
        callout.setContent(contentView);
        Callout.Style calloutStyle = new Callout.Style(mapView.getContext());
        calloutStyle.setMaxWidth(300);
        calloutStyle.setMaxHeight(260);
        callout.setStyle(calloutStyle);
        return callout;
    }

    /**
     * Shows the callout at once with a placeholder elevation line, then fills that line in when
     * the asynchronous request returns. The method itself returns before any reply arrives.
     */
    public final void queryElevation(Point location) {
        LinearLayout wrapper = new LinearLayout(this.getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        TextView titleText = new TextView(this.getContext());
        titleText.setText("\u60a8\u70b9\u51fb\u5728\u8fd9\u91cc\uff1a");
        titleText.setTextColor(Color.BLACK);
        wrapper.addView(titleText);
        TextView lngLatText = new TextView(this.getContext());
        if (useSimpleCoords)
            lngLatText.setText("\u7ecf\u5ea6\uff1a" + LngLatUtils.toDms(location.getX()) + "\n\u7eac\u5ea6\uff1a" + LngLatUtils.toDms(location.getY()));
        else
            lngLatText.setText(TextBuilder.append("\u7ecf\u5ea6\uff1a")
                    .append(NumberUtils.format(location.getX(), 6))
                    .append("\n\u7eac\u5ea6\uff1a")
                    .append(NumberUtils.format(location.getY(), 6))
                    .toString());
        wrapper.addView(lngLatText);
        TextView sdText = new TextView(this.getContext());
        sdText.setText("\u9ad8\u7a0b\uff1a\u83b7\u53d6\u4e2d...");
        wrapper.addView(sdText);
        callout = showCallout(wrapper, location);
        callout.show();
        Gc30Api api = new Gc30Api();
        // Sent as Y then X, so a point with X 116.4 and Y 39.9 becomes "39.9,116.4".
        api.locations = location.getY() + "," + location.getX();
        HttpRequest<GetRequest> request = new GetRequest(ApplicationLifecycle.getInstance());
        request.api(api);
        ((GetRequest) request).request(new HttpCallback<String>(null) {

            @Override
            public void onFail(Exception e) {
                // A failed request leaves the placeholder text in place.
                super.onFail(e);
            }

            @Override
            public void onSucceed(String result) {
                super.onSucceed(result);
                // The elevation line changes only when the body is non-empty, status equals ok
                // ignoring case, and results has at least one entry. Only the first entry is read.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("status") && "ok".equalsIgnoreCase(jsonObject.getString("status"))) {
                            JSONArray results = jsonObject.getJSONArray("results");
                            if (results != null && results.length() > 0) {
                                JSONObject resultObj = results.getJSONObject(0);
                                double elevation = resultObj.getDouble("elevation");
                                // A negative elevation shows a fixed label instead of the number;
                                // zero and above are shown as the raw double.
                                if (elevation < 0) {
                                    sdText.setText("\u9ad8\u7a0b\uff1a\u672a\u77e5");
                                } else {
                                    sdText.setText("\u9ad8\u7a0b\uff1a" + elevation);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged, and the placeholder stays.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Computes the field at the tapped point, shows it in the callout and returns that callout. A
     * new Geomagnetism is made on each call, so every last* comparison below checks against that
     * fresh instance's starting values, not against an earlier tap.
     */
    public Callout queryMagneticDeclination(Point point) {
        Geomagnetism geomagnetism = new Geomagnetism();

        double dlat = point.getY();
        double dlng = point.getX();
        // Height is fixed at zero, so every point is evaluated at that height.
        double dalt = 0.;
        GregorianCalendar gc = new GregorianCalendar();
        // Calendar field 1 is YEAR and field 6 is DAY_OF_YEAR, so ddate is the year plus the
        // fraction of it reached. For example, day 73 of a 365-day year gives the year plus 0.2.
        double ddate = gc.get(1) + (double) gc.get(6) / gc.getActualMaximum(6);

        double rlat = Math.toRadians(dlat), rlon = Math.toRadians(dlng);
        double srlat = Math.sin(rlat), crlat = Math.cos(rlat),
                srlon = Math.sin(rlon), crlon = Math.cos(rlon);
        double srlat2 = srlat * srlat;
        double crlat2 = crlat * crlat;
        // Index 1 seeds the angle-addition recurrence below, which builds the higher multiples.
        geomagnetism.sinMLongitude[1] = srlon;
        geomagnetism.cosMLongitude[1] = crlon;

        // Years elapsed since the model epoch, used to move each coefficient along its secular
        // variation.
        double dt = ddate - geomagnetism.epoch;
        // Geodetic to geocentric conversion of the tapped point
        if (dalt != geomagnetism.lastHeight || dlat != geomagnetism.lastLatitude) {
            double sqrt = Math.sqrt(4.068063159076899E07 - 272331.6066819355 * srlat2);
            // With dalt at 0, q1 is 0, so q2 reduces to a ratio of the two fixed terms and the
            // radius loses its height terms.
            double q1 = sqrt * dalt;
            double q2 = (q1 + 4.068063159076899E07) / (q1 + 4.040829998408706E07);
            double dltg = srlat / Math.sqrt(q2 * q2 * crlat2 + srlat2);

            geomagnetism.cosColatitude = dltg;
            geomagnetism.sinColatitude = Math.sqrt(1.0 - dltg * dltg);
            geomagnetism.geocentricRadius = Math.sqrt((1.6549137866238722E15 - 2.208307901990225E13 * srlat2) / (sqrt * sqrt) + (q1 * 2.0 + 0.0));
            double dltc = Math.sqrt(srlat2 * 4.040829998408706E07 + crlat2 * 4.068063159076899E07);
            double radius = geomagnetism.geocentricRadius;
            geomagnetism.cosLatitudeDifference = (0.0 + dltc) / radius;
            geomagnetism.sinLatitudeDifference = crlat * 272331.6066819355 * srlat / (radius * dltc);
        }

        // Angle addition: sin(m·λ) = sin λ·cos((m−1)λ) + sin((m−1)λ)·cos λ, and likewise for cos,
        // filling indices 2 through maxDegree.
        if (dlng != geomagnetism.lastLongitude) {
            // For m = 2 the step gives sin 2λ = 2·sinλ·cosλ and cos 2λ = cos²λ − sin²λ.
            for (int m = 2; m <= geomagnetism.maxDegree; ++m) {
                geomagnetism.sinMLongitude[m] = geomagnetism.sinMLongitude[1] * geomagnetism.cosMLongitude[m - 1]
                        + geomagnetism.sinMLongitude[m - 1] * geomagnetism.cosMLongitude[1];
                geomagnetism.cosMLongitude[m] = geomagnetism.cosMLongitude[1] * geomagnetism.cosMLongitude[m - 1]
                        - geomagnetism.sinMLongitude[1] * geomagnetism.sinMLongitude[m - 1];
            }
        }
        double rec = 6371.2 / geomagnetism.geocentricRadius;
        // recx starts as rec squared and gains one factor of rec per degree, so at degree n it
        // equals rec to the power n + 2 (rec³ at n = 1).
        double recx = rec * rec;
        double ag = 0, ah = 0, ai = 0, aj = 0, ak = 0, al = 0, cd = 0;
        double mdk;
        for (int n = 1; n <= geomagnetism.maxDegree; ++n) {
            // s counts n + 1 passes, so m runs from 0 through n, covering every order up to the
            // current degree.
            int s = (0 + n + 1) / 1;
            recx *= rec;
            int m;
            for (m = 0; s > 0; s--, ++m) {
                if (dalt != geomagnetism.lastHeight || dlat != geomagnetism.lastLatitude) {
                    // On the diagonal, the function comes from the previous diagonal entry times
                    // sinColatitude, and its derivative adds a cosColatitude term.
                    if (n == m) {
                        // Entries of legendreFunctions are addressed as n + m * 13, one 13-wide row per m.
                        geomagnetism.legendreFunctions[n + m * 13] = geomagnetism.legendreFunctions[n - 1
                                + (m - 1) * 13]
                                * geomagnetism.sinColatitude;
                        geomagnetism.legendreDerivatives[m][n] = geomagnetism.legendreDerivatives[m - 1][n - 1]
                                * geomagnetism.sinColatitude + geomagnetism.cosColatitude
                                * geomagnetism.legendreFunctions[n - 1 + (m - 1) * 13];
                    }
                    // Degree 1, order 0 is built from degree 0 using cosColatitude and starts the
                    // order-0 column.
                    if (n == 1 && m == 0) {
                        geomagnetism.legendreFunctions[n + m * 13] = geomagnetism.legendreFunctions[n - 1
                                + m * 13]
                                * geomagnetism.cosColatitude;
                        geomagnetism.legendreDerivatives[m][n] = geomagnetism.cosColatitude
                                * geomagnetism.legendreDerivatives[m][n - 1]
                                - geomagnetism.sinColatitude
                                * geomagnetism.legendreFunctions[n - 1 + m * 13];
                    }
                    // The general three-term step reads degrees n − 1 and n − 2. Inside this
                    // branch m > n − 2 means m = n − 1, where the n − 2 entry lies outside the
                    // triangle, so it is zeroed first. At n = 2, m = 1 that clears index 0 + 13
                    // before index 2 + 13 is computed.
                    if (n > 1 && n != m) {
                        if (m > n - 2) geomagnetism.legendreFunctions[n - 2 + m * 13] = 0.;
                        if (m > n - 2) geomagnetism.legendreDerivatives[m][n - 2] = 0.;
                        geomagnetism.legendreFunctions[n + m * 13] = geomagnetism.cosColatitude
                                * geomagnetism.legendreFunctions[n - 1 + m * 13]
                                - geomagnetism.recursionFactors[m][n]
                                * geomagnetism.legendreFunctions[n - 2 + m * 13];
                        geomagnetism.legendreDerivatives[m][n] = geomagnetism.cosColatitude
                                * geomagnetism.legendreDerivatives[m][n - 1]
                                - geomagnetism.sinColatitude
                                * geomagnetism.legendreFunctions[n - 1 + m * 13]
                                - geomagnetism.recursionFactors[m][n]
                                * geomagnetism.legendreDerivatives[m][n - 2];
                    }
                }
                // Time-dependent values are rebuilt from gaussCoefficients and secularVariation scaled by dt only when ddate
                // differs from lastDate.
                if (ddate != geomagnetism.lastDate) {
                    // One array holds both coefficient sets. [m][n] with m ≤ n is the set
                    // multiplied by cosMLongitude, and [n][m − 1] below the diagonal is the set
                    // multiplied by sinMLongitude. That is why order 0 writes only the first.
                    geomagnetism.coefficientsAtDate[m][n] = (geomagnetism.gaussCoefficients[m][n] + dt
                            * geomagnetism.secularVariation[m][n]);
                    if (m != 0)
                        geomagnetism.coefficientsAtDate[n][m - 1] = (geomagnetism.gaussCoefficients[n][m - 1] + dt
                                * geomagnetism.secularVariation[n][m - 1]);
                }

                // mdk is the order-m function at degree n, scaled by the current radius power.
                mdk = geomagnetism.legendreFunctions[n + m * 13] * recx;
                // Order 0 has no below-diagonal coefficient, so ak and al use only [m][n].
                if (m == 0) {
                    ak = geomagnetism.coefficientsAtDate[m][n] * geomagnetism.cosMLongitude[m];
                    al = geomagnetism.coefficientsAtDate[m][n] * geomagnetism.sinMLongitude[m];
                } else {
                    ak = geomagnetism.coefficientsAtDate[m][n] * geomagnetism.cosMLongitude[m]
                            + geomagnetism.coefficientsAtDate[n][m - 1] * geomagnetism.sinMLongitude[m];
                    al = geomagnetism.coefficientsAtDate[m][n] * geomagnetism.sinMLongitude[m]
                            - geomagnetism.coefficientsAtDate[n][m - 1] * geomagnetism.cosMLongitude[m];
                }
                double pf = ak * recx;
                double lf = pf * geomagnetism.legendreDerivatives[m][n];
                // ag collects the negated derivative terms. ah and ai are accumulated through
                // MathFormulas.multiplyAndAdd, weighted by orderValues[m] and degreePlusOne[n]
                // respectively.
                ag -= lf;
                cd = geomagnetism.orderValues[m];
                ah = MathFormulas.multiplyAndAdd(cd, al, mdk, ah);
                ai = MathFormulas.multiplyAndAdd(geomagnetism.degreePlusOne[n], ak, mdk, ai);
                // When sinColatitude is 0 the usual division below cannot be done, so polarLegendreTerms and aj give the
                // replacement value for ah.
                if (geomagnetism.sinColatitude == 0. && m == 1) {
                    // At degree 1 the polar term copies degree 0; higher degrees use the same
                    // three-term step as the main functions.
                    if (n == 1) geomagnetism.polarLegendreTerms[n] = geomagnetism.polarLegendreTerms[n - 1];
                    else
                        geomagnetism.polarLegendreTerms[n] = geomagnetism.cosColatitude
                                * geomagnetism.polarLegendreTerms[n - 1]
                                - geomagnetism.recursionFactors[m][n]
                                * geomagnetism.polarLegendreTerms[n - 2];
                    double cf = geomagnetism.polarLegendreTerms[n] * recx;
                    aj = MathFormulas.multiplyAndAdd(cd, al, cf, aj);
                }
            }
        }
        // Dividing by sinColatitude is safe only when sinColatitude is nonzero; otherwise aj stands in.
        if (geomagnetism.sinColatitude != 0.) ah = ah / geomagnetism.sinColatitude;
        else ah = aj;

        // Flips the sign of the summed derivative term before the rotation.
        ak = -ag;
        // Rotates the two components by cosLatitudeDifference and sinLatitudeDifference, the values set in the geodetic-to-geocentric
        // block.
        ag = ak * geomagnetism.cosLatitudeDifference - ai * geomagnetism.sinLatitudeDifference;
        al = -ak * geomagnetism.sinLatitudeDifference - ai * geomagnetism.cosLatitudeDifference;


        geomagnetism.northComponent = ag;
        geomagnetism.eastComponent = ah;
        geomagnetism.downComponent = al;
        // horizontalIntensity is the horizontal magnitude from northComponent and eastComponent; totalIntensity adds downComponent to give the total.
        geomagnetism.horizontalIntensity = Math
                .sqrt(geomagnetism.northComponent * geomagnetism.northComponent
                        + geomagnetism.eastComponent
                        * geomagnetism.eastComponent);
        geomagnetism.totalIntensity = Math.sqrt(geomagnetism.downComponent * geomagnetism.downComponent
                + geomagnetism.horizontalIntensity * geomagnetism.horizontalIntensity);
        // atan2 returns degrees in the range −180 to 180, and the sign follows eastComponent and northComponent.
        geomagnetism.declination = Math.toDegrees(Math.atan2(geomagnetism.eastComponent,
                geomagnetism.northComponent));
        // Positive exactly when downComponent is positive, since horizontalIntensity comes from a
        // square root and is never negative.
        geomagnetism.inclination = Math.toDegrees(Math.atan2(geomagnetism.downComponent,
                geomagnetism.horizontalIntensity));
        geomagnetism.lastDate = ddate;
        geomagnetism.lastHeight = dalt;
        geomagnetism.lastLatitude = dlat;
        geomagnetism.lastLongitude = dlng;

        // The callout repeats the title and coordinate lines of queryElevation, then adds a label
        // line and a line holding the three results.
        LinearLayout wrapper = new LinearLayout(this.getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        TextView titleText = new TextView(this.getContext());
        titleText.setText("\u60a8\u70b9\u51fb\u5728\u8fd9\u91cc\uff1a");
        titleText.setTextColor(Color.BLACK);
        wrapper.addView(titleText);
        TextView lngLatText = new TextView(this.getContext());
        if (useSimpleCoords)
            lngLatText.setText("\u7ecf\u5ea6\uff1a" + LngLatUtils.toDms(point.getX()) + "\n\u7eac\u5ea6\uff1a" + LngLatUtils.toDms(point.getY()));
        else
            lngLatText.setText(TextBuilder.append("\u7ecf\u5ea6\uff1a")
                    .append(NumberUtils.format(point.getX(), 6))
                    .append("\n\u7eac\u5ea6\uff1a")
                    .append(NumberUtils.format(point.getY(), 6))
                    .toString());
        wrapper.addView(lngLatText);
        TextView sdText = new TextView(this.getContext());
        sdText.setText("\u78c1\u5ea6\uff1a");
        sdText.setTextColor(Color.BLACK);
        wrapper.addView(sdText);

        // The pattern "#.00" always prints two decimals and no forced integer digit, so −6.456
        // becomes −6.46 and 0.5 becomes .50.
        DecimalFormat df = new DecimalFormat("#.00");

        TextView resultText = new TextView(this.getContext());
        resultText.setText(TextBuilder.append("\u51cf\u901f\uff1a")
                .append(df.format(geomagnetism.declination))
                .append("\n\u503e\u89d2\uff1a")
                .append(df.format(geomagnetism.inclination))
                .append("\n\u5730\u78c1\u5f3a\u5ea6\uff1a")
                .append(df.format(geomagnetism.totalIntensity))
                .append("nT")
                .toString());
        wrapper.addView(resultText);
        // Stored in the field as well as returned, so hide can dismiss it.
        callout = showCallout(wrapper, point);
        callout.show();
        return callout;
    }

    /**
     * Reads the coordinate setting fresh on each call, so a changed setting takes effect the next
     * time the panel opens. In CPJ mode the tips line is made INVISIBLE, which keeps its space;
     * any other mode shows it. The touch listener is registered and OPEN is reported last.
     */
    public void showWithMode(QueryMode mode) {
        setVisibility(VISIBLE);
        useSimpleCoords = settingViewModel.latLngIsDms.getValue();
        this.queryMode = mode;
        if (mode == QueryMode.CPJ) {
            binding.titleText.setText("\u78c1\u504f\u89d2\u67e5\u8be2");
            binding.tipsText.setVisibility(INVISIBLE);
        } else {
            binding.titleText.setText("\u9ad8\u7a0b\u67e5\u8be2");
            binding.tipsText.setVisibility(VISIBLE);
        }
        ArcgisMapManager.getInstance().setOnMapViewTouchListener(mapTouchListener);
        if (panelStateListener != null) {
            panelStateListener.onPanelStateChanged(PanelState.OPEN);
        }
    }

    /**
     * Reverses showWithMode. GONE frees the panel's space, the same listener instance is removed,
     * and a showing callout is dismissed before CLOSE is reported.
     */
    public void hide() {
        setVisibility(GONE);
        ArcgisMapManager.getInstance().removeOnMapViewTouchListener(mapTouchListener);
        if (callout != null && callout.isShowing()) {
            callout.dismiss();
        }
        if (panelStateListener != null) {
            panelStateListener.onPanelStateChanged(PanelState.CLOSE);
        }
    }

    public void setOnPanelStateChange(GcAndCpjView.OnPanelStateChange panelChange) {
        this.panelStateListener = panelChange;
    }

    public enum PanelState {
        OPEN, CLOSE
    }


    public enum QueryMode {GC, CPJ}

    public interface OnPanelStateChange {
        void onPanelStateChanged(PanelState state);
    }


    /**
     * An inner class, so it reads the enclosing view's queryMode and calls its query methods
     * directly.
     */
    public class CustomMapTouchListener extends OnMapViewTouchListener {
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // Screen position rounded to the nearest whole pixel.
            android.graphics.Point point = new android.graphics.Point(
                    (int) Math.round(motionEvent.getX()),
                    (int) Math.round(motionEvent.getY())
            );
            // The screen point becomes a map location and is projected to spatial reference 4326
            // before either query reads its X and Y.
            Point location = (Point) GeometryEngine.project(
                    ArcgisMapManager.getInstance().mapView.screenToLocation(point),
                    SpatialReference.create(4326)
            );

            if (queryMode == QueryMode.CPJ) {
                queryMagneticDeclination(location);
            } else {
                queryElevation(location);
            }
            return true;
        }
    }

}
