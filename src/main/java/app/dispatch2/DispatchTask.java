/*
 * Packages a target object and a long time value as a Runnable. When run() is called, it switches
 * on type and hands both values to a static method on FocusMeteringControl or on
 * AudioRendererEventListener.EventDispatcher.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.FocusMeteringControl;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): 0 and 1 go to FocusMeteringControl, and any other value goes to
     * the EventDispatcher branch.
     */
    public final int type;
    public final Object target;
    public final long time;

    public DispatchTask(FocusMeteringControl controller, long time, int type) {
        this.type = type;
        this.target = controller;
        this.time = time;
    }

    /**
     * Always sets type to 2, which run() sends to the default EventDispatcher branch.
     */
    public DispatchTask(AudioRendererEventListener.EventDispatcher dispatcher, long millis) {
        this.type = 2;
        this.target = dispatcher;
        this.time = millis;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                FocusMeteringControl.a((FocusMeteringControl) this.target, this.time);
                return;
            case 1:
                FocusMeteringControl.b((FocusMeteringControl) this.target, this.time);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.target, this.time);
                return;
        }
    }
}
