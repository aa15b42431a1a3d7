/*
 * Thread factory that holds a thread name and a mode and delegates thread creation to one of two
 * static helpers, passing the name and runnable. Mode 0 uses the emoji2 concurrency helper and
 * every other mode uses the ExoPlayer utility.
 */
package concurrent;

import androidx.emoji2.text.ConcurrencyHelpers;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

public final class EmojiThreadFactory implements ThreadFactory {
    public final String threadName;
    public final int mode;

    public EmojiThreadFactory(String string, int mode) {
        this.mode = mode;
        this.threadName = string;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (mode) {
            default:
                return Util.a(threadName, runnable);
            case 0:
                return ConcurrencyHelpers.a(this.threadName, runnable);
        }
    }
}
