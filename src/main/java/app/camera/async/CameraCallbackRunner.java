/*
 * Packs one of three deferred calls into a single Runnable. Each constructor records a kind tag
 * (0, 1 or 2), the object to act on and one boolean. run later passes that object and boolean to
 * the static method matching the tag. The casts in run rely on kind and target being set together
 * by the same constructor.
 */
package app.camera.async;

import android.media.MediaCodec;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.VideoCapture;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class CameraCallbackRunner implements Runnable {

    /**
     * Set only by the constructors, to 0, 1 or 2, and it decides which cast run applies to target.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public CameraCallbackRunner(Camera2CameraControl control, boolean enabled) {
        this.kind = 0;
        this.target = control;
        this.flag = enabled;
    }

    public CameraCallbackRunner(boolean enabled, MediaCodec codec) {
        this.kind = 1;
        this.flag = enabled;
        this.target = codec;
    }

    public CameraCallbackRunner(AudioRendererEventListener.EventDispatcher dispatcher, boolean muted) {
        this.kind = 2;
        this.target = dispatcher;
        this.flag = muted;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2CameraControl.g((Camera2CameraControl) target, flag);
                return;
            case 1:
                VideoCapture.c(flag, (MediaCodec) target);
                return;
            // Reached for kind 2, the only value a constructor sets besides 0 and 1.
            default:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) target, flag);
        }
    }
}
