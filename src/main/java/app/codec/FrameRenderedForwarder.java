/*
 * Bridges the platform MediaCodec frame-rendered callback to a codec adapter's own listener. Each
 * instance is bound to one adapter, either asynchronous or synchronous, plus the listener to
 * notify. When the codec reports a rendered frame, the matching adapter's static helper receives
 * the adapter, the listener, the codec and both timestamps unchanged. The constructor overload
 * fixes kind, which decides the cast in onFrameRendered.
 */
package app.codec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;

public final class FrameRenderedForwarder implements MediaCodec.OnFrameRenderedListener {
  public final int kind;
  /**
   * Held as Object so one field can serve both adapter types; kind records which cast is valid.
   */
  public final Object adapter; // either AsynchronousMediaCodecAdapter or SynchronousMediaCodecAdapter
  public final MediaCodecAdapter.OnFrameRenderedListener listener;

  @Override
  public final void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
    // kind 0 comes only from the asynchronous constructor; every other value is treated as
    // synchronous.
    switch (kind) {
      case 0: {
        AsynchronousMediaCodecAdapter asyncAdapter = (AsynchronousMediaCodecAdapter) adapter;
        AsynchronousMediaCodecAdapter.a(asyncAdapter, listener, codec, presentationTimeUs, nanoTime);
        return;
      }
      default: {
        SynchronousMediaCodecAdapter syncAdapter = (SynchronousMediaCodecAdapter) adapter;
        SynchronousMediaCodecAdapter.a(syncAdapter, listener, codec, presentationTimeUs, nanoTime);
      }
    }
  }

  /**
   * Use this overload for an asynchronous adapter; it sets kind to 0.
   */
  public FrameRenderedForwarder(AsynchronousMediaCodecAdapter asyncAdapter,
                                MediaCodecAdapter.OnFrameRenderedListener listener) {
    this.kind = 0;
    this.adapter = asyncAdapter;
    this.listener = listener;
  }

  /**
   * Use this overload for a synchronous adapter; it sets kind to 1.
   */
  public FrameRenderedForwarder(SynchronousMediaCodecAdapter syncAdapter,
                                MediaCodecAdapter.OnFrameRenderedListener listener) {
    this.kind = 1;
    this.adapter = syncAdapter;
    this.listener = listener;
  }
}
