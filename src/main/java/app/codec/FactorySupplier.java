/*
 * Defers building an asynchronous codec adapter factory value until a Guava Supplier asks for it,
 * with kind choosing between two static factory helpers.
 */
package app.codec;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;
import com.google.common.base.Supplier;

public final class FactorySupplier implements Supplier {
  public final int kind;
  public final int value;

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        // The same value is passed unchanged on every call, and each get() calls the helper again.
        return AsynchronousMediaCodecAdapter.Factory.a(value);
      default:
        return AsynchronousMediaCodecAdapter.Factory.b(value);
    }
  }

  public FactorySupplier(int value, int kind) {
    this.kind = kind;
    this.value = value;
  }
}
