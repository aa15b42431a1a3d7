/*
 * Takes a timestamp seeker and does nothing with it.
 */
package app.media.extract;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class TimestampSeekerUtil {
  public static void prepare(BinarySearchSeeker.TimestampSeeker seeker) {
    // no-op
  }
}
