/*
 * A singleton event that passes only its name to Event and adds no parameters.
 */
package ru.mibetec.model.analytics.events;

/**
 * Фильтры слотов закрыты
 */
public final class TimeSlotsFiltersClosed extends Event {

    public static final TimeSlotsFiltersClosed INSTANCE = new TimeSlotsFiltersClosed();

    private TimeSlotsFiltersClosed() {
        super("time_slots_filters_closed");
    }
}
