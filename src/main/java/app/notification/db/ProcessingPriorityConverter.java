/*
 * Converts ProcessingPriority to and from text for a database column. toString writes the
 * constant's toString, and fromString matches text against constant names ignoring case, so a null
 * input in either direction gives null.
 */
package app.notification.db;

import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority;

import kotlin.text.StringsKt;

public final class ProcessingPriorityConverter {
    public final String toString(ProcessingPriority value) {
        return value != null
                ? value.toString()
                : null;
    }

    public final ProcessingPriority fromString(String value) {
        if (value != null) {
            // Constants are tried in declaration order, and the first that StringsKt.equals accepts is
            // returned.
            for (ProcessingPriority priority : ProcessingPriority.values()) {
                if (StringsKt.equals(priority.name(), value, true)) {
                    return priority;
                }
            }
        }
        // Reached for null input or text that matches no constant name: an unknown value gives
        // null, and callers decide whether that is an error.
        return null;
    }
}
