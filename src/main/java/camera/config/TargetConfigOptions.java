package camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

/**
 * Holds functions to pull information out of a {@link TargetConfig}.
 */
public final class TargetConfigOptions {

    /**
     * Returns the target class from the configuration.
     *
     * @param config The config to read from.
     * @return The stored value, if it exists in the configuration.
     */
    @NonNull
    public static Class<?> getTargetClass(
            TargetConfig config) {
        // This lookup has no fallback value. Use getTargetClassOrDefault where the class may be
        // unset.
        return config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
    }

    /**
     * Returns the target class from the configuration.
     *
     * @param config        The config to read from.
     * @param valueIfMissing The value to return if this configuration option has not
     *                      been set.
     * @return The stored value or <code>valueIfMissing</code> if the value does not exist in
     * this configuration.
     */
    @Nullable
    public static Class<?> getTargetClassOrDefault(
            TargetConfig config, Class<?> valueIfMissing) {
        // Returns null when the option is unset and valueIfMissing is null, which is why this is
        // @Nullable.
        return config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS,
                valueIfMissing);
    }

    /**
     * Returns the target name from the configuration.
     *
     * @param config The config to read from.
     * @return The stored value, if it exists in the configuration.
     */
    @NonNull
    public static String getTargetName(TargetConfig config) {
        // This lookup has no fallback value. Use getTargetNameOrDefault where the name may be
        // unset.
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
    }

    /**
     * Returns the target name from the configuration.
     *
     * @param config        The config to read from.
     * @param valueIfMissing The value to return if this configuration option has not
     *                      been set.
     * @return The stored value or <code>valueIfMissing</code> if the value does not exist in
     * this configuration.
     */
    @Nullable
    public static String getTargetNameOrDefault(
            TargetConfig config, String valueIfMissing) {
        // Returns null when the option is unset and valueIfMissing is null. The name option is
        // separate from the class option above, so one can be set without the other.
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME,
                valueIfMissing);
    }
}
