/*
 * Static notification entry points for DRM session events, each taking a DrmSessionEventListener,
 * a window index and a MediaPeriodId, with an Exception or an int added on two of them. Every body
 * is empty, so no call reads its arguments, reaches the listener or throws, and a null for any
 * reference argument has no effect. No method depends on another, and they can be called in any
 * order.
 */
package drm.exo;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmEventNotifier
{
    static public void notifySessionError(DrmSessionEventListener listener, int windowIndex,
                                          MediaSource.MediaPeriodId mediaPeriodId, Exception e)
    {
    }

    static public void notifySessionAcquired(DrmSessionEventListener listener, int windowIndex,
                                             MediaSource.MediaPeriodId mediaPeriodId, int s)
    {
    }

    static public void notifyKeysLoaded(DrmSessionEventListener listener, int windowIndex,
                                        MediaSource.MediaPeriodId mediaPeriodId)
    {
    }

    static public void notifyKeysRemoved(DrmSessionEventListener listener, int windowIndex,
                                         MediaSource.MediaPeriodId mediaPeriodId)
    {
    }

    static public void notifyKeysRestored(DrmSessionEventListener listener, int windowIndex,
                                          MediaSource.MediaPeriodId mediaPeriodId)
    {
    }

    static public void notifySessionReleased(DrmSessionEventListener listener, int windowIndex,
                                             MediaSource.MediaPeriodId mediaPeriodId)
    {
    }

    @Deprecated
    static public void notifyLegacyKeysEvent(DrmSessionEventListener listener, int windowIndex,
                                             MediaSource.MediaPeriodId mediaPeriodId)
    {
    }
}
