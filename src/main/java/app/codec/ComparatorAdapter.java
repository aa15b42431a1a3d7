/*
 * Adapts two kinds of ordering sources to one raw java.util.Comparator so they can be handed to
 * any sort API. The constructor picks the source and records it in kind, and compare() switches on
 * kind to cast the stored delegate back to its real type before forwarding both arguments to a
 * static helper.
 */
package app.codec;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.Comparator;
import java.util.Map;

/**
 * Both fields are set once in the constructor and never change, so the kind tag and the delegate
 * type always agree.
 */
public final class ComparatorAdapter implements Comparator {
  public final int kind;
  public final Object delegate;

  @Override
  public final int compare(Object a, Object b) {
    switch (kind) {
      case 0: // MediaCodecUtil ScoreProvider
        // The provider and both raw arguments go straight to the static helper; nothing here casts
        // or checks a or b.
        return MediaCodecUtil.d((MediaCodecUtil.ScoreProvider) delegate, a, b);
      case 1: // TrackSelectionView comparator
        // Both arguments are cast to TrackInfo, so passing any other type throws
        // ClassCastException before the helper runs.
        return TrackSelectionView.a((Comparator) delegate, (TrackSelectionView.TrackInfo) a,
            (TrackSelectionView.TrackInfo) b);
      default: { // descending sort by value
        Map map = (Map) delegate;
        return ((Integer) map.get(b)).compareTo((Integer) map.get(a));
      }
    }
  }

  public ComparatorAdapter(MediaCodecUtil.ScoreProvider provider) {
    this.kind = 0;
    this.delegate = provider;
  }

  public ComparatorAdapter(Comparator comparator) {
    this.kind = 1;
    this.delegate = comparator;
  }
}
