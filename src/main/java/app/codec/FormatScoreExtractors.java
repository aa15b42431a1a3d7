/*
 * Joins a fixed Format to two roles: scoring codec candidates for it and building extractors for
 * it. Both extractor overloads end in DefaultMediaSourceFactory.a(format), because the Uri
 * overload routes back through this object.
 */
package app.codec;

import android.net.Uri;

import app.media.extract.ExtractorsHelper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.util.Map;

public final class FormatScoreExtractors implements MediaCodecUtil.ScoreProvider, ExtractorsFactory {
  public final Format format;

  @Override
  public Extractor[] createExtractors() {
    // Uses only the stored format; each call asks the helper again.
    return DefaultMediaSourceFactory.a(format);
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map headers) {
    // ExtractorsHelper.createExtractorsFrom ignores uri and headers and calls back into the
    // no-argument overload above, so the result does not depend on them.
    return ExtractorsHelper.createExtractorsFrom(this, uri, headers);
  }

  @Override
  public int getScore(Object criterion) {
    // The criterion must be a MediaCodecInfo, otherwise ClassCastException is thrown.
    return MediaCodecUtil.c(format, (MediaCodecInfo) criterion);
  }

  public FormatScoreExtractors(Format format, int unused) {
    this.format = format;
  }
}
