/*
 * Supplies Utf8Old cache objects on demand, choosing the emoji2 or the ObjectBox variant from the
 * kind given at construction.
 */
package app.support;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

public final class EncoderCacheSupplier implements Supplier {
    public static final EncoderCacheSupplier utf8Supplier = new EncoderCacheSupplier(0);
    public static final EncoderCacheSupplier objectBoxCacheSupplier = new EncoderCacheSupplier(1);

    // Selects which Utf8Old cache this supplier creates.
    public final int kind;

    public EncoderCacheSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Kind 0 returns the result of emoji2's Utf8Old.a(); every other kind, including 1, builds
        // a new ObjectBox Utf8Old.Cache on each call.
        switch (this.kind) {
            case 0: 
                return Utf8Old.a();
        }
        return new io.objectbox.flatbuffers.Utf8Old.Cache();
    }
}
