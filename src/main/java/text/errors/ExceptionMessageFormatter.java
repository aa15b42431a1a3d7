package text.errors;

import java.security.GeneralSecurityException;

/**
 * Static Formatter that appends the error message
 * */
public final class ExceptionMessageFormatter {

    /**
     * Changes the caller's builder in place; a null message appends the text "null".
     */
    public static String appendMessage(final GeneralSecurityException exception, final StringBuilder builder){
        return builder.append(exception.getMessage()).toString();
    }
}
