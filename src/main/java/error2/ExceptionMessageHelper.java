/*
 * Appends the exception's message to the caller's builder and returns the builder's full text; a
 * null message appends "null".
 */
package error2;

import java.io.IOException;

public final class ExceptionMessageHelper {

    /**
     * 获取错误信息：
     *
     * @param e 错误对象
     * @return 组合错误信息
     */
    public static String appendErrorMessage(IOException e,StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }


}
