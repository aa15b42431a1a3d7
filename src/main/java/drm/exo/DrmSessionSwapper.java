/*
 * Swaps one held DrmSession for another, acquiring the new one before releasing the old one, and
 * offers a flag that is false for any session.
 */
package drm.exo;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionSwapper
{
    public static void swapSession(@Nullable DrmSession open, @Nullable DrmSession session)
    {
        if (open == session) {
            // Nothing to do.
            return;
        }
        // A null on either side skips only that side's step, and both calls pass a null event
        // dispatcher.
        if (session != null) {
            session.acquire(null);
        }
        if (open != null) {
            open.release(null);
        }
    }

    // Default answer for any session: always false.
    public static boolean defaultSessionFlag(DrmSession session)
    {
        return false;
    }
}
