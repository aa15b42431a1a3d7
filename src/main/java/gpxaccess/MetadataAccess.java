package gpxaccess;

/**
 * Marker type of the second parameter of {@link io.raltatix.androidgpxparser.parser.domain.Metadata}'s
 * constructor: it carries nothing and may be null.
 */
public final class MetadataAccess {
    private MetadataAccess() {
    }
}
