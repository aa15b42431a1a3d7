/*
 * Thread factory that creates each thread with a fixed name and daemon flag. A daemon thread does
 * not keep the JVM running once the other threads have finished.
 */
package threads;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    public NamedDaemonThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    public final Thread newThread(Runnable runnable) {
        // The value is read but not used.
        byte[] bytes = Util.a_5;
        // Threads get no unique suffix, so every thread from one factory has the same name.
        Thread thread = new Thread(runnable, this.threadName);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
