/*
 * requestProvision returns at once, reading none of its media DRM object, byte array or player id.
 */
package drm.exo;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class DrmProvisioner
{
    static public void requestProvision(ExoMediaDrm object, byte[] signRequest, PlayerId responseData)
    {
    }
}
