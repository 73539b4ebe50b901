/*
 * Single-method contract through which callers hand over one message string.
 */
package app.clipboard;

public interface MessageLogger {
    void log(String message);
}
