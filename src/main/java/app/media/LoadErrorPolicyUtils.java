package app.media;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * LoadErrorHandlingPolicy 工具类
 */
public final class LoadErrorPolicyUtils {
    
    /**
     * 忽略加载错误
     */
    public static void ignoreLoadError(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long minimumLoadableRetryCount) {
    }
}
