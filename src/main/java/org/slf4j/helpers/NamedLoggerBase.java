/*
 * Abstract, serializable SLF4J logger whose only state is a name. On deserialization, readResolve
 * swaps the object that was read for the logger LoggerFactory returns under that name, so a
 * restored reference points at the factory's live logger. Every logging method is left abstract
 * for subclasses.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;

/**
 * Base class for loggers that carry a name. A deserialized instance
 * resolves to the logger registered under that name.
 */
public abstract class NamedLoggerBase implements Logger, Serializable {

    /**
     * Keep this value fixed: Java serialization rejects a stream whose class ID differs from that
     * of the loaded class.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * Set from outside this class; readResolve uses whatever value it holds when the object is
     * deserialized.
     */
    public String name;

    public String getName() {
        return name;
    }

    /**
     * Java serialization calls this after the fields are read; the factory's logger replaces this
     * instance, so any subclass field other than name is discarded.
     */
    public Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(this.getName());
    }

    /**
     * Each level has twelve methods: an enabled check plus message, one-argument, two-argument,
     * varargs and throwable forms, then the same six with a Marker; debug, info, warn and error
     * below repeat this trace layout.
     */
    public abstract boolean isTraceEnabled();

    public abstract void trace(String msg);

    public abstract void trace(String format, Object arg);

    public abstract void trace(String format, Object arg1, Object arg2);

    /**
     * Java resolves calls with one or two format arguments to the fixed overloads above first, so
     * this form is reached only with three or more arguments or an explicit Object array.
     */
    public abstract void trace(String format, Object... argArray);

    /**
     * A String followed by a Throwable binds here rather than to the one-argument form, because
     * Throwable is the more specific parameter type.
     */
    public abstract void trace(String msg, Throwable t);

    /**
     * The Marker overloads mirror the plain ones, so the enabled check can also take the marker
     * into account.
     */
    public abstract boolean isTraceEnabled(Marker marker);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String format, Object arg);

    public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

    public abstract void trace(Marker marker, String format, Object... argArray);

    public abstract void trace(Marker marker, String msg, Throwable t);

    public abstract boolean isDebugEnabled();

    public abstract void debug(String msg);

    public abstract void debug(String format, Object arg);

    public abstract void debug(String format, Object arg1, Object arg2);

    public abstract void debug(String format, Object... argArray);

    public abstract void debug(String msg, Throwable t);

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String format, Object arg);

    public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

    public abstract void debug(Marker marker, String format, Object... argArray);

    public abstract void debug(Marker marker, String msg, Throwable t);

    public abstract boolean isInfoEnabled();

    public abstract void info(String msg);

    public abstract void info(String format, Object arg);

    public abstract void info(String format, Object arg1, Object arg2);

    public abstract void info(String format, Object... argArray);

    public abstract void info(String msg, Throwable t);

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String format, Object arg);

    public abstract void info(Marker marker, String format, Object arg1, Object arg2);

    public abstract void info(Marker marker, String format, Object... argArray);

    public abstract void info(Marker marker, String msg, Throwable t);

    public abstract boolean isWarnEnabled();

    public abstract void warn(String msg);

    public abstract void warn(String format, Object arg);

    public abstract void warn(String format, Object arg1, Object arg2);

    public abstract void warn(String format, Object... argArray);

    public abstract void warn(String msg, Throwable t);

    public abstract boolean isWarnEnabled(Marker marker);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String format, Object arg);

    public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

    public abstract void warn(Marker marker, String format, Object... argArray);

    public abstract void warn(Marker marker, String msg, Throwable t);

    public abstract boolean isErrorEnabled();

    public abstract void error(String msg);

    public abstract void error(String format, Object arg);

    public abstract void error(String format, Object arg1, Object arg2);

    public abstract void error(String format, Object... argArray);

    public abstract void error(String msg, Throwable t);

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String format, Object arg);

    public abstract void error(Marker marker, String format, Object arg1, Object arg2);

    public abstract void error(Marker marker, String format, Object... argArray);

    public abstract void error(Marker marker, String msg, Throwable t);
}
