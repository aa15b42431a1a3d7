package camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

/** Holds functions to pull information out of a {@link ThreadConfig}. */
public final class ThreadConfigOptions {

    /**
     * Returns the background executor from the configuration.
     *
     * @param config The config to read from.
     * @return The stored value, if it exists in the configuration.
     */
    @NonNull
    public static Executor getBackgroundExecutor(ThreadConfig config) {
        // This lookup has no fallback value. Use getBackgroundExecutorOrDefault where the executor
        // may be unset.
        return config.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR);
    }

    /**
     * Returns the background executor from the configuration.
     *
     * @param config        The config to read from.
     * @param valueIfMissing The value to return if this configuration option has not been
     *                      set.
     * @return The stored value or <code>valueIfMissing</code> if the value does not exist in
     * this configuration.
     */
    @Nullable
    public static Executor getBackgroundExecutorOrDefault(
            ThreadConfig config, Executor valueIfMissing) {
        // Returns null when the option is unset and valueIfMissing is null, which is why this is
        // @Nullable unlike getBackgroundExecutor.
        return config.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR,
                valueIfMissing);
    }
}
