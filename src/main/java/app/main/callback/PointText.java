package app.main.callback;

import com.esri.arcgisruntime.geometry.Point;

public final class PointText {

    /** Appends the point's y and then the suffix to the builder and returns its text. */
    public static String appendY(Point point, StringBuilder builder, String suffix) {
        return builder.append(point.getY()).append(suffix).toString();
    }
}
