/*
 * Helpers that build extractor arrays, either through a given factory or empty.
 */
package app.media.extract;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsHelper {
  static {
    ExtractorsFactory factory = ExtractorsFactory.EMPTY;
  }

  public static Extractor[] createExtractorsFrom(
      ExtractorsFactory extractorsFactory, Uri uri, Map responseHeaders) {
    // The uri and response headers are ignored, so the factory's no-argument overload decides the
    // result.
    return extractorsFactory.createExtractors();
  }

  public static Extractor[] createDefaultExtractors() {
    return createNoExtractors();
  }

  /**
   * Returns a new zero-length array on each call.
   */
  public static Extractor[] createNoExtractors() {
    return new Extractor[0];
  }
}
