package text.reflect;

/**
 * Static Formatter that appends the Object's class name
 * */
public final class ObjectClassNameFormatter {

    /**
     * Changes the given builder in place; a null object throws NullPointerException.
     */
    public static String appendClassName(final Object object, final StringBuilder builder){
        return builder.append(object.getClass().getName()).toString();
    }
}
