/*
 * Runnable that carries an EventDispatcher, a listener and an integer event code, all fixed in
 * final fields at construction. On run it hands the dispatcher and listener to one of four static
 * EventDispatcher helpers, chosen by the code.
 */
package drm.exo;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable
{
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final DrmSessionEventListener listener;
    public final int eventType;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher dispatcher,
                            DrmSessionEventListener listener, int event)
    {
        this.eventType = event;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // Only 0, 1 and 2 have their own branch; any other code, such as 3 or -1, runs helper c.
        switch (eventType) {
            case 0:
                DrmSessionEventListener.EventDispatcher.b(dispatcher, listener);
                break;
            case 1:
                DrmSessionEventListener.EventDispatcher.a(dispatcher, listener);
                break;
            case 2:
                DrmSessionEventListener.EventDispatcher.d(dispatcher, listener);
                break;
            default:
                DrmSessionEventListener.EventDispatcher.c(dispatcher, listener);
        }
    }
}
