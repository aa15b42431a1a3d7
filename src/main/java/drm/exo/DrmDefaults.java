/*
 * Static release and load hooks: releaseDefaults forwards to loadDefaults, whose body is empty, so
 * neither call changes any state.
 */
package drm.exo;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmDefaults
{
    static public void releaseDefaults() {
        loadDefaults();
    }

    static public void loadDefaults()
    {
    }

    static {
        DrmSessionManager.DrmSessionReference manager = DrmSessionManager.DrmSessionReference.EMPTY;
    }
}
