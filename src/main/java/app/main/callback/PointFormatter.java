/*
 * Appends only the point's Y value and then flag to the given builder, and returns the builder's
 * whole text.
 */
package app.main.callback;

import com.esri.arcgisruntime.geometry.Point;

public final class PointFormatter {
	public static String formatPoint(Point point, StringBuilder stringBuilder, String flag) {
		stringBuilder.append(point.getY());
		stringBuilder.append(flag);
		return stringBuilder.toString();
	}
}
