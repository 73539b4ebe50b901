package app.notification.db;

import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority;

import kotlin.text.l_2;

/**
 * Null goes to null in both directions. Text that matches no constant also reads back as null.
 */
public final class ProcessingPriorityConverter {
    public final String toString(ProcessingPriority value) {
        return value != null
                ? value.toString()
                : null;
    }

    public final ProcessingPriority fromString(String value) {
        if (value != null) {
            // Constants are tried in declaration order, and the first that l_2.x accepts is
            // returned.
            for (ProcessingPriority priority : ProcessingPriority.values()) {
                if (l_2.x(priority.name(), value, true)) {
                    return priority;
                }
            }
        }
        return null;
    }
}
