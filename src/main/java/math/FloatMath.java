package math;

/**
 * Float arithmetic helpers.
 */
public final class FloatMath {

    /**
     * Returns {@code (minuend - factor * scale) / divisor}.
     */
    public static float subtractProductAndDivide(float factor, float scale, float minuend, float divisor) {
        // Example: factor 2, scale 3, minuend 10, divisor 2 gives (10 - 6) / 2 = 2. A zero divisor
        // gives infinity or NaN, not an exception.
        return (minuend - (factor * scale)) / divisor;
    }
}
