/*
 * Joins first, firstNumber, second and secondNumber, so "a", 1, "b", 2 gives "a1b2"; length only
 * sets the initial capacity.
 */
package playback;

public final class ConcatHelper {

    public static String concatenate(int length,String first,int firstNumber,String second,int secondNumber) {
        return new StringBuilder(length).append(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

}
