package error;

import java.util.Objects;

public final class ThrowableLogger {
    /**
     * 将异常转换为字符串，结果不做输出
     * @param message 提示信息
     * @param ex 异常实例
     */
    public static void logError(String message, Throwable ex) {
        // A null ex gives "null" rather than throwing; message is never read.
        Objects.toString(ex);
    }
}
