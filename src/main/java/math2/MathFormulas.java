/*
 * Returns first times second times third, plus addend; for 2, 3, 4 and 1 it returns 25.
 */
package math2;

public final class MathFormulas {

    public static double multiplyAndAdd(double first,double second,double third,double addend) {
        return first * second * third + addend;
    }

}
