/*
 * Works out the result type of a response callback by reflection over its class, reading the first
 * interface's first type argument, then the generic superclass's, and falling back to Void.
 */
package app.http.defaults;

import android.os.Handler;

import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * EasyHttp response type resolver: takes the first type argument of the callback's
 * first interface, else of its generic superclass, else {@code Void}.
 */
public final class ResponseTypeResolver {

    /**
     * The handler argument is not read; only the runtime class of the callback decides the result.
     */
    public static Type resolveResultType(IRequestHandler iRequestHandler, Object callback) {
        Type actualType;
        Handler handler = EasyUtils.a;
        // With no callback there is nothing to inspect, so Void stands for "no result type".
        if (callback == null) {
            return Void.class;
        }
        // getGenericInterfaces lists only interfaces the class itself declares, not ones it
        // inherits from superclasses.
        Type[] genericInterfaces = callback.getClass().getGenericInterfaces();
        if (genericInterfaces.length > 0) {
            // The first declared interface must be parameterized or this cast throws
            // ClassCastException; an anonymous class implementing a generic interface with String
            // as argument yields String.class.
            actualType = ((ParameterizedType) genericInterfaces[0]).getActualTypeArguments()[0];
        } else {
            // Reached when the class declares no interfaces, such as an anonymous subclass of a
            // generic class.
            Type genericSuperclass = callback.getClass().getGenericSuperclass();
            // A raw or non-generic superclass carries no type argument to read.
            if (!(genericSuperclass instanceof ParameterizedType)) {
                return Void.class;
            }
            Type[] actualTypeArguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
            // For a superclass parameterized with a List of String, the result is that List type.
            actualType = actualTypeArguments.length == 0 ? Void.class : actualTypeArguments[0];
        }
        return actualType;
    }
}
