/*
 * Track-selection callbacks that do nothing: the three lifecycle hooks are empty and
 * shouldCancelChunk returns false.
 */
package app.player.track;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionHelper {
    public static void onEnable(ExoTrackSelection selection) {
    }

    public static void onPlaybackSuppressed(ExoTrackSelection selection, boolean suppressed) {
    }

    public static void onDisable(ExoTrackSelection selection) {
    }

    /**
     * Every argument is ignored, so no loaded chunk is ever cancelled.
     */
    public static boolean shouldCancelChunk(ExoTrackSelection selection, long position, Chunk chunk, List mediaChunks) {
        return false;
    }
}
