/*
 * Maps TimeslotMode to and from its name; a null mode gives null, and parsing delegates to
 * findByName.
 */
package com.zenberel.delivery.model.timeslots.local;

public final class TimeslotModeConverter {

    public final String toName(TimeslotMode mode) {
        return mode != null ? mode.name() : null;
    }

    public final TimeslotMode fromName(String name) {
        return TimeslotMode.Companion.findByName(name);
    }
}
