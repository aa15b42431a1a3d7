package app.hex;

public final class HexStringAppender {

    public static String appendHex(int value, StringBuilder sb) {
        // Lowercase hex without leading zeros; negatives use two's complement, so -1 gives
        // ffffffff.
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }
}
