/*
 * Static helpers that each feed one value into a Guava Hasher through its matching put method and
 * return the result as a PrimitiveSink. Every call changes the hasher's state, so the order of
 * calls decides the final hash.
 */
package hashing;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/** Static forwarders to the {@link Hasher} put methods, typed as {@link PrimitiveSink}. */
public final class HasherWriters {

    public static PrimitiveSink putBoolean(Hasher hasher, boolean b) {
        return hasher.putBoolean(b);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte(b);
    }

    /**
     * Reads the buffer's remaining bytes, from position to limit, and leaves its position at the
     * limit.
     */
    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer buffer) {
        return hasher.putBytes(buffer);
    }

    public static PrimitiveSink putBytes(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    /**
     * Hashes len bytes starting at off. Guava checks the range: with a 10-byte array, off 8 and
     * len 4 ask for bytes up to index 12, so an IndexOutOfBoundsException is thrown.
     */
    public static PrimitiveSink putBytesRange(Hasher hasher, byte[] bytes, int off, int len) {
        return hasher.putBytes(bytes, off, len);
    }

    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar(c);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double value) {
        return hasher.putDouble(value);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float value) {
        return hasher.putFloat(value);
    }

    public static PrimitiveSink putInt(Hasher hasher, int value) {
        return hasher.putInt(value);
    }

    public static PrimitiveSink putLong(Hasher hasher, long value) {
        return hasher.putLong(value);
    }

    public static PrimitiveSink putShort(Hasher hasher, short value) {
        return hasher.putShort(value);
    }

    /**
     * Encodes the text with the charset and hashes the resulting bytes. The same text can
     * therefore hash differently here and in putUnencodedChars, which feeds each char in order
     * without encoding.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence seq, Charset charset) {
        return hasher.putString(seq, charset);
    }

    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence seq) {
        return hasher.putUnencodedChars(seq);
    }

}
