package gpxaccess;

/**
 * Marker type of the second parameter of {@link io.raltatix.androidgpxparser.parser.domain.Bounds}'s
 * constructor: it carries nothing and may be null.
 */
public final class BoundsAccess {
    private BoundsAccess() {
    }
}
