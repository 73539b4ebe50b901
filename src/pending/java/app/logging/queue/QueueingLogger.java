/*
 * Logger that records calls instead of emitting them. Every logging method shown turns its
 * arguments into a MutableLoggingEvent and adds it to the queue given at construction. No level is
 * filtered, the marker is always null on these paths, and each event also carries the original
 * SubstituteLogger, the call time and the calling thread's name.
 */
package app.logging.queue;

import java.util.Queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

public class QueueingLogger implements logger.Logger2 {

    String loggerName;
    SubstituteLogger delegate;
    Queue events;

    /**
     * The name is read once from delegate, so delegate must be non-null. The queue is kept by
     * reference and shared with whoever passed it in.
     */
    public QueueingLogger(SubstituteLogger delegate, Queue events) {
        this.delegate = delegate;
        this.loggerName = delegate.getName();
        this.events = events;
    }

    private void enqueueWithoutMarker(Level level, String message, Object[] argumentArray, Throwable throwable) {
        enqueue(level, null, message, argumentArray, throwable);
    }

    /**
     * The time and thread name are captured on the logging thread at call time. events.add follows
     * the Queue contract, so a full bounded queue throws IllegalStateException.
     */
    private void enqueue(Level level, Marker marker, String message, Object[] argumentArray, Throwable throwable) {
        MutableLoggingEvent event = new MutableLoggingEvent();
        event.setTimeStamp(System.currentTimeMillis());

        event.setLevel(level);
        event.setLogger(delegate);
        event.setLoggerName(loggerName);
        event.setMarker(marker);
        event.setMessage(message);
        event.setArgumentArray(argumentArray);
        event.setThrowable(throwable);
        event.setThreadName(Thread.currentThread().getName());

        events.add(event);
    }

    @Override
    public void debug(String msg) {
        enqueueWithoutMarker(Level.DEBUG, msg, null, null);
    }

    @Override
    public void error(String msg) {
        enqueueWithoutMarker(Level.ERROR, msg, null, null);
    }

    @Override
    public String getName() {
        return loggerName;
    }

    @Override
    public void info(String msg) {
        enqueueWithoutMarker(Level.INFO, msg, null, null);
    }

    @Override
    public void warn(String msg) {
        enqueueWithoutMarker(Level.WARN, msg, null, null);
    }

    @Override
    public void debug(String format, Object arg) {
        // Wraps the single argument in a fresh one-element array, so the event never shares an
        // array with the caller.
        enqueueWithoutMarker(Level.DEBUG, format, new Object[]{arg}, null);
    }

    @Override
    public void error(String msg, Throwable t) {
        enqueueWithoutMarker(Level.ERROR, msg, null, t);
    }
}
