/*
 * Guava Predicate that picks one of five tests by the mode fixed at construction. A shared
 * instance exists for each of modes 0 to 4, so callers can reuse those constants instead of
 * allocating new predicates.
 */
package app.player.ui;

import com.google.android.exoplayer2.ui.SubtitleViewUtils;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.common.base.Predicate;

import app.media.StringMatcher;

import java.util.Map;

public final class SubtitlePredicate implements Predicate {
    public static final SubtitlePredicate subtitleCueFilter = new SubtitlePredicate(0);
    public static final SubtitlePredicate subtitleStyleFilter = new SubtitlePredicate(1);
    public static final SubtitlePredicate headerNameFilter = new SubtitlePredicate(2);
    public static final SubtitlePredicate headerEntryFilter = new SubtitlePredicate(3);
    public static final SubtitlePredicate stringFilter = new SubtitlePredicate(4);
    public final int mode;

    public SubtitlePredicate(int mode) {
        this.mode = mode;
    }

    private final boolean matchesString(Object obj) {
        return StringMatcher.matches((String) obj);
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.mode) {
            // Modes 0 and 1 hand the raw object to SubtitleViewUtils.
            case 0:
                return SubtitleViewUtils.a(obj);
            case 1:
                return SubtitleViewUtils.b(obj);
            // Modes 2 and 3 defer to DefaultHttpDataSource.NullFilteringHeadersMap.
            case 2:
                return DefaultHttpDataSource.NullFilteringHeadersMap.d((String) obj);
            case 3:
                return DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) obj);
            // Mode 4 and any unlisted value, including negatives, go to StringMatcher.
            default:
                return matchesString(obj);
        }
    }
}
