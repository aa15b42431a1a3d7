package concurrent;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Executor that posts each command to a handler, so it runs later on that handler's looper thread.
 * The switch has only a default branch, so every mode value behaves the same.
 */
public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public final int mode;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }
    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            default: {
                this.handler.post(command);
                break;
            }
        }
    }
}
