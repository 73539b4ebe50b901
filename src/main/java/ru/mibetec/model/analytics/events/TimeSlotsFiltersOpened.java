/*
 * A singleton event that passes only its name to Event and carries no fields.
 */
package ru.mibetec.model.analytics.events;

/**
 * Показать фильтры для слотов
 */
public final class TimeSlotsFiltersOpened extends Event {

    public static final TimeSlotsFiltersOpened INSTANCE = new TimeSlotsFiltersOpened();

    private TimeSlotsFiltersOpened() {
        super("time_slots_filters_opened");
    }
}
