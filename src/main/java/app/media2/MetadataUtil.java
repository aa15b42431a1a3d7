package app.media2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

/** Metadata helpers that ignore every entry. */
public final class MetadataUtil {

  /** Leaves the builder unchanged. */
  public static void populateBuilder(Metadata.Entry entry, MediaMetadata.Builder builder) {}

  /** Returns no format for the entry. */
  @Nullable
  public static Format getFormat(Metadata.Entry entry) {
    // Every entry yields null here, so callers must handle a missing format.
    return null;
  }

  /** Returns no artwork data for the entry. */
  @Nullable
  public static byte[] getArtworkData(Metadata.Entry entry) {
    // Never returns artwork bytes, whatever the entry holds.
    return null;
  }
}
