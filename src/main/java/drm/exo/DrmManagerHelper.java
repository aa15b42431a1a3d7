/*
 * Static helpers around DrmSessionManager: acquireEmptySession ignores the manager, dispatcher and
 * format and returns the shared DrmSessionReference.EMPTY, while attachManager and detachManager
 * have empty bodies and change nothing.
 */
package drm.exo;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmManagerHelper
{
    static public DrmSessionManager.DrmSessionReference acquireEmptySession(DrmSessionManager manager, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format)
    {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    static public void detachManager(DrmSessionManager manager)
    {
    }

    static public void attachManager(DrmSessionManager manager)
    {
    }
}
