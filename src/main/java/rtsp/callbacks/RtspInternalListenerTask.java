/*
 * A Runnable that hands the stored RtspMediaPeriod to one of two static methods of
 * RtspMediaPeriod.InternalListener, chosen by index: 0 picks b, and any other value picks a.
 */
package rtsp.callbacks;

import com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod;

public final class RtspInternalListenerTask implements Runnable{
    public final RtspMediaPeriod mediaPeriod;
    public final int index;

    public RtspInternalListenerTask(final RtspMediaPeriod mediaPeriod, final int index){
        this.index = index;
        this.mediaPeriod = mediaPeriod;
    }

    @Override
    public void run(){
        switch (index){
            case 0:
                RtspMediaPeriod.InternalListener.b(mediaPeriod);
                break;

            default:
                RtspMediaPeriod.InternalListener.a(mediaPeriod);
                break;
        }
    }
}
