/*
 * Stateless singleton screen whose private constructor passes time_slots and time_slot_route to
 * Screen.
 */
package ru.mibetec.model.analytics.screens;

public final class TimeSlotsScreen extends Screen {
    public static final TimeSlotsScreen INSTANCE = new TimeSlotsScreen();

    private TimeSlotsScreen() {
        super("time_slots", "time_slot_route");
    }
}
