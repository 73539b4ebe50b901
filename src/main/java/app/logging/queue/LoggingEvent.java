/*
 * Read-only view of one recorded log call: its level, marker, message, arguments and throwable.
 */
package app.logging.queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

public interface LoggingEvent {
    Object[] getArgumentArray();

    Level getLevel();

    Marker getMarker();

    String getMessage();

    Throwable getThrowable();
}
