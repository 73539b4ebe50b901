/*
 * Converts ScreenType to and from text for a database column. toString writes the constant's
 * toString, and fromString matches text against constant names ignoring case, so a null input in
 * either direction gives null.
 */
package app.notification.db;

import com.zenberel.delivery.notifications.action_push.local.ScreenType;

import kotlin.text.StringsKt;

public final class ScreenTypeConverter {
    public final String toString(ScreenType value) {
        return value != null
                ? value.toString()
                : null;
    }

    public final ScreenType fromString(String value) {
        if (value != null) {
            // Constants are tried in declaration order, and the first that StringsKt.equals accepts is
            // returned.
            for (ScreenType screenType : ScreenType.values()) {
                if (StringsKt.equals(screenType.name(), value, true)) {
                    return screenType;
                }
            }
        }
        // Reached for null input or text that matches no constant name; the DAO's read methods
        // then throw IllegalStateException.
        return null;
    }
}
