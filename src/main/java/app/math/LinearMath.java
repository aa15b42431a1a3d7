/*
 * Returns stride * width + rowIndex + colIndex, so (3, 4, 1, 2) gives 15.
 */
package app.math;

public final class LinearMath {

    public static int multiplyAdd(int stride, int width, int rowIndex, int colIndex) {
        return stride * width + rowIndex + colIndex;
    }
}
