package camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

/**
 * Holds functions to pull information out of a {@link IoConfig}.
 */
public final class IoConfigOptions {

    /**
     * Returns the io executor from the configuration.
     *
     * @param config The config to read from.
     * @return The stored value, if it exists in the configuration.
     */
    @NonNull
    public static Executor getIoExecutor(IoConfig config) {
        // This lookup has no fallback value. Use getIoExecutorOrDefault where the option may be
        // unset.
        return config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
    }

    /**
     * Returns the io executor from the configuration.
     *
     * @param config        The config to read from.
     * @param valueIfMissing The value to return if this configuration option has not
     *                      been set.
     * @return The stored value or <code>valueIfMissing</code> if the value does not exist in
     * this configuration.
     */
    @Nullable
    public static Executor getIoExecutorOrDefault(IoConfig config, Executor valueIfMissing) {
        // Returns null when the option is unset and valueIfMissing is null, which is why this is
        // @Nullable unlike getIoExecutor.
        return config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR,
                valueIfMissing);
    }
}
