// Stand-in for com.jummyshapefile (jummyShapefile shapefile reader, not served): the members the app calls.
package com.jummyshapefile.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads numbers and text out of a byte array: length bytes from offset. Shapefiles keep their
 * file and record headers big-endian and their shape content little-endian.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** A big-endian int of length bytes (at most 4). */
    public static int readInt(byte[] bytes, int length, int offset) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    /** A little-endian int of length bytes (at most 4). */
    public static int readIntLeastSignificantFirst(byte[] bytes, int length, int offset) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[offset + i] & 0xFF);
        }
        return value;
    }

    /** A little-endian IEEE double (length 8). */
    public static double readDoubleLeastSignificantFirst(byte[] bytes, int length, int offset) {
        return ByteBuffer.wrap(bytes, offset, length).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }

    /** The bytes as UTF-8 text, untrimmed. */
    public static String readString(byte[] bytes, int length, int offset) {
        return new String(bytes, offset, length, StandardCharsets.UTF_8);
    }
}
