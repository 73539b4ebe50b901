/*
 * Abstract base for SLF4J loggers that keeps only a logger name and leaves every logging call to
 * subclasses. Each level from trace to error follows one pattern: an enabled check, then overloads
 * for a plain message, one or two arguments, a varargs array and a throwable. Each of these also
 * has a Marker variant. The class is serializable, but on deserialization readResolve swaps the
 * read object for the logger that LoggerFactory returns under the same name, so only the name
 * crosses the stream.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import org.slf4j.Marker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class NamedLoggerBase implements Logger, Serializable {

    /**
     * Fixed so that serialized forms of this class match without depending on a computed version.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * No constructor here assigns it, so a subclass must set it; readResolve resolves the
     * replacement logger by this value.
     */
    protected String name;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Called by Java serialization after an object is read; returning the factory's logger means
     * the deserialized copy is replaced by the one bound to the same name.
     */
    protected Object readResolve() throws ObjectStreamException {
        return LoggerFactory.getLogger(getName());
    }

    /**
     * Trace level: the enabled check lets callers skip building costly arguments; the forms
     * without a Marker come first, then the Marker forms.
     */
    public abstract boolean isTraceEnabled();

    public abstract void trace(String msg);

    public abstract void trace(String format, Object arg);

    public abstract void trace(String format, Object arg1, Object arg2);

    public abstract void trace(String msg, Throwable t);

    /**
     * Covers three or more arguments; the one- and two-argument overloads spare callers an array
     * allocation.
     */
    public abstract void trace(String format, Object... arguments);

    /**
     * Marker forms let an implementation tag or filter events by Marker in addition to level.
     */
    public abstract boolean isTraceEnabled(Marker marker);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String format, Object arg);

    public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

    public abstract void trace(Marker marker, String msg, Throwable t);

    public abstract void trace(Marker marker, String format, Object... arguments);

    /**
     * Debug level, with the same overload set as trace.
     */
    public abstract boolean isDebugEnabled();

    @Override
    public abstract void debug(String msg);

    @Override
    public abstract void debug(String format, Object arg);

    public abstract void debug(String format, Object arg1, Object arg2);

    public abstract void debug(String msg, Throwable t);

    public abstract void debug(String format, Object... arguments);

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String format, Object arg);

    public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

    public abstract void debug(Marker marker, String msg, Throwable t);

    public abstract void debug(Marker marker, String format, Object... arguments);

    /**
     * Info level; implementations decide per level and marker whether a call produces output.
     */
    public abstract boolean isInfoEnabled();

    @Override
    public abstract void info(String msg);

    public abstract void info(String format, Object arg);

    public abstract void info(String format, Object arg1, Object arg2);

    public abstract void info(String msg, Throwable t);

    public abstract void info(String format, Object... arguments);

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String format, Object arg);

    public abstract void info(Marker marker, String format, Object arg1, Object arg2);

    public abstract void info(Marker marker, String msg, Throwable t);

    public abstract void info(Marker marker, String format, Object... arguments);

    /**
     * Warn level, with the same shape as the levels above.
     */
    public abstract boolean isWarnEnabled();

    @Override
    public abstract void warn(String msg);

    public abstract void warn(String format, Object arg);

    public abstract void warn(String format, Object arg1, Object arg2);

    public abstract void warn(String msg, Throwable t);

    public abstract void warn(String format, Object... arguments);

    public abstract boolean isWarnEnabled(Marker marker);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String format, Object arg);

    public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

    public abstract void warn(Marker marker, String msg, Throwable t);

    public abstract void warn(Marker marker, String format, Object... arguments);

    /**
     * Error level ends the set; error(String, Throwable) is the usual form for reporting a caught
     * exception with its stack trace.
     */
    public abstract boolean isErrorEnabled();

    @Override
    public abstract void error(String msg);

    public abstract void error(String format, Object arg);

    public abstract void error(String format, Object arg1, Object arg2);

    @Override
    public abstract void error(String msg, Throwable t);

    public abstract void error(String format, Object... arguments);

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String format, Object arg);

    public abstract void error(Marker marker, String format, Object arg1, Object arg2);

    public abstract void error(Marker marker, String msg, Throwable t);

    public abstract void error(Marker marker, String format, Object... arguments);

}
