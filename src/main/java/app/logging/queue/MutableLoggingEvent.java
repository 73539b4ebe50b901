/*
 * A settable record of one log call, which QueueingLogger fills field by field and then places on
 * its queue. Only the five LoggingEvent properties and the logger have public getters. Every
 * setter stores its value as given, with no checks, so any field stays null or zero until it is
 * set.
 */
package app.logging.queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public class MutableLoggingEvent implements LoggingEvent {

    SubstituteLogger logger;
    String loggerName;
    String threadName;

    Marker marker;
    Level level;
    String message;
    Object[] argumentArray;
    /**
     * Milliseconds since the epoch when it is set from System.currentTimeMillis, which is how the
     * queueing logger sets it.
     */
    long timeStamp;
    Throwable throwable;

    public SubstituteLogger getLogger() {
        return logger;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to that array change what
     * getArgumentArray returns.
     */
    public void setArgumentArray(Object[] argumentArray) {
        this.argumentArray = argumentArray;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(SubstituteLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Object[] getArgumentArray() {
        return this.argumentArray;
    }

    @Override
    public Level getLevel() {
        return this.level;
    }

    @Override
    public Marker getMarker() {
        return this.marker;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public Throwable getThrowable() {
        return this.throwable;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
