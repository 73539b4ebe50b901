/*
 * Converts ExecutionType to and from text for a database column. toString writes the constant's
 * toString, and fromString matches text against constant names ignoring case, so a null input in
 * either direction gives null.
 */
package app.notification.db;

import com.zenberel.delivery.notifications.action_push.local.ExecutionType;

import kotlin.text.StringsKt;

public final class ExecutionTypeConverter {
    public final String toString(ExecutionType value) {
        return value != null
                ? value.toString()
                : null;
    }

    public final ExecutionType fromString(String value) {
        if (value != null) {
            // Constants are tried in declaration order, and the first that StringsKt.equals accepts is
            // returned.
            for (ExecutionType executionType : ExecutionType.values()) {
                if (StringsKt.equals(executionType.name(), value, true)) {
                    return executionType;
                }
            }
        }
        // Reached for null input or text that matches no constant name: an unknown value such as a
        // stale name gives null, not an exception.
        return null;
    }
}
