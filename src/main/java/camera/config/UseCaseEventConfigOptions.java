package camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

/**
 * Holds functions to pull information out of a {@link UseCaseEventConfig}.
 */
public final class UseCaseEventConfigOptions {

    /**
     * Gets the user defined callback used to receive UseCase events.
     *
     * @param config The config to read from.
     * @return user defined listener to receive UseCase events.
     */
    @NonNull
    public static UseCase.EventCallback getEventCallback(UseCaseEventConfig config) {
        // This lookup has no fallback value. Use getEventCallbackOrDefault where no callback may
        // have been registered.
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }

    /**
     * Gets the user defined callback used to receive UseCase events.
     *
     * @param config        The config to read from.
     * @param valueIfMissing The value to return if this configuration option has not
     *                      been set.
     * @return user defined listener to receive UseCase events.
     */
    @Nullable
    public static UseCase.EventCallback getEventCallbackOrDefault(
            UseCaseEventConfig config, UseCase.EventCallback valueIfMissing) {
        // Returns null when no callback is set and valueIfMissing is null, so callers must check
        // before invoking it.
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK,
                valueIfMissing);
    }
}
