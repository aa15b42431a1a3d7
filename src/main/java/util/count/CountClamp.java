/*
 * Sums three ints, wrapping on overflow, and returns k_2.a of that sum and max.
 */
package util.count;

import com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.auth.k_2;

public final class CountClamp
{
    public static int clampSum(int a0, int a1, int a2, int max)
    {
        int sum = a0 + a1 + a2;
        return k_2.a(sum, max);
    }
}
