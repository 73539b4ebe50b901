/*
 * Lists achievement states and maps text to a constant, ignoring case.
 */
package com.zenberel.delivery.model.achievements;

public enum Status {
    SUCCESS, UNSTARTED, PENDING;

    public static Status fromString(String text) {
        for (Status s: Status.values()) {
            if (s.toString().equalsIgnoreCase(text))
                return s;
        }
        // Reached when nothing matches, null text included, since equalsIgnoreCase(null) is false.
        return null;
    }
}
